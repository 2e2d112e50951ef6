/*
 * Manages a grid of images chosen for upload, capped at maxCount. selectedMedia holds the chosen
 * LocalMedia items and then, while there is room, one null entry that is drawn as the add button;
 * getItemViewType maps that null to type 0 and each image to type 1. Tapping the add button opens
 * PictureSelector with the local picks already selected. Each returned image is recompressed
 * through ImageCompressor, and mergeResults rebuilds the list from the remote (http) entries plus
 * the new results. update fills the list from path strings, the delete icon removes single
 * entries, and getSelectedMedia returns the images without the placeholder.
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

public class SelectImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This must be an Activity, because openPicker casts it for PictureSelector.create.
     */
    Context context;
    /**
     * The upper limit on images. It also decides whether a trailing null add slot still fits.
     */
    int maxCount;
    List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * When true, the picker offers square cropping. setCropEnabled must change it before the
     * picker is opened.
     */
    boolean cropEnabled = false;
    private String description = "";

    public SelectImageAdapter(Context context, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;

        // Starts the list with the add-button placeholder, so an empty adapter still shows one
        // cell that can be tapped.
        selectedMedia.add(null);
    }

    @Override
    public int getItemCount() {
        return selectedMedia.size();
    }

    // null 表示添加按钮
    @Override
    public int getItemViewType(int position) {
        if (selectedMedia.get(position) == null) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.bind();
        } else {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            imageViewHolder.bind(selectedMedia.get(position), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates the add-button cell, and type 1 inflates the image cell with its delete
        // icon.
        return viewType == 0 ? new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_img_des, parent, false))
                : new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_img2, parent, false));
    }

    /**
     * Stores each path as the compress, original and cut path, with the cut flag set, so later
     * reads of any of them agree. The whole list is replaced, and this method does not notify the
     * RecyclerView itself. With maxCount 9, three paths give three images plus the add slot, while
     * nine paths give no add slot. A null argument leaves the current list as it was.
     */
    public void update(List<String> paths) {
        if (paths != null) {
            List<LocalMedia> list = new ArrayList<>();
            for (int i = 0; i < paths.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setCompressPath(paths.get(i));
                localMedia.setPath(paths.get(i));
                localMedia.setCutPath(paths.get(i));
                localMedia.setCut(true);
                list.add(localMedia);
            }
            selectedMedia = list;
            if (selectedMedia.size() < maxCount) {
                selectedMedia.add(null);
            }
        }
    }

    //用footer做触发器
    class FooterViewHolder extends RecyclerView.ViewHolder{
        private TextView titleView;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            // Logs the current description each time an add-button holder is created.
            LogUtils2.error("发布商品 - des："+description);
            itemView.setOnClickListener(v -> {
                openPicker();
            });
        }

        public void bind() {

        }
    }

    private void openPicker() {

        List<LocalMedia> selection = new ArrayList<>();
        int remoteCount = 0;
        // Entries whose compressPath starts with "http" count as already uploaded and are left out
        // of the picker. The other non-null entries become its starting selection.
        for (int i = 0; i < selectedMedia.size(); i++ ) {
            if (selectedMedia.get(i) != null && !selectedMedia.get(i).getCompressPath().startsWith("http"))
                selection.add(selectedMedia.get(i));
            else if (selectedMedia.get(i) != null)
                remoteCount++;
        }

        PictureSelectionModel selectionModel = PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage());
        // Remote images keep their slots, so with maxCount 9, two http entries and three local
        // ones, the picker allows 7 picks and starts with those 3.
        selectionModel.imageEngine(GlideEngine.getInstance())
                .selectionData(selection)
                .maxSelectNum(maxCount - remoteCount)// 最大图片选择数量
                .isCompress(true)// 是否压缩
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .compressQuality(80)
                .cropImageWideHigh(720, 1080);// 裁剪宽高比，设置如果大于图片本身宽高则无效

        // Cropping is set up only when cropEnabled is true, and then always with a 1:1 aspect
        // ratio.
        if (cropEnabled) {
            selectionModel.enableCrop(true)
                    .isMultipleSkipCrop(true)
                    .rotateEnabled(false) // 裁剪是否可旋转图片
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片
                    .isDragFrame(true)
                    .withAspectRatio(1, 1);
        }

        selectionModel.forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        compressAndAppend(result);
                    }

                    // Cancelling the picker leaves selectedMedia and the grid unchanged.
                    @Override
                    public void onCancel() {

                    }
                });
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    //显示图片
    class ImageViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageView;
        private ImageView deleteView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            deleteView = itemView.findViewById(R.id.ivDel);
        }

        public void bind(LocalMedia media, int position) {
            // Skips the add-button placeholder and any entry without a path, leaving the view as
            // it was.
            if (media == null || TextUtils.isEmpty(media.getPath())) {
                return;
            }
            int mediaType = media.getChooseModel();
            final String path;
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            long duration = media.getDuration();
            // Audio entries get a fixed placeholder drawable instead of a Glide load.
            if (mediaType == PictureMimeType.ofAudio()) {
                imageView.setImageResource(R.drawable.picture_audio_placeholder);
            } else {
                Glide.with(imageView)
                        .load(PictureMimeType.isContent(path) && !media.isCut()
                                && !media.isCompressed() ? Uri.parse(path) : path)
                        .centerCrop()
                        .placeholder(R.color.color_F6F6F6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }

            // The index is looked up when the icon is clicked, not taken from the bound position,
            // because earlier deletions shift the positions.
            deleteView.setOnClickListener(v -> {
                int position1 = selectedMedia.indexOf(media);
                if (position1 >= 0) {
                    selectedMedia.remove(position1);
                    notifyItemRemoved(position1);

                    // 删除后未满且没有添加按钮时，补回添加按钮
                    if (selectedMedia.size() == maxCount - 1) {
                        // Puts the add slot back only if the list had been full. With maxCount 9:
                        // nine images and no slot, delete one, and index 7 holds an image, so null
                        // is added at index 8. Eight images plus the slot, delete one, and index 7
                        // is the shifted null, so nothing is added. With maxCount 1 the list
                        // becomes empty, and isEmpty short-circuits before get(-1) could run.
                        if (selectedMedia.isEmpty() || selectedMedia.get(maxCount - 2) != null) {
                            selectedMedia.add(null);
                            notifyItemInserted(maxCount - 1);
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns a new list with only the real images and without the null add slot. The LocalMedia
     * objects are the same ones the adapter holds.
     */
    public List<LocalMedia> getSelectedMedia() {
        List<LocalMedia> selectedMediaTmp = new ArrayList<>();
        for (int i = 0; i < selectedMedia.size(); i++) {
            if (selectedMedia.get(i) != null) {
                selectedMediaTmp.add(selectedMedia.get(i));
            }
        }
        return selectedMediaTmp;
    }

    /**
     * Handles the picker's result. Each pick is recompressed with
     * ImageCompressor.compressImage(path, 800f), and all three of its paths are rewritten to the
     * new file. mergeResults runs once, after the last item, so an empty result leaves the list as
     * it was.
     */
    private void compressAndAppend(List<LocalMedia> result) {
        for (int i = 0; i < result.size(); i++) {
            LocalMedia media = result.get(i);

            String mAbsolutePath;
            // The source path follows the same order as in bind, except that uncut, uncompressed
            // picks read getRealPath instead of getPath.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                mAbsolutePath = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                mAbsolutePath = media.getCompressPath();
            } else {
                // 原图
                mAbsolutePath = media.getRealPath();
            }
            //压缩图片
            File file = ImageCompressor.compressImage(mAbsolutePath, 800f);
            result.get(i).setCompressPath(file.getAbsolutePath());
            result.get(i).setPath(file.getAbsolutePath());
            result.get(i).setCutPath(file.getAbsolutePath());
            if (i == result.size() - 1) {
                mergeResults(result);
            }
        }
    }

    /**
     * Keeps only the http entries and then appends the whole result. The local entries are dropped
     * because the picker was opened with them as its starting selection. Two remote and three
     * local entries with four picks returned give six images, which is under 9, so the add slot is
     * appended and the grid has 7 cells.
     */
    private void mergeResults(List<LocalMedia> result) {
        List<LocalMedia> list = new ArrayList<>();
        for (int i = 0; i < selectedMedia.size(); i++) {
            if (selectedMedia.get(i) != null && selectedMedia.get(i).getCompressPath() != null && selectedMedia.get(i).getCompressPath().startsWith("http")) {
                list.add(selectedMedia.get(i));
            }
        }
        selectedMedia.clear();
        selectedMedia.addAll(list);
        selectedMedia.addAll(result);
        if (selectedMedia.size() < maxCount) {
            selectedMedia.add(null);
        }
        // A full refresh is needed because both the contents and the length of the list may
        // change.
        notifyDataSetChanged();
    }
}
