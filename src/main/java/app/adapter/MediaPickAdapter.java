/*
 * Shows a grid of chosen images followed by a null entry that renders as an "add" tile. The tile
 * is present only while fewer than maxSelectNum images are held. Tapping the tile opens the
 * PictureSelector gallery with the local images preselected and the limit reduced by the remote
 * ones. The picker result is compressed to new file paths unless skipCompress is set, then
 * mergeResults places it behind the remote images. An image counts as remote when its compress
 * path starts with "http", and update, pickImages and mergeResults all use that test. Deleting an
 * image restores the tile when the grid drops below the cap.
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
import com.bumptech.glide.RequestBuilder;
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

/**
 * 选择图片
 */
public class MediaPickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for the grid, shared by every method here and replaced by update. A null
     * element is the add tile and, when present, it is the last element.
     */
    List<LocalMedia> selectedMedia = new ArrayList<>();
    Context context;
    int maxSelectNum;
    /**
     * When true, the gallery crops to a 1:1 frame and compressSelected keeps the picker's own
     * paths instead of running ImageCompressor.
     */
    boolean skipCompress = false;

    private String description = "";
    public MediaPickAdapter(Context context, int maxSelectNum) {
        this.context = context;
        this.maxSelectNum = maxSelectNum;
        // Starts with only the add tile, so an empty adapter still shows one clickable cell.
        selectedMedia.add(null);
    }

    @Override
    public int getItemCount() {
        return selectedMedia.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the add tile and type 1 is a chosen image; onCreateViewHolder and
        // onBindViewHolder switch on the same two values.
        if(selectedMedia.get(position) == null) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if(getItemViewType(position) == 0) {
            AddMediaViewHolder viewHolder = (AddMediaViewHolder) holder;
            viewHolder.bind();
        } else{
            MediaViewHolder viewHolder = (MediaViewHolder) holder;
            viewHolder.bind(selectedMedia.get(position), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if(viewType == 0) {
            int layoutId = R.layout.item_select_img;
            View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new AddMediaViewHolder(view);
        } else {
            int layoutId = R.layout.item_select_img2;
            View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new MediaViewHolder(view);
        }

    }


    /**
     * Replaces the list with images given as path strings, writing each string into the compress,
     * path and cut fields and marking it cut. Because of the compress path, a string starting with
     * "http" counts as remote in pickImages and mergeResults. A null argument changes nothing. The
     * tile is appended only below the cap, e.g. 2 paths with max 3 give [p1, p2, null].
     */
    public void update(List<String> result) {

        if(result != null) {

            List<LocalMedia> list = new ArrayList<>();
            for(int i = 0; i < result.size(); i++) {
                LocalMedia media = new LocalMedia();
                media.setCompressPath(result.get(i));
                media.setPath(result.get(i));
                media.setCutPath(result.get(i));
                media.setCut(true);
                list.add(media);
            }
            selectedMedia = list;
            if(selectedMedia.size() < maxSelectNum) {
                selectedMedia.add(null);
            }
        }

    }



    private void pickImages() {

        // Only local images go back to the picker as preselection. Remote ones are counted so the
        // picker's limit leaves room for them, e.g. max 9 with 2 remote lets the user hold 7 local
        // images.
        List<LocalMedia> alreadySelected = new ArrayList<>();
        int remoteCount = 0;
        for(int i = 0; i < selectedMedia.size(); i++) {
            if(selectedMedia.get(i) != null) {
                if(selectedMedia.get(i).getCompressPath() != null && selectedMedia.get(i).getCompressPath().startsWith("http")) {
                    remoteCount++;
                } else {
                    alreadySelected.add(selectedMedia.get(i));
                }
            }
        }

        // The context is cast to Activity, so the adapter must be built with an Activity context.
        PictureSelectionModel model = PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage());
        model
                .imageEngine(GlideEngine.getInstance())
                .selectionData(alreadySelected)
                .maxSelectNum(maxSelectNum - remoteCount)
                .cropImageWideHigh(600,600);

        if(skipCompress) {
            model.enableCrop(true)
                    .isMultipleSkipCrop(true)
                    .rotateEnabled(false)
                    .scaleEnabled(true)
                    .isDragFrame(true)
                    // 裁剪比例
                    .withAspectRatio(1, 1);
        }

        // A cancelled pick leaves the list as it was.
        model.forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        compressSelected(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSkipCompress(boolean skip) {
        this.skipCompress = skip;
    }

    /**
     * Returns the chosen images in grid order without the add tile, so after a merge the remote
     * images come first.
     */
    public List<LocalMedia> getSelectedItems() {
        List<LocalMedia> list = new ArrayList<>();
        for(int i = 0; i < selectedMedia.size(); i++) {
            if(selectedMedia.get(i) != null) {
                list.add(selectedMedia.get(i));
            }
        }
        return list;
    }
    /**
     * For each picked image, uses the cut path if it is cut and not compressed, otherwise the real
     * path if it is not compressed (the second test reduces to that), else the compress path.
     */
    private void compressSelected(List<LocalMedia> result) {

        for(int i = 0; i < result.size(); i++) {
            LocalMedia media = result.get(i);


            String path;
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪未压缩
                path = media.getCutPath();
            } else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {
                // 原图
                path = media.getRealPath();
            } else {
                // 压缩过
                path = media.getCompressPath();
            }

            // ImageCompressor works on the chosen path with 600 as its target. The returned file's
            // path then overwrites all four path fields, so later reads of any of them give the
            // compressed file.
            if (!skipCompress) {
                File file = ImageCompressor.compressImage(path, 600.0F);
                result.get(i).setCompressPath(file.getAbsolutePath());
                result.get(i).setPath(file.getAbsolutePath());
                result.get(i).setCutPath(file.getAbsolutePath());
                result.get(i).setRealPath(file.getAbsolutePath());
            }
            // The merge runs once, after the last element. An empty result never reaches
            // mergeResults, so the grid stays unchanged.
            if(i == result.size() - 1) {
                // 最后一条记录的时候，进行结果合并操作
                mergeResults(result);
            }
        }
    }

    /**
     * Rebuilds the list as the remote images in their old order, then the picker result, then the
     * tile if the count is still below the cap. Example with max 3: [r, a, null] and result [b]
     * give [r, b], then [r, b, null]; a stays only if the result contains it.
     */
    private void mergeResults(List<LocalMedia> result) {
        List<LocalMedia> remoteData = new ArrayList<>();
        for(int i = 0; i < selectedMedia.size(); i++) {
            if(selectedMedia.get(i) != null) {
                if(selectedMedia.get(i).getCompressPath() != null && selectedMedia.get(i).getCompressPath().startsWith("http")) {
                    remoteData.add(selectedMedia.get(i));
                }
            } 
        }
        selectedMedia.clear();
        selectedMedia.addAll(remoteData);
        selectedMedia.addAll(result);
        if (selectedMedia.size() < maxSelectNum) {
            selectedMedia.add(null);
        }
        // A full refresh is needed because the position of every item can shift.
        notifyDataSetChanged();
    }

    class AddMediaViewHolder extends RecyclerView.ViewHolder {


        private TextView descView;
        public AddMediaViewHolder(@NonNull View itemView) {
            super(itemView);
            LogUtils2.error("\u53d1\u5e03\u5546\u54c1 - des\uff1a" + MediaPickAdapter.this.description);
            // Every tap on the tile opens the gallery.
            itemView.setOnClickListener((v)-> {
                pickImages();
            });
        }

        public void bind() {

        }
    }

    class MediaViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private ImageView deleteView;
        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            deleteView = itemView.findViewById(R.id.ivDel);
        }

        public void bind(LocalMedia media, int position) {
            // Entries without a path are left unbound.
            if(media == null || TextUtils.isEmpty(media.getPath())) {
                return;
            }

            int mediaMimeType = media.getChooseModel();
            String pathOfImage;
            // Chooses what to display: the cut path for cut but uncompressed images, the compress
            // path once an image is compressed, otherwise the original path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                pathOfImage = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                pathOfImage = media.getCompressPath();
            } else {
                // 原图
                pathOfImage = media.getPath();
            }

            media.getDuration();
            // Audio items get a fixed placeholder. Otherwise a content scheme path is loaded as a
            // Uri only for originals that are neither cut nor compressed; all other paths are
            // passed to Glide as plain strings.
            if (mediaMimeType == PictureMimeType.ofAudio()) {
                imageView.setImageResource(R.drawable.picture_audio_placeholder);
            } else {
                // 其他图片格式
                RequestBuilder options = Glide.with(imageView)
                        .load(PictureMimeType.isContent(pathOfImage) && !media.isCut() && !media.isCompressed() ?
                        Uri.parse(pathOfImage) : pathOfImage)
                        .centerCrop().placeholder(R.color.color_F6F6F6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                options.into(imageView);
            }

            deleteView.setOnClickListener((v) -> {
               // Finds the item in the current list rather than trusting the bound position, which
               // can be stale after earlier removals.
               int index = selectedMedia.indexOf(media);
               if(index >= 0) {
                   selectedMedia.remove(index);
                   notifyItemRemoved(index);

                   // After a removal, the tile can only be missing if the list was full, and
                   // re-adding it restores the cap. Example with max 3: [a, b, c] minus b gives
                   // [a, c] with index 1 non-null, so a tile is inserted at 2. [a, b, null] minus
                   // a gives [b, null], and nothing is added. With max 1 the list becomes empty
                   // and gets the tile at 0.
                   if(selectedMedia.size() == maxSelectNum - 1) {
                       if(maxSelectNum < 2 || selectedMedia.get(maxSelectNum - 2) != null) {
                           // 之前没有“添加按钮”,补齐至数量
                           selectedMedia.add(null);
                           notifyItemInserted(maxSelectNum - 1);
                       }
                   }
               }
            });
        }
    }
}
