/*
 * Shows TalriRen products from a ProListBean list in item_qg_goods rows with an image, a name, a
 * sale price and a struck-through cost price. Row taps go by position to a
 * ProductAdapter.ItemClickListener. The product list is held by reference and read on each bind,
 * so changes to it appear only after a notify call.
 */
package com.jallano.users.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.user.shop.activity.self_support.TalriRenBean;
import com.jallano.users.R;
import com.jallano.users.common.util.ResourceUtils;
import app.talriren.ProductAdapter;

import java.util.List;

public class TalriRenGoodsAdapter extends RecyclerView.Adapter<TalriRenGoodsAdapter.GoodsViewHolder> {
    private final List<TalriRenBean.DataBean.ProListBean> products;
    private ProductAdapter.ItemClickListener clickListener;

    public TalriRenGoodsAdapter(List<TalriRenBean.DataBean.ProListBean> goods) {
        this.products = goods;
    }

    public interface OnGoodsClickListener {
        void OnItemClick(int Position);
    }

    //商品item点击事件

    public void setOnItemClickListener(ProductAdapter.ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public void onBindViewHolder(@NonNull GoodsViewHolder holder, final int position) {

        TalriRenBean.DataBean.ProListBean bean = products.get(position);

        // Glide clears any earlier request on this ImageView when it loads into it, so a recycled
        // row stops showing the previous product's image once the new one loads.
        Glide.with(ResourceUtils.getContext()).load(bean.getPro_logo()).into(holder.productImage);
        holder.nameText.setText(bean.getPro_name());
        // The sale price is shown as the plain number, while the cost price gets a ¥ prefix.
        holder.salePriceText.setText(String.valueOf(bean.getPro_sale_price()));
        holder.costPriceText.setText("¥" + String.valueOf(bean.getPro_cost_price()));
        // setFlags replaces the paint's flags with strike-through alone; because it runs on every
        // bind, a recycled holder keeps the same look.
        holder.costPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        //添加点击事件

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is the one captured at bind time, and clickListener must be set
                // first, because it is called without a null check.
                clickListener.OnItemClick(position);

            }
        });
    }

    @NonNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qg_goods, parent, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView productImage;
        TextView nameText;
        TextView salePriceText;
        TextView costPriceText;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            this.productImage = (ImageView) itemView.findViewById(R.id.iv_goods_img);
            this.nameText = (TextView) itemView.findViewById(R.id.tv_goods_name);
            this.salePriceText = (TextView) itemView.findViewById(R.id.tv_sale_price);
            this.costPriceText = (TextView) itemView.findViewById(R.id.tv_cost_price);
        }
    }
}
