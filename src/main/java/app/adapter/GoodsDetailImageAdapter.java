/*
 * Shows a product's detail images as RecyclerView rows, one per Img. Each row inflates
 * goods_detail_pro_img_item, the holder looks up its ImageView once, and binding loads that
 * position's URL with Glide.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.shop.R;
import com.example.user.shop.beans.Img;

import java.util.List;

public class GoodsDetailImageAdapter extends RecyclerView.Adapter<GoodsDetailImageAdapter.GoodsDetailImageHolder> {
    private Activity activity;
    /**
     * Kept by reference, so changes to the caller's list show only after the caller notifies this
     * adapter.
     */
    private List<Img> images;

    public GoodsDetailImageAdapter(Activity activity, List<Img> images){
        this.activity = activity;
        this.images = images;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull GoodsDetailImageHolder holder, int position) {
        // Glide is tied to the activity rather than the row, so pending loads follow the
        // activity's lifecycle.
        Glide.with(activity).load(images.get(position).getImg()).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @NonNull
    @Override
    public GoodsDetailImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_detail_pro_img_item,parent,false);
        return new GoodsDetailImageHolder(view);
    }

    class GoodsDetailImageHolder extends RecyclerView.ViewHolder{
        private ImageView imageView;

        public GoodsDetailImageHolder(@NonNull View itemView) {
            super(itemView);
            // The cast expects the layout's R.id.img view to be an ImageView.
            imageView = (ImageView) itemView.findViewById(R.id.img);
        }
    }
}
