/*
 * Shows one shop product as a pager page, with its cover image, name, sale price and a
 * struck-through cost price, and opens the product's detail screen when the page is tapped. The
 * product travels in the fragment arguments. initView finds the views, initData reads the product
 * back and sets the tap handler, and initListener fills the views, so it needs both of the others
 * to have run first.
 */
package com.jallano.users.home;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.user.shop.activity.self_support.TalriRenBean;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.R;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.common.util.RouteNavigator;

/**
 * One product page in the goods pager. The product comes through the constructor and is kept in
 * the arguments, so the fragment must be built with a non-null product.
 */
public class GoodsItemFragment extends BaseFragment {
    private RelativeLayout container;
    private TextView nameView;
    private QMUIRadiusImageView coverView;
    private TextView priceView;
    private TextView costView;
    /**
     * Filled from the arguments in initData and null until then; the tap handler and initListener
     * both read it.
     */
    private TalriRenBean.DataBean.ProListBean product;

    /**
     * For the system, which re-creates the fragment with its saved arguments.
     */
    public GoodsItemFragment() {
    }

    /**
     * Only puts the product into the arguments; the field itself is set later in initData, so the
     * same read path serves both a fresh fragment and one re-created by the system.
     */
    public GoodsItemFragment(TalriRenBean.DataBean.ProListBean productBean) {
        Bundle args = new Bundle();
        args.putSerializable("product", productBean);
        setArguments(args);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_goods_list;
    }

    @Override
    public void initData(View view) {
        // Throws NullPointerException if the fragment came from the empty constructor and no
        // arguments were set.
        product = (TalriRenBean.DataBean.ProListBean) getArguments().getSerializable("product");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product id is converted to a string and passed with the fixed value 1 and
                // the product's type.
                RouteNavigator.openGoodsDetail(String.valueOf(product.getPro_id()), 1, product.getPro_type());
            }
        });
    }

    @Override
    public void initListener(View view) {
        Glide.with(ResourceUtils.getContext())
                .load(product.getPro_logo())
                .into(coverView);
        nameView.setText(String.valueOf(product.getPro_name()));
        priceView.setText(String.valueOf(product.getPro_sale_price()));
        // Only the cost price gets the ¥ prefix; the sale price shows its bare value.
        costView.setText("¥" + String.valueOf(product.getPro_cost_price()));
        // setFlags replaces the paint's whole flag set with just the strike-through flag.
        costView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void initView(View view) {
        nameView = view.findViewById(R.id.tv_goods_name);
        coverView = view.findViewById(R.id.iv_goods_img);
        priceView = view.findViewById(R.id.tv_sale_price);
        costView = view.findViewById(R.id.tv_cost_price);
    }
}
