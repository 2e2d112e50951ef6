package com.jallano.users.person.adapter;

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
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.jallano.users.person.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the images picked for an upload, followed by an "add" tile while fewer than the maximum
 * are picked. Tapping the tile calls the AddImageListener, which opens the picker; the caller then
 * hands the result back with setList/setData. Tapping an image reports its view and position, and
 * each image's delete button removes it.
 */
public class ImageSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ADD = 0;
    private static final int TYPE_IMAGE = 1;

    private final Context context;
    private final AddImageListener addImageListener;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private String tip;
    private OnItemClickListener itemClickListener;

    public ImageSelectAdapter(Context context, AddImageListener addImageListener) {
        this.context = context;
        this.addImageListener = addImageListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setMaxCount(int maxCount) {
        setSelectMax(maxCount);
    }

    /**
     * Text shown on the add tile, e.g. "最多可上传4张".
     */
    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * Replaces the picked images. The caller notifies the change.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }

    public void setData(List<LocalMedia> list) {
        setList(list);
    }

    /**
     * The picked images, without the add tile. This is the adapter's own list.
     */
    public List<LocalMedia> getData() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == list.size() ? TYPE_ADD : TYPE_IMAGE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            return new AddHolder(LayoutInflater.from(context).inflate(R.layout.item_select_goods_img, parent, false));
        }
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_select_img2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            ((AddHolder) holder).bind();
        } else {
            ((ImageHolder) holder).bind(list.get(position));
        }
    }

    /**
     * The file to show: the compressed one when there is one, else the cropped one, else the
     * original.
     */
    private static String displayPath(LocalMedia media) {
        if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
            return media.getCompressPath();
        }
        if (media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
            return media.getCutPath();
        }
        return media.getPath();
    }

    class AddHolder extends RecyclerView.ViewHolder {
        private final TextView tipView;
        private final ImageView deleteView;

        AddHolder(@NonNull View itemView) {
            super(itemView);
            tipView = itemView.findViewById(R.id.tvDes);
            deleteView = itemView.findViewById(R.id.ivDel);
            itemView.setOnClickListener(v -> {
                if (addImageListener != null) {
                    addImageListener.onAddImage();
                }
            });
        }

        void bind() {
            if (deleteView != null) {
                deleteView.setVisibility(View.GONE);
            }
            if (tipView != null && tip != null) {
                tipView.setText(tip);
            }
        }
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final ImageView deleteView;

        ImageHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            deleteView = itemView.findViewById(R.id.ivDel);
        }

        void bind(LocalMedia media) {
            String path = displayPath(media);
            // A picker result that was neither cropped nor compressed can still be a content URI.
            Object source = PictureMimeType.isContent(path) ? Uri.parse(path) : path;
            Glide.with(imageView).load(source).centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            itemView.setOnClickListener(v -> {
                int index = getAdapterPosition();
                if (itemClickListener != null && index != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(v, index);
                }
            });
            deleteView.setOnClickListener(v -> {
                int index = getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    notifyItemRemoved(index);
                    // A full grid had no add tile; one short of the maximum, it comes back at the end.
                    if (list.size() == selectMax - 1) {
                        notifyItemInserted(list.size());
                    }
                    notifyItemRangeChanged(index, getItemCount());
                }
            });
        }
    }

    public interface AddImageListener {
        void onAddImage();
    }
}
