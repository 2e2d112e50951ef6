/*
 * Wraps RecyclerView's create and bind calls so each subclass only builds and fills rows. The base
 * class attaches the click handling on every bind.
 */
package com.tencent.qcloud.ugckit.module.effect;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter base of the kit's lists: subclasses create and bind rows through
 * onCreateVH/onBindVH, and a tap on a row goes to the OnItemClickListener with its position.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Visible to subclasses. While it is null, row taps are ignored.
     */
    protected OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateVH(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {
        // A new click listener replaces the old one on each bind. It reports the position the row
        // was bound at, not a position read at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        // The subclass binds after the base class, so a subclass that sets its own click listener
        // on itemView replaces this one.
        onBindVH(holder, position);
    }

    @NonNull
    public abstract VH onCreateVH(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindVH(@NonNull VH holder, int position);
}
