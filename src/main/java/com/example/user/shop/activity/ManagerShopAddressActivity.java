/*
 * Shows the delivery addresses of one shop, read from the "shop_id" extra, in a vertical
 * RecyclerView. The list comes from ShopApi, and each result replaces the whole list before the
 * adapter is refreshed. Each row shows the contact name, the detail and the phone, plus an edit
 * button. The add button and each row's edit button both open their screens with request code
 * 1001. A successful result from either screen triggers a fresh load, so the list always reflects
 * the server after a change.
 */
package com.example.user.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.shop.R;
import com.example.user.shop.api.ShopApi;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.bean.ShopAddressBean;
import com.jallano.users.common.rxhttp.LoadingObserver2;
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.common.util.RouteNavigator;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理地址页面
 */
@Route(path = "/shop/activity/ManagerShopAddressActivity")
public class ManagerShopAddressActivity extends BaseActivity {

    /**
     * Created in initView; both the decoration and the adapter work through it.
     */
    private RecyclerView recyclerView;
    /**
     * Replaced as a whole by each load rather than changed in place; the adapter reads this field
     * on every call, so swapping the reference is enough.
     */
    private List<ShopAddressBean> addresses = new ArrayList<>();
    private AddressAdapter adapter;
    /**
     * Read from the launching intent and reused for every reload and for the add screen.
     */
    String shopId;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    @Override
    protected void initData() {
        // shopId is taken here and the first load starts immediately; the load callback uses
        // adapter, which initView creates.
        shopId = getIntent().getStringExtra("shop_id");
        loadAddresses(shopId);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_mananger_shop_address;
    }

    @Override
    protected void initView() {
        setStatusBarRedColor(Color.parseColor("#AF9268"));
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds extra space under the last row and a 1px gap elsewhere, so the sh_line drawable
        // paints a thin line between rows. With 3 rows, index 2 gets 70dp of bottom space (likely
        // so it clears the add button) and indexes 0 and 1 get 1px.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int index = parent.getChildAdapterPosition(view);
                // adapter is assigned further down in initView, but offsets are only asked for
                // during layout, after initView has finished.
                if (index == adapter.getItemCount() - 1) {
                    outRect.bottom = DensityUtils.dp2px(ManagerShopAddressActivity.this, 70);
                } else {
                    //绘制 虚线 间隔
                    outRect.bottom = 1;
                }

            }
        };
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.sh_line));
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new AddressAdapter();
        recyclerView.setAdapter(adapter);

        initHeader("管理地址");
        // Uses the same request code 1001 as editing, so one branch in onActivityResult covers
        // both screens.
        findViewById(R.id.tvAddAddress).setOnClickListener(v -> {
            RouteNavigator.openAddShopAddress(ManagerShopAddressActivity.this, 1001, shopId);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any canceled or other result leaves the current list as it is.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            loadAddresses(shopId);
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }

    private void returnAddress(ShopAddressBean address) {
        Intent intent = new Intent();
        intent.putExtra("result", address);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void loadAddresses(String shopId) {
        Map<String, String> map = new HashMap<>();
        map.put("shop_id", shopId);
        // LoadingObserver2 built with true; on success the fetched list becomes the source for the
        // adapter and a full rebind follows.
        ShopApi.getShopAddress(this, shopId, "", new LoadingObserver2<List<ShopAddressBean>>(this, "", true) {
            @Override
            public void onNext(@NonNull List<ShopAddressBean> shopAddressBeans) {
                super.onNext(shopAddressBeans);
                addresses = shopAddressBeans;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Request code 1001 makes a successful edit reload the list through onActivityResult.
     */
    private void editAddress(ShopAddressBean address) {
        RouteNavigator.openEditShopAddress(this, 1001, address);
    }



    public class AddressAdapter extends RecyclerView.Adapter<AddressViewHolder> {
        @androidx.annotation.NonNull
        @Override
        public AddressViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
            return new AddressViewHolder(LayoutInflater.from(ManagerShopAddressActivity.this).inflate(R.layout.item_manager_shop_address, parent, false));
        }

        @Override
        public void onBindViewHolder(@androidx.annotation.NonNull AddressViewHolder holder, int position) {
            holder.bind(addresses.get(position), position);
        }

        @Override
        public int getItemCount() {
            // Treats a null list as empty, so the adapter shows no rows instead of failing.
            return addresses == null ? 0 : addresses.size();
        }
    }

    private class AddressViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView addressView;
        private TextView editView;

        public AddressViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
            addressView = itemView.findViewById(R.id.tvAddress);
            editView = itemView.findViewById(R.id.tvEdit);
        }

        public void bind(ShopAddressBean address, int index) {
            nameView.setText(address.getAddress_person());
            // The detail and the phone share one line, separated by a single space.
            addressView.setText(address.getAddress_detail() + " " + address.getAddress_phone());
            // The listener captures this row's bean, so each rebind points the button at the
            // address now shown.
            editView.setOnClickListener(v -> {
                editAddress(address);
            });

        }
    }
}
