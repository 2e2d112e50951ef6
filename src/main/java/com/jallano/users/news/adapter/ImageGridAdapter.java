package com.jallano.users.news.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jallano.users.news.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture grid of the publish and edit forms (affairs, jobs, idle items): the chosen images,
 * each with a delete button, followed by an add tile while fewer than the maximum are chosen.
 * The adapter does not pick images itself: a tap on the add tile calls the screen's
 * {@link OnAddPicClickListener}, which opens the picker and hands the result back with
 * {@link #setList}. A tap on an image calls the item click listener with its position (used for
 * the preview).
 *
 * <p>The screens name the same operations differently, so each has the names they call:
 * setSelectMax / setMaxCount / setMaxSelectNum, setList / setData / setSelectedMedia and
 * getData / getSelectedList / getSelectedMedia.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ViewHolder> {

    /** View type of the add tile. */
    public static final int TYPE_ADD = 1;
    /** View type of a chosen image. */
    public static final int TYPE_PICTURE = 2;

    private final LayoutInflater inflater;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private final OnAddPicClickListener addPicClickListener;
    private OnItemClickListener itemClickListener;

    /**
     * Called when the add tile is tapped.
     */
    public interface OnAddPicClickListener {
        void onAddPicClick();
    }

    public ImageGridAdapter(Context context, OnAddPicClickListener addPicClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.addPicClickListener = addPicClickListener;
    }

    /**
     * The most images the grid holds; the add tile disappears once that many are chosen.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setMaxCount(int maxCount) {
        setSelectMax(maxCount);
    }

    public void setMaxSelectNum(int maxSelectNum) {
        setSelectMax(maxSelectNum);
    }

    /**
     * Shows the given images, keeping the caller's list itself (the picker's result). A null list
     * empties the grid. Like the other setters it does not notify; the callers do.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }

    public void setData(List<LocalMedia> list) {
        setList(list);
    }

    public void setSelectedMedia(List<LocalMedia> list) {
        setList(list);
    }

    /**
     * The chosen images, in grid order (the adapter's own list, without the add tile).
     */
    public List<LocalMedia> getData() {
        return list;
    }

    public List<LocalMedia> getSelectedList() {
        return list;
    }

    public List<LocalMedia> getSelectedMedia() {
        return list;
    }

    /**
     * Shows images already on the server (the edit screens): each URL becomes an item whose path,
     * compressed path and cut path are that URL, so an upload loop that checks for "http" keeps it
     * as it is. A null list leaves the grid as it is.
     */
    public void update(List<String> urls) {
        if (urls == null) {
            return;
        }
        List<LocalMedia> medias = new ArrayList<>();
        for (String url : urls) {
            LocalMedia media = new LocalMedia();
            media.setPath(url);
            media.setCompressPath(url);
            media.setCutPath(url);
            media.setRealPath(url);
            media.setCompressed(true);
            medias.add(media);
        }
        list = medias;
    }

    /**
     * Removes the image at position, if there is one, and updates the grid.
     */
    public void remove(int position) {
        if (position >= 0 && position < list.size()) {
            list.remove(position);
            notifyItemRemoved(position);
            // A full grid had no add tile; one short of the maximum, it comes back at the end.
            if (list.size() == selectMax - 1) {
                notifyItemInserted(list.size());
            }
            notifyItemRangeChanged(position, list.size() + 1 - position);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isAddTile(position) ? TYPE_ADD : TYPE_PICTURE;
    }

    private boolean isAddTile(int position) {
        return position == list.size() && list.size() < selectMax;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_ADD ? R.layout.item_select_img : R.layout.item_select_img2;
        return new ViewHolder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.deleteView.setVisibility(View.INVISIBLE);
            holder.imageView.setImageDrawable(null);
            holder.itemView.setOnClickListener(v -> {
                if (addPicClickListener != null) {
                    addPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        holder.deleteView.setVisibility(View.VISIBLE);
        holder.deleteView.setOnClickListener(v -> {
            // The holder's current position, since earlier removals shift the items.
            remove(holder.getAdapterPosition());
        });
        loadImage(holder.imageView, displayPath(media));
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (itemClickListener != null && index != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(v, index);
            }
        });
    }

    /**
     * The most processed file of the item: the cut file, then the compressed file, then the
     * original path.
     */
    private static String displayPath(LocalMedia media) {
        if (media.isCut() && !media.isCompressed()) {
            return media.getCutPath();
        } else if (media.isCompressed()) {
            return media.getCompressPath();
        }
        return media.getPath();
    }

    private static void loadImage(ImageView imageView, String path) {
        if (TextUtils.isEmpty(path)) {
            imageView.setImageDrawable(null);
            return;
        }
        Object source = PictureMimeType.isContent(path) ? Uri.parse(path) : path;
        Glide.with(imageView).load(source).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView imageView;
        final ImageView deleteView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            deleteView = itemView.findViewById(R.id.ivDel);
        }
    }
}
