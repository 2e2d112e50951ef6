/*
 * Binds a list of music categories to a RecyclerView grid, one item_music_classify row each,
 * showing the category title and its icon loaded with Glide. The owner pushes a new list through
 * update, which redraws every row, and registers an IItemClick to learn which adapter position was
 * tapped. Rows are built with the Context given to the constructor, which also serves as the Glide
 * context for icon loading.
 */
package com.tencent.qcloud.ugckit.module.effect.bgm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.tencent.qcloud.ugckit.R;

import java.util.ArrayList;
import java.util.List;

public class TCMusicClassifyAdapter extends RecyclerView.Adapter<TCMusicClassifyAdapter.ClassifyVH>{
    /**
     * Optional listener; it is read when a row is bound, so rows already bound before setItemClick
     * keep whatever listener they had until they are rebound.
     */
    private IItemClick iItemClick;
    /**
     * Replaced, not copied, by update; a null list is tolerated because getItemCount then reports
     * 0 and no row is bound.
     */
    private List<TCMusicClassList> classLists = new ArrayList<>();
    private final Context context;
    public TCMusicClassifyAdapter(Context context){
        this.context = context;
    }
    @Override
    public int getItemCount() {
        return classLists==null?0:classLists.size();
    }

    public void setItemClick(IItemClick iItemClick){
        this.iItemClick = iItemClick;
    }
    public void update(List<TCMusicClassList> classLists){
        this.classLists = classLists;
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(@NonNull ClassifyVH holder, final int position) {
        // The click listener captures the position it was bound with, so the callback reports that
        // index into the list current at bind time.
        holder.update(classLists.get(position),position);
        if(iItemClick!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(iItemClick!=null){
                        iItemClick.onClick(v,position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public ClassifyVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return  new ClassifyVH(LayoutInflater.from(context).inflate(R.layout.item_music_classify,parent,false));
    }

    class ClassifyVH extends RecyclerView.ViewHolder{
        private QMUIRadiusImageView img_icon;
        private TextView tv;
        public ClassifyVH(@NonNull View itemView) {
            super(itemView);
            img_icon = itemView.findViewById(R.id.img_icon);
            tv = itemView.findViewById(R.id.tv);
        }
        void update(TCMusicClassList musicClassList,int position){
            tv.setText(musicClassList.getTitle());
            // If the icon fails to load, Glide shows the music_default image instead.
            Glide.with(context).load(musicClassList.getIcon()).error(R.mipmap.music_default).into(img_icon);
        }
    }
    /**
     * Receives the tapped row view and its adapter position, which the caller uses to index its
     * own copy of the category list.
     */
    public interface IItemClick{
        void onClick(View v,int position);
    }
}
