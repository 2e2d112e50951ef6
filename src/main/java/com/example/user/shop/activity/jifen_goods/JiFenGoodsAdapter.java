/*
 * Binds the exchangeable products into grid cells showing image, name, price, stock and redeemed
 * count, and reports taps by adapter position to an optional listener. The adapter keeps the list
 * it is given rather than copying it, so changes the presenter makes to that list appear after
 * notifyDataSetChanged.
 */
package com.example.user.shop.activity.jifen_goods;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.shop.R;
import com.example.user.shop.activity.self_support.TalriRenBean;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.common.util.ResourceUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JiFenGoodsAdapter extends RecyclerView.Adapter<JiFenGoodsAdapter.GoodsViewHolder> {
    /**
     * The presenter's own list, held by reference.
     */
    private final List<TalriRenBean.DataBean.ProListBean> goods;

    public JiFenGoodsAdapter(List<TalriRenBean.DataBean.ProListBean> list) {
        this.goods = list;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull GoodsViewHolder holder, int position) {
        TalriRenBean.DataBean.ProListBean proListBean = goods.get(position);
        // The default image stands in while loading and when the logo cannot be loaded.
        Glide.with(ResourceUtils.getContext())
                .load(proListBean.getPro_logo())
                .placeholder(R.mipmap.icon_default_fang)
                .error(R.mipmap.icon_default_fang)
                .into(holder.imageView);
        holder.nameText.setText(proListBean.getPro_name());
        holder.nameText.setText(proListBean.getPro_name());

        double price = proListBean.getPro_sale_price();
        int pro_integral = proListBean.getPro_integral();

        // For example, 500 points and a price of 9.9 show "500积分+9.9元"; a price of 0 shows
        // "500积分".
        if (price > 0) {
            holder.priceText.setText(pro_integral + "积分+" + price + "元");
        } else {
            holder.priceText.setText(pro_integral + "积分");
        }

        holder.stockText.setText("库存 " + proListBean.getPro_stock());
        holder.salesText.setText("已兑换 " + proListBean.getPro_sales());

        // The position is captured at bind time. With no listener set, taps are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnItemClick(position);
                }
            }
        });
    }

    @NonNull
    @NotNull
    @Override
    public GoodsViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(ResourceUtils.getContext())
                .inflate(R.layout.item_jifen_goods, parent, false);
        return new GoodsViewHolder(view);
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        QMUIRadiusImageView imageView;
        TextView nameText;
        TextView priceText;
        TextView stockText;
        TextView salesText;

        public GoodsViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.qiv_goods);
            nameText = itemView.findViewById(R.id.tv_goods_name);
            priceText = itemView.findViewById(R.id.tv_goods_price);
            stockText = itemView.findViewById(R.id.tv_all_num);
            salesText = itemView.findViewById(R.id.tv_sale_num);
        }
    }
}
