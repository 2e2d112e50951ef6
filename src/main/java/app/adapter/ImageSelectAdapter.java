/*
 * Manages a grid of up to maxCount chosen images plus an "add" tile, which is a null entry kept at
 * the end of selectedMedia. Tapping the add tile opens the PictureSelector gallery. Its result
 * goes through compressMedia, which picks each image's final path and shrinks the image with
 * ImageCompressor when original is false. It then goes through mergeMedia, which keeps remote
 * (http) entries, appends the new picks and puts the add tile back if there is room. update loads
 * existing image paths, each image's delete button removes that entry, and getSelectedMedia
 * returns the entries without the add tile.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.shop.R;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.ImageCompressor;
import com.jallano.users.common.util.LogUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Counts real images only. The add tile is extra and is present only while fewer than maxCount
     * images are held.
     */
    int maxCount;
    Context context;
    List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * When true, the gallery crops to a square and compressMedia leaves files untouched. When
     * false, there is no crop step and each pick is compressed.
     */
    boolean original = true;
    /**
     * Only written into a log line when an add tile holder is created.
     */
    private String description = "";


    public ImageSelectAdapter(Context context, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        // Starts with only the add tile, so an adapter with no images still shows one item.
        selectedMedia.add(null);
    }

    @Override
    public int getItemCount() {
        return selectedMedia.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the add tile (type 0) and every real entry is type 1. onCreateViewHolder
        // and onBindViewHolder cast their holders based on this mapping.
        return selectedMedia.get(position) == null ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (this.getItemViewType(position) == 0) {
            AddMediaHolder addMediaHolder = (AddMediaHolder) holder;
            addMediaHolder.bind();
        } else {
            MediaHolder mediaHolder = (MediaHolder) holder;
            mediaHolder.bind(selectedMedia.get(position), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new AddMediaHolder(LayoutInflater.from(context).inflate(R.layout.item_select_img, parent, false));
        } else {
            return new MediaHolder(LayoutInflater.from(context).inflate(R.layout.item_select_img2, parent, false));
        }
    }

    //加载图片
    public void update(List<String> resultList) {
        // A null list leaves the current entries alone. Otherwise the list is replaced, and each
        // path is stored as the compress, plain and cut path with the cut flag set, so
        // MediaHolder.bind shows it through its cut path.
        if (resultList != null) {
            List<LocalMedia> localMediaList = new ArrayList<>();
            for (int i = 0; i < resultList.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setCompressPath(resultList.get(i));
                localMedia.setPath(resultList.get(i));
                localMedia.setCutPath(resultList.get(i));
                localMedia.setCut(true);
                localMediaList.add(localMedia);
            }

            selectedMedia = localMediaList;
            // Example: with maxCount 9, three paths give four items, the last being the add tile.
            // Nine paths give nine items and no tile.
            if (selectedMedia.size() < maxCount) {
                selectedMedia.add(null);
            }
        }
    }

    private void pickImages() {
        List<LocalMedia> localMediaList = new ArrayList<>();
        // Local entries (cut path not starting with "http") are passed to the gallery as already
        // selected. Remote ones only lower the limit. Example: maxCount 9 with 2 remote and 3
        // local gives 3 preselected and a limit of 7.
        int remoteCount = 0;
        for (int i = 0; i < selectedMedia.size(); i++) {
            if (selectedMedia.get(i) != null) {
                if (selectedMedia.get(i).getCutPath() != null && !selectedMedia.get(i).getCutPath().startsWith("http")) {
                    localMediaList.add(selectedMedia.get(i));
                } else if (selectedMedia.get(i).getCutPath() != null) {
                    remoteCount++;
                }
            }
        }
        // The context must be an Activity. A constructor given any other context throws
        // ClassCastException here on the first tap.
        PictureSelectionModel pictureSelectionModel = PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage());
        // Crop settings are added only in original mode, with a fixed 1:1 frame.
        if (original) {
            pictureSelectionModel.enableCrop(true)
                    .isMultipleSkipCrop(true)
                    .rotateEnabled(false)
                    .scaleEnabled(true)
                    .isDragFrame(true)
                    .withAspectRatio(1, 1);
        }
        pictureSelectionModel.imageEngine(GlideEngine.getInstance())
                .selectionData(localMediaList)
                .maxSelectNum(maxCount - remoteCount)
                .cropImageWideHigh(600,600)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // Cancelling does nothing, so the current images and add tile stay as they were.
                compressMedia(result);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOriginal(boolean original) {
        this.original = original;
    }

    public List<LocalMedia> getSelectedMedia() {
        // Builds a new list in display order with the add tile left out. Changing it does not
        // affect the adapter.
        List<LocalMedia> localMediaList = new ArrayList<>();
        for (int i = 0; i < selectedMedia.size(); i++) {
            if (selectedMedia.get(i) != null) {
                localMediaList.add(selectedMedia.get(i));
            }
        }
        return localMediaList;
    }

    private void compressMedia(List<LocalMedia> selected) {
        for (int i = 0; i < selected.size(); i++) {
            LocalMedia media = selected.get(i);
            String path;
            // Picks the file to use: the cut path if the image was cut but not compressed, the
            // compress path if it was compressed, and otherwise the real path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getRealPath();
            }
            // Outside original mode, the chosen file is compressed with the 600 argument, and the
            // result is written into all four path fields so every later read sees the compressed
            // file.
            if (!original) {
                File file = ImageCompressor.compressImage(path,600.0F);
                selected.get(i).setCompressPath(file.getAbsolutePath());
                selected.get(i).setPath(file.getAbsolutePath());
                selected.get(i).setCutPath(file.getAbsolutePath());
                selected.get(i).setRealPath(file.getAbsolutePath());
            }

            // mergeMedia runs once, after the last item. An empty result skips the loop, so
            // nothing is merged and the list stays as it was.
            if (i == selected.size() - 1)
                mergeMedia(selected);
        }
    }

    private void mergeMedia(List<LocalMedia> selected) {

        // Only remote entries survive. Local entries are dropped and replaced by the gallery's
        // result, which was seeded with them through selectionData.
        List<LocalMedia> oldHost = new ArrayList<>();

        for (int i = 0; i < selectedMedia.size(); i++) {
            if (selectedMedia.get(i) != null) {
                if (selectedMedia.get(i).getCutPath() != null && selectedMedia.get(i).getCutPath().startsWith("http")) {
                    oldHost.add(selectedMedia.get(i));
                }
            }
        }

        selectedMedia.clear();
        selectedMedia.addAll(oldHost);
        // Remote images come first, then the new picks. Example: 2 remote entries and 4 returned
        // picks give 6 images, followed by the add tile when maxCount is 9.
        selectedMedia.addAll(selected);

        if (selectedMedia.size() < maxCount) {
            selectedMedia.add(null);
        }
        notifyDataSetChanged();
    }


    //添加图片
    class AddMediaHolder extends RecyclerView.ViewHolder {

        private TextView tipView;

        public AddMediaHolder(@NonNull View itemView) {
            super(itemView);
            // Logs the current description each time an add tile holder is created, not on each
            // bind.
            LogUtils2.error("发布商品 - des："+description);
            // Set once in the constructor, because the add tile carries no per-position data.
            itemView.setOnClickListener(v -> pickImages());
        }

        public void bind() {
        }
    }

    //加载图片
    class MediaHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private ImageView deleteButton;

        public MediaHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            deleteButton = itemView.findViewById(R.id.ivDel);
        }

        public void bind(LocalMedia media, int position) {
            // Entries with an empty path are left unbound, and their delete button gets no new
            // listener.
            if (media != null && !TextUtils.isEmpty(media.getPath())) {
                int mimeType = media.getChooseModel();
                String path;
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                } else {
                    // 原图
                    path = media.getPath();
                }
                media.getDuration();
                // Entries picked as audio show a fixed placeholder instead of loading a picture.
                if (mimeType == PictureMimeType.ofAudio()) {
                    imageView.setImageResource(R.drawable.picture_audio_placeholder);
                } else {
                    // content URIs that have not been cut or compressed are loaded as a Uri. File
                    // paths and http URLs are loaded as plain strings.
                    if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
                        Glide.with(imageView).load(Uri.parse(path)).centerCrop().placeholder(R.color.color_F6F6F6)
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                    } else {
                        Glide.with(imageView).load(path).centerCrop().placeholder(R.color.color_F6F6F6)
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                    }
                }

                deleteButton.setOnClickListener(v -> {
                    // Finds the entry's current index at click time instead of using the bound
                    // position, because earlier deletions shift entries without rebinding them.
                    int index = selectedMedia.indexOf(media);
                    if (index >= 0) {
                        selectedMedia.remove(index);
                        notifyItemRemoved(index);
                        // A full list has no add tile, so after one deletion it holds maxCount - 1
                        // entries. Finding a non-null entry in slot maxCount - 2 confirms the tile
                        // is missing, and the tile is then appended. Example: with maxCount 9,
                        // deleting from 9 images leaves 8 and the tile is added at index 8.
                        // Deleting from 8 images plus the tile leaves the tile at index 7, so
                        // nothing is added.
                        if (selectedMedia.size() == maxCount - 1) {
                            // 列表已满时没有添加项,删除后补回
                            if (maxCount < 2 || selectedMedia.get(maxCount - 2) != null) {
                                selectedMedia.add(null);
                                notifyItemInserted(maxCount - 1);
                            }
                        }
                    }
                });
            }
        }
    }
}
