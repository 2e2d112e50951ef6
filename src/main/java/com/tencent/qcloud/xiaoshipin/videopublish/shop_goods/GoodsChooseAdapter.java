/*
 * Renders one class's products as rows in a RecyclerView and forwards row taps. onCreateViewHolder
 * inflates item_goods_choose, the ViewHolder looks up its views once, and onBindViewHolder fills
 * them from the product at that position, loading the logo with Glide and choosing the tick icon
 * from the product's check flag. Taps go to the listener set through setOnItemClickListener;
 * ShopGoodsAdapter uses that to add the class index.
 */
package com.tencent.qcloud.xiaoshipin.videopublish.shop_goods;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.common.util.ResourceUtils;
import com.tencent.qcloud.xiaoshipin.R;
import com.tencent.qcloud.xiaoshipin.videopublish.ShopGoodsBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 视频发布添加商品列表界面
 */
public class GoodsChooseAdapter extends RecyclerView.Adapter<GoodsChooseAdapter.ViewHolder> {
    /**
     * The list passed in is read directly for size and binding; after it changes the adapter must
     * be notified for rows to refresh.
     */
    private final List<ShopGoodsBean.DataBean.ClassListBean.ProListBean> mGoodsChooseList;
    /**
     * Optional; while null, taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public GoodsChooseAdapter(List<ShopGoodsBean.DataBean.ClassListBean.ProListBean> mGoodsChooseList) {
        this.mGoodsChooseList = mGoodsChooseList;
    }

    @Override
    public int getItemCount() {
        return mGoodsChooseList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, final int position) {
        // 当前数据
        ShopGoodsBean.DataBean.ClassListBean.ProListBean proListBean = mGoodsChooseList.get(position);
        // The same default image covers both the load in progress and a failed or missing logo
        // URL.
        Glide.with(ResourceUtils.getContext())
                .load(proListBean.getPro_logo())
                .placeholder(R.mipmap.icon_default_fang)
                .error(R.mipmap.icon_default_fang)
                .into(holder.qivGoodsPic);
        holder.tvGoodsName.setText(proListBean.getPro_name());
        holder.tvGoodsDesc.setText(proListBean.getPro_describe());
        // Numbers are concatenated into fixed labels without formatting, e.g. a sale price of 9.9
        // shows as 9.9元.
        holder.tvGoodsPrice.setText(proListBean.getPro_sale_price() + "元");
        holder.tvGoodsNum.setText("库存剩余" + proListBean.getPro_stock() + "件 已售" + proListBean.getPro_sales() + "件");
        // The check flag is only read here; this adapter never changes it, so a selection must be
        // set on the product and the row rebound to show.
        if (proListBean.isCheck()) {
            holder.ivChoose.setImageResource(R.drawable.icon_goods_choose);
        } else {
            holder.ivChoose.setImageResource(R.drawable.icon_goods_no_choose);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time, which is the row's index in
                // mGoodsChooseList.
                if (onItemClickListener != null) onItemClickListener.onItemClick(position);
            }
        });
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_goods_choose, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        QMUIRadiusImageView qivGoodsPic;
        TextView tvGoodsName;
        TextView tvGoodsDesc;
        TextView tvGoodsNum;
        TextView tvGoodsPrice;
        ImageView ivChoose;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            qivGoodsPic = itemView.findViewById(R.id.qiv_goods_pic);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            tvGoodsDesc = itemView.findViewById(R.id.tv_goods_desc);
            tvGoodsNum = itemView.findViewById(R.id.tv_goods_num);
            tvGoodsPrice = itemView.findViewById(R.id.tv_goods_price);
            ivChoose = itemView.findViewById(R.id.iv_choose);
        }
    }

    // 声明点击接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
