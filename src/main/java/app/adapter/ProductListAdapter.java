/*
 * Lists product rows from an untyped data list, inflating the same row layout for each item and
 * reporting taps by adapter position to a registered listener. setData copies the given items into
 * the adapter's own list and refreshes everything. Rows do not read the items; binding a row only
 * loads two fixed remote images into it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.shop.R;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder> {

    private Context context;
    private List<Object> items;


    public ProductListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clears and then copies, so later changes to the caller's list are not seen. A null argument
     * throws from addAll.
     */
    public void setData(List<Object> data) {
        items.clear();
        items.addAll(data);
        this.notifyDataSetChanged();
    }

    private OnItemClickListener listener;

    /**
     * Receives the adapter position of a tapped row.
     */
    public static interface OnItemClickListener{
        public void onClick(int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {

        // The position captured below stays current because setData refreshes every row.
        holder.bindImages();

        // 点击事件。。。
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time with no null check, so setOnItemClickListener
                // must be called before any row can be tapped.
                listener.onClick(position);
            }
        });
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //将布局转换为view对象
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zhunong, parent, false);
        return new ProductViewHolder(view);
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {


        /**
         * Only the logo and header images are filled by this adapter; the remaining views are
         * looked up but left as the layout has them.
         */
        private ImageView logoView;
        private TextView nameView;
        private TextView detailView;
        private TextView priceView;
        private TextView countView;
        private TextView soldView;
        private ImageView headerView;
        private TextView phoneView;
        private ImageView carView;
        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = findView(R.id.ivLogo);
            nameView = findView(R.id.chanpinmingcheng);
            detailView = findView(R.id.chanpinmiaoshu);
            priceView = findView(R.id.money);
            countView = findView(R.id.shuliang);
            soldView = findView(R.id.yishou);
            headerView = findView(R.id.ivHeader);
            phoneView = findView(R.id.tvNamePhone);
            carView = findView(R.id.ivCar);
        }

        <T extends View> T findView(int resId) {

            // Generic lookup, so each field assignment needs no cast; the type is inferred from
            // the field being assigned.
            return itemView.findViewById(resId);

        }


        /**
         * Loads one fixed image into the logo view and another, cropped to a circle, into the
         * header view. Glide ties each request to its target view, so a recycled row's earlier
         * load is replaced.
         */
        public void bindImages(){

            String imagePath = "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=2803777633,3701062911&fm=26&gp=0.jpg";
            Glide.with(logoView).load(imagePath).into(logoView);

            String imagePath1 = "https://gimg2.baidu.com/image_search/src=http%3A%2F%2F1861.img.pp.sohu.com.cn%2Fimages%2Fblog%2F2011%2F10%2F11%2F13%2F0%2Fu182123959_133ae91b945g214.jpg&refer=http%3A%2F%2F1861.img.pp.sohu.com.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1613101079&t=7e42bfff4d5bfceb75f1df230ad922d1";
            Glide.with(headerView).load(imagePath1).circleCrop().into(headerView);

        }
    }

}
