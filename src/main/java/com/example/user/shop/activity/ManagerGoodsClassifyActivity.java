/*
 * Shows the current user's goods categories in a vertical list and returns the tapped category to
 * the caller. initData loads the list for AppConfig.userId. When the data arrives, the callback
 * replaces classifyList and refreshes the adapter. Each row displays the category name. A tap puts
 * the item in the "result" extra, sets RESULT_OK and closes the screen.
 */
package com.example.user.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.shop.R;
import com.example.user.shop.api.ShopApi;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.bean.GoodsClassifyBean;
import com.jallano.users.common.rxhttp.LoadingObserver2;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理商品分类
 */
@Route(path = "/shop/activity/MangerGoodsClassifyActivity")
public class ManagerGoodsClassifyActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private GoodsClassifyAdapter adapter;
    private List<GoodsClassifyBean> classifyList = new ArrayList<>();
    /**
     * Set only at its declaration and never changed in this class, so every row tap returns a
     * result.
     */
    private boolean selectable = true; // 可选

    @Override
    protected int initLayout() {
        return R.layout.activity_select_goods_classify;
    }

    @Override
    protected void initView() {
        setStatusBarRedColor(Color.parseColor("#ffffff"));
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.sh_line));
        recyclerView.addItemDecoration(decoration);
        adapter = new GoodsClassifyAdapter();
        recyclerView.setAdapter(adapter);
        initHeader("管理分类");
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    protected void initData() {
        // The list belongs to the user id held in AppConfig when the screen loads its data.
        loadGoodsClassify(AppConfig.userId);
    }

    private void loadGoodsClassify(String userId) {
        // The observer flag is true, and each successful response replaces the whole list.
        ShopApi.getGoodsClassify(this, userId, new LoadingObserver2<List<GoodsClassifyBean>>(true) {
            @Override
            public void onNext(@NonNull List<GoodsClassifyBean> goodsClassifyBeans) {
                super.onNext(goodsClassifyBeans);
                // A new list reference is assigned rather than filled in. This works because the
                // adapter reads the classifyList field each time it is called.
                classifyList = goodsClassifyBeans;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Hands the chosen category back to the caller through the "result" extra with RESULT_OK, then
     * closes the screen.
     */
    private void returnResult(GoodsClassifyBean result) {
        Intent intent = new Intent();
        intent.putExtra("result", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    public class GoodsClassifyAdapter extends RecyclerView.Adapter<GoodsClassifyViewHolder> {

        @androidx.annotation.NonNull
        @Override
        public GoodsClassifyViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
            return new GoodsClassifyViewHolder(LayoutInflater.from(ManagerGoodsClassifyActivity.this).inflate(R.layout.item_goods_classify2, parent, false));
        }

        @Override
        public void onBindViewHolder(@androidx.annotation.NonNull GoodsClassifyViewHolder holder, int position) {
            holder.bind(classifyList.get(position), position);
        }

        @Override
        public int getItemCount() {
            // A null list, for example from a null response, gives an empty list instead of an
            // exception.
            if (classifyList == null) {
                return 0;
            }
            return classifyList.size();
        }
    }

    private class GoodsClassifyViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView countText;

        public GoodsClassifyViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvName);
            countText = itemView.findViewById(R.id.tvCount);
        }

        public void bind(GoodsClassifyBean item, int position) {
            nameText.setText(item.getClass_name());
            // The click listener captures the bound item, so a recycled row returns the category
            // it currently shows.
            itemView.setOnClickListener(v -> {
                if (selectable) {
                    returnResult(item);
                }
            });
        }
    }
}
