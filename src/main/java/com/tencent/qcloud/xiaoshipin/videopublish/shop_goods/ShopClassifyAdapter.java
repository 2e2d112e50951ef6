/*
 * Shows the shop's product classes as a selectable text list. Each row's text is the class name,
 * and its background and text colors follow the class's check flag, which getShopGoods sets on the
 * first class by default. Taps report the row position to an optional listener; the adapter itself
 * never changes the flag.
 */
package com.tencent.qcloud.xiaoshipin.videopublish.shop_goods;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.xiaoshipin.R;
import com.tencent.qcloud.xiaoshipin.videopublish.ShopGoodsBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 视频发布添加商品商家商品分类列表界面
 */
public class ShopClassifyAdapter extends RecyclerView.Adapter<ShopClassifyAdapter.ViewHolder> {
    /**
     * Rows reflect changes to this list only after the adapter is notified.
     */
    private final List<ShopGoodsBean.DataBean.ClassListBean> mShopClassifyList;
    private ShopClassifyAdapter.OnItemClickListener onItemClickListener;

    public ShopClassifyAdapter(List<ShopGoodsBean.DataBean.ClassListBean> mShopClassifyList) {
        this.mShopClassifyList = mShopClassifyList;
    }

    @Override
    public int getItemCount() {
        return mShopClassifyList.size();
    }

    public void setOnItemClickListener(ShopClassifyAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ShopClassifyAdapter.ViewHolder holder, final int position) {
        // 当前的数据
        ShopGoodsBean.DataBean.ClassListBean classListBean = mShopClassifyList.get(position);
        holder.tvClassify.setText(classListBean.getClass_name());
        // 判断选中颜色
        if (classListBean.isCheck()) {
            holder.tvClassify.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.tvClassify.setTextColor(Color.parseColor("#FF362E"));
        } else {
            holder.tvClassify.setBackgroundColor(Color.parseColor("#f5f5f5"));
            holder.tvClassify.setTextColor(Color.parseColor("#696868"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this row was bound; moving the check
                // between classes is left to the listener.
                if (onItemClickListener != null) onItemClickListener.onItemClick(position);
            }
        });
    }

    @NonNull
    @NotNull
    @Override
    public ShopClassifyAdapter.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView add the row itself while parent still supplies the
        // layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_classify, parent, false);
        return new ShopClassifyAdapter.ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvClassify;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            tvClassify = itemView.findViewById(R.id.tv_classify);
        }
    }

    // 声明点击接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
