/*
 * Lists a shop's addresses from ShopApi and, when a row is tapped, hands the chosen
 * ShopAddressBean back to the calling activity and closes. initView reads buyFromType from the
 * intent and builds the list and its adapter. initData then reads the shop id and calls
 * loadAddresses, whose response replaces the adapter's rows. The request's type depends on
 * buyFromType, so initView has to run before initData. The inner view holder binds one address per
 * row and routes taps to returnResult.
 */
package com.example.user.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/shop/activity/ShopAddressListActivity")
public class ShopAddressListActivity extends BaseActivity {

    private RecyclerView rv;
    private AddressListAdapter adapter;
    /**
     * Starts as true and is not changed in this file, so every row tap returns a result.
     */
    private boolean selectMode=true;// 为true时点击条目返回所选地址

    @Override
    protected void initData() {
        // 店铺ID
        String caption_id=  getIntent().getStringExtra("id");

        // getStringExtra gives null when the "id" extra is missing, and that null is passed on to
        // the request unchanged.
        loadAddresses(caption_id);
    }

    private void loadAddresses(String caption_id) {
        Map<String,String> map=new HashMap<>();
        map.put("shop_id",caption_id);

        // The type is sent as an empty string by default; only buyFromType 2 switches it to "5".
        String type="";
        if (buyFromType==2){
            type="5";
        }
        // Each response replaces the whole list through setData, after the observer's own onNext
        // has run.
        ShopApi.getShopAddress(this, caption_id, type, new LoadingObserver2<List<ShopAddressBean>>(true) {
            @Override
            public void onNext(@NonNull List<ShopAddressBean> beans) {
                super.onNext(beans);
                adapter.setData(beans);
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_shop_address_list;
    }

    /**
     * Defaults to 0 when the intent carries no "buyFromType" extra; only the value 2 changes the
     * request.
     */
    private int buyFromType;

    @Override
    protected void initView() {
        setStatusBarRedColor(Color.parseColor("#ffffff"));
        // Read here rather than in initData because loadAddresses, called from initData, needs it.
        buyFromType=getIntent().getIntExtra("buyFromType",0);

        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));

        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.sh_line));
        rv.addItemDecoration(decoration);

        adapter = new AddressListAdapter();
        rv.setAdapter(adapter);

        initHeader("管理地址");
    }

    // 地址选择回调
    private void returnResult(ShopAddressBean address) {
        Intent intent = new Intent();
        // The caller reads the chosen address from the "result" extra; putExtra only accepts a
        // ShopAddressBean because it is Parcelable or Serializable.
        intent.putExtra("result", address);
        setResult(RESULT_OK, intent);
        finish();
    }

    private class AddressViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPhone, tv0,tvName, tvAddress;
        private ImageView ivSelect;



        public AddressViewHolder(@androidx.annotation.NonNull View itemView) {
            super(itemView);
            tvPhone = itemView.findViewById(R.id.tvPhone);
            tv0 = itemView.findViewById(R.id.tv0);

            tvName = itemView.findViewById(R.id.tvName);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            ivSelect = itemView.findViewById(R.id.ivSelect);
        }

        /**
         * The click listener is set again on every bind, so a recycled row always returns the
         * address it currently shows.
         */
        public void bind(ShopAddressBean address, int position) {
            tvName.setText(address.getAddress_person());
            tvPhone.setText(address.getAddress_phone());
            tvAddress.setText(address.getAddress_detail());

            itemView.setOnClickListener(v -> {
                if (selectMode) { // 选择模式：点击项目回调

                    returnResult(address);
                }
            });
        }
    }

    public class AddressListAdapter extends RecyclerView.Adapter<ShopAddressListActivity.AddressViewHolder> {
        /**
         * Owned by the adapter: setData copies the elements into this list, so later changes to
         * the caller's list do not show here.
         */
        private List<ShopAddressBean> items=new ArrayList<>();


        @androidx.annotation.NonNull
        @Override
        public ShopAddressListActivity.AddressViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
            return new ShopAddressListActivity.AddressViewHolder(
                    LayoutInflater.from(ShopAddressListActivity.this)
                            .inflate(R.layout.item_shop_address, parent, false));
        }

        @Override
        public void onBindViewHolder(@androidx.annotation.NonNull ShopAddressListActivity.AddressViewHolder holder,
                                     int position) {
            holder.bind(items.get(position),position);
        }

        @Override
        public int getItemCount() {
            return items==null?0:items.size();
        }

        /**
         * shopAddressBeans must not be null, because ArrayList.addAll throws NullPointerException
         * on it.
         */
        public void setData(List<ShopAddressBean> shopAddressBeans) {
            items.clear();
            items.addAll(shopAddressBeans);
            // Redraws every row, since the whole list may have changed.
            notifyDataSetChanged();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }


    @Override
    protected View getStatus_bar() {
        return null;
    }

}
