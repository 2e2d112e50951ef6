/*
 * Lists every product class with its own nested product list, turning a tap on a product into a
 * class and product index pair. Each bound row sets the class name, gives its inner RecyclerView a
 * vertical LinearLayoutManager and a new GoodsChooseAdapter over that class's products, and wires
 * that adapter's clicks to OnGoodsChooseListener. The pair matches the indexes
 * VideoAddGoodsPresenter.setGoodsChoose takes.
 */
package com.tencent.qcloud.xiaoshipin.videopublish.shop_goods;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallano.users.common.util.ResourceUtils;
import com.tencent.qcloud.xiaoshipin.R;
import com.tencent.qcloud.xiaoshipin.videopublish.ShopGoodsBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 视频发布添加商品列表界面
 */
public class ShopGoodsAdapter extends RecyclerView.Adapter<ShopGoodsAdapter.ViewHolder> {
    private final List<ShopGoodsBean.DataBean.ClassListBean> mShopClassifyList;
    /**
     * Called with no null check on every product tap, so it must be non-null.
     */
    private final OnGoodsChooseListener mOnGoodsChooseListener;

    public ShopGoodsAdapter(List<ShopGoodsBean.DataBean.ClassListBean> mShopClassifyList, OnGoodsChooseListener onGoodsChooseListener) {
        this.mShopClassifyList = mShopClassifyList;
        this.mOnGoodsChooseListener = onGoodsChooseListener;
    }

    @Override
    public int getItemCount() {
        return mShopClassifyList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ShopGoodsAdapter.ViewHolder holder, final int position) {
        // 当前的数据
        ShopGoodsBean.DataBean.ClassListBean classListBean = mShopClassifyList.get(position);
        holder.tvClassify.setText(classListBean.getClass_name());
        // 加载商品
        holder.rvGoods.setLayoutManager(new LinearLayoutManager(ResourceUtils.getContext()));
        GoodsChooseAdapter adapter = new GoodsChooseAdapter(classListBean.getProList());
        holder.rvGoods.setAdapter(adapter);
        // 设置点击监听
        adapter.setOnItemClickListener(new GoodsChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int gPosition) {
                // position is the outer class row and gPosition the product row inside it; for
                // example the third product of the second class arrives as (1, 2).
                mOnGoodsChooseListener.onGoodsChoose(position, gPosition);
            }
        });
    }

    @NonNull
    @NotNull
    @Override
    public ShopGoodsAdapter.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_goods, parent, false);
        return new ShopGoodsAdapter.ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvClassify;
        RecyclerView rvGoods;

        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            tvClassify = itemView.findViewById(R.id.tv_classify);
            rvGoods = itemView.findViewById(R.id.rv_goods);
        }
    }

    // 声明点击接口
    public interface OnGoodsChooseListener {
        void onGoodsChoose(int cPosition, int gPosition);
    }
}
