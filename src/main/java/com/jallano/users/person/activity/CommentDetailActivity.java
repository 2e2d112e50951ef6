/*
 * Shows the reviews for a single order item. initView reads the "order_detail_id" extra, binds the
 * product header views, attaches commentList to the recycler through its adapter, and then starts
 * the request. The response is observed on the main thread. It fills the shop name, logo, product
 * name, description and price, then replaces the contents of commentList and notifies the adapter.
 * initData, onClick, onComplete and onFailure have empty bodies, so nothing runs on completion,
 * failure or clicks.
 */
package com.jallano.users.person.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.person.R;
import com.jallano.users.person.beans.CommentDetailBean;
import com.jallano.users.person.UserApi;
import com.jallano.users.person.adapter.CommentDetailAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleTv;
    private ImageView imgIv;
    private TextView nameTv;
    private TextView desTv;
    private TextView priceNumTv;

    private RecyclerView recyclerComment;
    private CommentDetailAdapter adapter;

    /**
     * The adapter is built with this same list object, so the response must refill it in place
     * rather than assign a new list, or the adapter would keep showing the old rows.
     */
    private List<CommentDetailBean.CommentListBean> commentList = new ArrayList<>();

    private String orderDetailId;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected void initView() {
        setStatusBarRedColor(Color.parseColor("#ffffff"));
        // The extra is read as a String. If it is absent, the request map carries a null value for
        // order_detail_id.
        orderDetailId = getIntent().getStringExtra("order_detail_id");
        initHeader("评价详情");

        titleTv = findViewById(R.id.titleTv);
        imgIv = findViewById(R.id.img);
        nameTv = findViewById(R.id.nameTv);
        desTv = findViewById(R.id.desTv);
        priceNumTv = findViewById(R.id.priceNumTv);

        recyclerComment = findViewById(R.id.recycle_comment);
        recyclerComment.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentDetailAdapter(this, commentList);
        recyclerComment.setAdapter(adapter);

        // The request starts only after the adapter is attached, because onNext calls
        // adapter.notifyDataSetChanged() and writes to the header views found just above.
        loadCommentDetail();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    private void loadCommentDetail() {
        Map<String, Object> mapType = new HashMap<>();
        mapType.put("order_detail_id", orderDetailId);
        // The observer runs on the main thread because every step in onNext touches views.
        UserApi.getCommentDetail(mapType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<CommentDetailBean>() {
                    @Override
                    public void onNext(@NonNull final CommentDetailBean mBean) {
                        titleTv.setText(mBean.getProMap().getShop_name());
                        GlideEngine.getInstance().loadRoundedImage(CommentDetailActivity.this,
                                mBean.getProMap().getPro_logo(), imgIv, 5);
                        nameTv.setText(mBean.getProMap().getPro_name());
                        desTv.setText(mBean.getProMap().getPro_describe());
                        // The price is concatenated as-is between the two symbols, so a sale price
                        // of 12.5 shows as "¥12.5元" with no rounding or fixed decimals.
                        priceNumTv.setText("¥" + mBean.getProMap().getPro_sale_price() + "元");

                        // Clearing before addAll makes a repeated response replace the rows
                        // instead of appending duplicates.
                        commentList.clear();
                        commentList.addAll(mBean.getCommentList());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onClick(View view) {

    }
}
