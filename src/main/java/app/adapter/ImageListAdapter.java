/*
 * Shows a list of Img URLs as RecyclerView rows and reports taps by position. setData copies the
 * given items into the adapter's own list and redraws. Each bind loads the image through
 * GlideEngine and installs a click handler that calls the registered OnItemClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shop.R;
import com.example.user.shop.beans.Img;
import com.jallano.users.common.util.GlideEngine;

import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {
    private Context context;
    /**
     * Owned list: setData clears and refills it, so later changes to the caller's list don't
     * affect the rows.
     */
    private List<Img> images;
    private OnItemClickListener listener;

    public ImageListAdapter(Context context){
        this.context = context;
        images = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public void setData(List<Img> images){
        this.images.clear();
        this.images.addAll(images);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // Exceptions thrown while installing the handler or starting the load are caught and
        // dropped, which leaves the row as it was.
        try{
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when the row was bound, not the row's current
                    // adapter position.
                    listener.onClick(position);
                }
            });
            GlideEngine.getInstance().loadImage(context, images.get(position).getImg(), holder.imageView);
        }catch (Exception e){

        }
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_img,parent,false);
        return new ImageViewHolder(view);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder{
        private ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
        }
    }

    public interface OnItemClickListener{
        void onClick(int pos);
    }
}
