/*
 * Shows a grid whose first cell is a null placeholder for a video, followed by the chosen images.
 * While fewer than maxSelectNum images are held, a null add tile that can also show a description
 * follows them. Tapping the add tile opens the PictureSelector gallery with local images
 * preselected, compression on and cropping set by cropEnabled. The result passes through
 * processSelected to mergeResults, which puts remote images first and rebuilds both null entries.
 * An image counts as remote when its cut path starts with "http", the field that update fills from
 * its strings.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 首位为视频占位，其后为选择的图片
 */
public class VideoPickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Index 0 always holds the null video placeholder. A trailing null, present only while the
     * image count is below maxSelectNum, is the add tile.
     */
    List<LocalMedia> selectedMedia = new ArrayList<>();
    Context context;
    int maxSelectNum;
    /**
     * Passed to the picker as its crop switch; when true, images are cropped to a 1:1 frame.
     */
    boolean cropEnabled = false;

    private String description = "";
    public VideoPickAdapter(Context context, int maxSelectNum) {
        this.context = context;
        this.maxSelectNum = maxSelectNum;
        // Two nulls: the video placeholder at 0 and the add tile at 1.
        selectedMedia.add(null);
        selectedMedia.add(null);
    }

    @Override
    public int getItemCount() {
        return selectedMedia.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Only a null at index 0 is the placeholder (type 0). Any other null is the add tile (type
        // 1), and non-null entries are images (type 2).
        if(selectedMedia.get(position) == null && position == 0) {
            return 0;
        }
        if(selectedMedia.get(position) == null) {
            return 1;
        }

        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);
        if(viewType == 0) { //占位视频视图
            NoneViewHolder viewHolder = (NoneViewHolder) holder;
            viewHolder.bind();
        } else if(viewType == 1) { //添加视图
            DescViewHolder viewHolder = (DescViewHolder) holder;
            viewHolder.bind();
        } else {              //已选图片视图
            MediaViewHolder viewHolder = (MediaViewHolder) holder;
            viewHolder.bind(selectedMedia.get(position), position);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if(viewType == 0) {
            int layoutId = R.layout.item_select_video_none;
            View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new NoneViewHolder(view);
        } else if(viewType == 1) {
            int layoutId = R.layout.item_select_goods_img;
            View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new DescViewHolder(view);
        } else {
            int layoutId = R.layout.item_select_img2;
            View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new MediaViewHolder(view);
        }

    }


    /**
     * Rebuilds the grid from image path strings, storing each in the cut and path fields and
     * marking it cut. Because remoteness is judged by the cut path, "http" strings become remote
     * images. The tile is appended while the count is below the cap, and the placeholder is
     * inserted last at index 0, e.g. 2 paths with max 3 give [null, p1, p2, null]. A null argument
     * changes nothing.
     */
    public void update(List<String> result) {

        if(result != null) {
            List<LocalMedia> list = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                LocalMedia media = new LocalMedia();
                media.setCutPath(result.get(i));
                media.setPath(result.get(i));
                media.setCut(true);
                list.add(media);
            }
            selectedMedia = list;
            if (selectedMedia.size() < maxSelectNum) {
                selectedMedia.add(null);
            }
            selectedMedia.add(0, null);
        }

    }



    private void pickImages() {

        // 只把本地的已选图片带入选择器
        List<LocalMedia> alreadySelected = new ArrayList<>();
        int remoteCount = 0;
        for(int i = 0; i < selectedMedia.size(); i++) {
            // The null check skips the placeholder and the tile. An image whose cut path is
            // missing or does not start with "http" is local and preselected; the rest are counted
            // as remote.
            if(selectedMedia.get(i) != null && (selectedMedia.get(i).getCutPath() == null || !selectedMedia.get(i).getCutPath().startsWith("http"))) {
                alreadySelected.add(selectedMedia.get(i));
            } else if(selectedMedia.get(i) != null) {
                remoteCount++;
            }
        }

        // The context is cast to Activity, so this adapter needs an Activity context.
        PictureSelectionModel model = PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage());
        // The picker does the compression itself, using the size and quality settings below. The
        // selection limit leaves room for remote images, e.g. max 6 with 2 remote allows 4 picks.
        model
                .imageEngine(GlideEngine.getInstance())
                .selectionData(alreadySelected)
                .maxSelectNum(maxSelectNum - remoteCount)
                .isCompress(true) // 是否压缩
                /*开启压缩后，生效*/
                .minimumCompressSize( 100) // 小于100kb的图片不压缩
                .compressQuality(85) // 多少质量压缩
                // 开启裁剪功能
                .enableCrop(cropEnabled)
                .isMultipleSkipCrop(true)
                .rotateEnabled(false)
                .scaleEnabled(true)
                .isDragFrame(true)
                .cropImageWideHigh(600,600)
                // 裁剪比例
                .withAspectRatio(1, 1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        processSelected(result);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

        if(cropEnabled) {
            model.enableCrop(true)
                    .isMultipleSkipCrop(true)
                    .rotateEnabled(false)
                    .scaleEnabled(true)
                    .isDragFrame(true)
                    // 裁剪比例
                    .withAspectRatio(1, 1);
        }


    }

    //设置数据下方提示段落
    public void setDescription(String description) {
        this.description = description;
    }

    public void setCropEnabled(boolean enabled){
        this.cropEnabled = enabled;
    }

    /**
     * Returns only the images, dropping both the placeholder and the tile.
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
    private void processSelected(List<LocalMedia> result) {

        for(int i = 0; i < result.size(); i++) {
            LocalMedia media = result.get(i);


            if (media.isCut() && !media.isCompressed()) {
                // 裁剪未压缩
                media.getCutPath();
            } else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {
                // 原图
                media.getRealPath();
            } else {
                // 压缩过
                media.getCompressPath();
            }

            // The merge runs once, on the last element. An empty result skips it and leaves the
            // grid as it was.
            if(i == result.size() - 1) {
                // 最后一条记录的时候，进行结果合并操作
                mergeResults(result);
            }
        }
    }

    /**
     * Keeps the remote images in their order, appends the new result, adds the tile if the image
     * count is below the cap, then puts the placeholder back at 0. Because the tile is added
     * before the placeholder, the size check counts images only. Example with max 3: one remote r
     * and result [a] give [r, a], then [r, a, null], then [null, r, a, null].
     */
    private void mergeResults(List<LocalMedia> result) {
        List<LocalMedia> remoteData = new ArrayList<>();
        for(int i = 0; i < selectedMedia.size(); i++) {
            if(selectedMedia.get(i) != null) {
                if(selectedMedia.get(i).getCutPath() != null && selectedMedia.get(i).getCutPath().startsWith("http")) {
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
        selectedMedia.add(0, null);
        // A full refresh is needed because every position after the placeholder may change.
        notifyDataSetChanged();
    }


    //添加图片视图
    class DescViewHolder extends RecyclerView.ViewHolder {


        private TextView descView;
        public DescViewHolder(@NonNull View itemView) {
            super(itemView);

            // The description is read once, when the holder is created, and bind does nothing. So
            // setDescription must be called before the tile is first created for its text to show.
            // An empty description keeps the layout's own text.
            descView = itemView.findViewById(R.id.tvDes);
            if(!TextUtils.isEmpty(VideoPickAdapter.this.description)) {
                descView.setText(VideoPickAdapter.this.description);
            }
            // Every tap on the tile opens the gallery.
            itemView.setOnClickListener((v)-> {
                pickImages();
            });

        }

        public void bind() {

        }
    }



    //已选图片视图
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
            // Shows the cut path for cut but uncompressed images, the compress path once an image
            // is compressed, otherwise the original path.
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
            // Audio gets a placeholder. A content scheme path is loaded as a Uri only for
            // originals that are neither cut nor compressed.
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
                // Finds the item in the current list rather than using the bound position, which
                // can be stale after earlier removals.
                int index = selectedMedia.indexOf(media);
                // An item found at index 0 is swapped for a null so the placeholder slot is kept,
                // and a full refresh follows.
                if(index == 0) {
                    selectedMedia.remove(index);
                    selectedMedia.add(0, null);
                    notifyDataSetChanged();
                } else if(index > 0) {
                    selectedMedia.remove(index);
                    notifyItemRemoved(index);

                    // The size equals maxSelectNum after a removal only when the grid was full. If
                    // the last slot then holds an image, the tile is missing and is appended at
                    // index maxSelectNum. Example with max 3: [null, a, b, c] minus b gives [null,
                    // a, c] plus a tile at 3. [null, a, b, null] minus a gives [null, b, null],
                    // which already has one.
                    if(selectedMedia.size() == maxSelectNum) {
                        if(selectedMedia.get(maxSelectNum - 1) != null) {
                            // 之前没有“添加按钮”,补齐至数量
                            selectedMedia.add(null);
                            notifyItemInserted(maxSelectNum);
                        }
                    }
                }
            });
        }
    }

    class NoneViewHolder extends RecyclerView.ViewHolder{

        public NoneViewHolder(@NonNull View itemView) {
            super(itemView);



            itemView.setOnClickListener((v)-> {

            });

        }

        public void bind() {

        }
    }
}
