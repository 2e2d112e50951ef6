/*
 * Lists the current user's goods categories and returns the tapped one to the caller. initData
 * fetches the list once. The callback swaps in the new list and refreshes the adapter, and each
 * row's click finishes the activity with RESULT_OK and the chosen bean under the result extra.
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

@Route(path = "/shop/activity/SelectGoodsClassifyActivity")
public class SelectGoodsClassifyActivity extends BaseActivity {

    private RecyclerView rv;
    /**
     * Replaced as a whole by the fetch callback instead of being changed in place; getItemCount
     * treats null as an empty list.
     */
    private List<GoodsClassifyBean> classifies = new ArrayList<>();
    private ClassifyAdapter adapter;
    /**
     * Row taps return a result only while this is true; it starts as true.
     */
    private boolean clickable = true;

    @Override
    protected int initLayout() {
        return R.layout.activity_select_goods_classify;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setStatusBarRedColor(Color.parseColor("#ffffff"));
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.sh_line));
        rv.addItemDecoration(decoration);
        adapter = new ClassifyAdapter();
        rv.setAdapter(adapter);
        initHeader("管理分类");
    }

    @Override
    protected void initData() {
        // The user id comes from AppConfig's static field here, not from loadUserId.
        loadClassify(AppConfig.userId);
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


    private void loadClassify(String userId) {
        // The list is stored only after super.onNext runs. notifyDataSetChanged redraws every row,
        // since the whole list may have changed.
        ShopApi.getGoodsClassify(this, userId, new LoadingObserver2<List<GoodsClassifyBean>>(true) {
            @Override
            public void onNext(@NonNull List<GoodsClassifyBean> list) {
                super.onNext(list);
                classifies = list;
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void finishWithResult(GoodsClassifyBean bean) {
        Intent intent = new Intent();
        // Callers read the category back from the result extra; putting the bean there needs it to
        // be Parcelable or Serializable.
        intent.putExtra("result", bean);
        setResult(RESULT_OK, intent);
        finish();
    }


    public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyViewHolder> {

        @Override
        public void onBindViewHolder(@androidx.annotation.NonNull ClassifyViewHolder holder, int position) {
            holder.bind(classifies.get(position), position);
        }

        @Override
        public int getItemCount() {
            return classifies == null ? 0 : classifies.size();
        }

        @androidx.annotation.NonNull
        @Override
        public ClassifyViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
            return new ClassifyViewHolder(LayoutInflater.from(SelectGoodsClassifyActivity.this).inflate(R.layout.item_goods_classify2, parent, false));
        }

    }

    private class ClassifyViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView countText;

        public ClassifyViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvName);
            countText = itemView.findViewById(R.id.tvCount);
        }

        public void bind(GoodsClassifyBean bean, int position) {
            nameText.setText(bean.getClass_name());

            // The listener is set again on every bind, so a recycled row returns the bean it
            // currently shows.
            itemView.setOnClickListener(v -> {
                if (clickable) {
                    finishWithResult(bean);
                }
            });
        }

    }
}
