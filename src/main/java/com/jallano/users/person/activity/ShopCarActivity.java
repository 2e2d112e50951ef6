/*
 * Shows the user's cart as one flat list in which each shop gives a type-0 header row followed by
 * its type-1 product rows, optionally limited to one shop. Each onResume reloads the list from
 * UserApi.getCartList and checks products whose pro_id came in the "pro_id" extra. It then
 * refreshes the adapter, the check-all icon and the total. The adapter, the check-all button and
 * the pay button all read and change the check flags on the shared dataList rows. Paying sends the
 * car_id of every checked product row to the order screen, and the manage button opens
 * ShopDeleteActivity for the same shop.
 */
package com.jallano.users.person.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.ActivityCollector;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.util.DecimalFormatUtils;
import com.jallano.users.common.util.ListUtils;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.person.R;
import com.jallano.users.person.UserApi;
import com.jallano.users.person.adapter.ShopCartAdapter;
import com.jallano.users.person.beans.ShopCarBean;
import com.jallano.users.person.presenter.ShopCarPresenterImpl;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车界面
 */
@Route(path = "/person/activity/ShopCarActivity")
public class ShopCarActivity extends BaseActivity {
    private LinearLayout titleLayout;
    private ImageView backButton;
    private TextView titleView;
    private TextView manageButton;
    private RecyclerView recyclerView;
    private TextView payButton;

    /**
     * Check-all icon. It is set from the adapter's callback, from updateCheckAllState after a
     * load, and by its own click handler, and it is reset to unchecked on every resume.
     */
    ImageView checkAllButton;
    private ShopCartAdapter adapter;
    private int shopId;
    /**
     * Toggle state for the check-all button: each click flips it, and its current value decides
     * whether that click clears every row (true) or checks every row (false).
     */
    private boolean manageMode = false;
    /**
     * Product ids received as strings through the "pro_id" extra; matching product rows start
     * checked after every load.
     */
    private ArrayList<String> proIds = new ArrayList<>();
    /**
     * car_id values of the checked product rows, cleared and rebuilt on each pay click.
     */
    private List<String> selectedCarIds = new ArrayList<>();
    /**
     * Rows handed to the adapter; loadCartData clears and refills this same instance and then
     * calls notifyDataSetChanged, so it is never reassigned.
     */
    private List<ShopCarBean.ShopListBean> dataList = new ArrayList<>();
    /**
     * Total label, passed to the adapter and written by updateTotalAmount.
     */
    private TextView amountView;

    @Override
    protected void initData() {
        titleView.setText("购物车");
        manageButton.setText("管理");
        manageButton.setOnClickListener(v->{
            manageMode = true;
        });
        // Opens ShopDeleteActivity for the same shopId; when the user comes back, onResume reloads
        // the cart, so rows deleted there disappear here.
        manageButton.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(this, ShopDeleteActivity.class);
            intent.putExtra("shop_id", shopId);
            startActivity(intent);
        });
        // Built with mode 0 and the amount view; the delete screen passes 1 and null instead.
        adapter = new ShopCartAdapter(this, dataList, 0, amountView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // After a row is tapped, the adapter reports whether every row is now checked; the icon
        // follows that value and the total is recomputed from dataList.
        adapter.setOnCheckListener(new ShopCartAdapter.CheckListener() {
            @Override
            public void onCheck(boolean isAllCheck) {
                if (isAllCheck){
                    checkAllButton.setImageResource(R.mipmap.checked);
                }else {
                    checkAllButton.setImageResource(R.mipmap.unchecked);
                }
                updateTotalAmount();
            }
        });
    }

    @Override
    protected ShopCarPresenterImpl createPresenter() {
        return null;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_shop_car;
    }

    @Override
    protected void initView() {
        ActivityCollector.addMainActivity(this);
        // Falls back to 0 when no shop_id extra is given; then every shop's lines are shown.
        shopId = getIntent().getIntExtra("shop_id", 0);
        // getStringArrayListExtra returns null when the extra is absent; an empty list makes the
        // matching loop in loadCartData run zero times.
        proIds = getIntent().getStringArrayListExtra("pro_id");
        if (proIds == null) {
            proIds = new ArrayList<>();
        }
        titleLayout = findViewById(R.id.titleLayout);
        backButton = findViewById(R.id.iv_toolbar_left);
        titleView = findViewById(R.id.tv_toolbar_title);
        manageButton = findViewById(R.id.tv_toolbar_right);
        manageButton.setVisibility(View.VISIBLE);
        payButton = findViewById(R.id.payBtn);
        recyclerView = findViewById(R.id.recycler);
        checkAllButton = findViewById(R.id.checkBtn);
        amountView = findViewById(R.id.amountTv);

        // Checks or clears header rows and product rows alike. Example: manageMode is false, so
        // the first click checks every row, shows the checked icon and sets manageMode to true;
        // the next click clears them all.
        checkAllButton.setOnClickListener(v -> {
            if (manageMode) {
                setAllChecked(false);
                manageMode = false;
                checkAllButton.setImageResource(R.mipmap.unchecked);
            } else {
                setAllChecked(true);
                manageMode = true;
                checkAllButton.setImageResource(R.mipmap.checked);
            }
        });
        titleLayout.setBackgroundColor(getResources().getColor(R.color.color_FF4645));
        backButton.setOnClickListener(v -> this.finish());
        // Only product rows (type 1) give a car_id, so a checked shop header adds nothing by
        // itself.
        payButton.setOnClickListener(v -> {
            selectedCarIds.clear();
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).isCheck()) {
                    if (dataList.get(i).getType() == 1) {
                        selectedCarIds.add(String.valueOf(dataList.get(i).getCar_id()));
                    }
                }
            }
            // With no checked product the user gets a toast and stays here; otherwise the ids are
            // joined by ListUtils.toStringNoBrackets and passed to the order-detail route.
            if (selectedCarIds.size() == 0) {
                ToastUtils.showLong("购物车不能为空");
            }
            else {
                String car_ids = ListUtils.toStringNoBrackets(selectedCarIds);
                LogUtils.v("car_ids:" + car_ids);
                RouteNavigator.openOrderDetailWithDefaultType(car_ids);
            }
        });
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The icon is reset before the reload, and updateCheckAllState sets it again once the data
        // arrives. Reloading on every resume picks up changes made in ShopDeleteActivity or on the
        // order screen.
        checkAllButton.setImageResource(R.mipmap.unchecked);
        loadCartData();
    }

    /**
     * The shop header row counts too, so all products are checked when checked + 1 equals the row count.
     */
    private boolean isShopAllChecked(int shop_id) {
        int sum = 0;
        int count = 0;
        for (ShopCarBean.ShopListBean item : dataList) {
            if (item.getShop_id() != shop_id) {
                continue;
            }
            count++;
            if (item.isCheck() && item.getType() == 1) {
                sum++;
            }
        }
        // Example: a header plus two products, both checked, gives count 3 and sum 2, so the
        // result is true; with only one checked, sum is 1 and the result is false.
        return sum + 1 == count;
    }

    /**
     * Requests the cart for AppConfig.userId. The result is observed on the main thread and tied
     * to this activity's lifecycle through RxLife, and onNext rebuilds dataList from it.
     */
    private void loadCartData() {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", AppConfig.userId);
        UserApi.getCartList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(this))
                .subscribe(new LoadingObserver<ShopCarBean>(this) {
                    @Override
                    public void onNext(@NonNull ShopCarBean response) {
                        // Cleared first so that repeated resumes do not append duplicate rows.
                        dataList.clear();
                        List<ShopCarBean.ShopListBean> list = response.getShopList();
                        for (int i = 0; i < list.size(); i++) {
                            if (shopId != 0 && list.get(i).getShop_id() != shopId) {
                                continue;
                            }
                            // The header row carries only type, shop id and shop name.
                            ShopCarBean.ShopListBean shop = new ShopCarBean.ShopListBean();
                            shop.setType(0);
                            shop.setShop_id(list.get(i).getShop_id());
                            shop.setShop_name(list.get(i).getShop_name());
                            dataList.add(shop);
                            for (int j = 0; j < list.get(i).getProList().size(); j++) {
                                // Each product becomes its own row that copies the shop id and
                                // name together with the cart and product fields from the nested
                                // list.
                                ShopCarBean.ShopListBean pro = new ShopCarBean.ShopListBean();
                                pro.setType(1);
                                pro.setShop_id(list.get(i).getShop_id());
                                pro.setShop_name(list.get(i).getShop_name());
                                pro.setCar_id(list.get(i).getProList().get(j).getCar_id());
                                pro.setPro_id(list.get(i).getProList().get(j).getPro_id());
                                pro.setCar_num(list.get(i).getProList().get(j).getCar_num());
                                pro.setCar_delivered(list.get(i).getProList().get(j).getCar_delivered());
                                pro.setPro_name(list.get(i).getProList().get(j).getPro_name());
                                pro.setPro_logo(list.get(i).getProList().get(j).getPro_logo());
                                pro.setPro_describe(list.get(i).getProList().get(j).getPro_describe());
                                pro.setPro_sale_price(list.get(i).getProList().get(j).getPro_sale_price());
                                pro.setPro_stock(list.get(i).getProList().get(j).getPro_stock());
                                // The extras hold strings, so pro_id is turned into a string
                                // before comparing. Example: pro_id 37 becomes "37" and matches an
                                // extra of "37".
                                for (int k = 0; k < proIds.size(); k++) {
                                    if (("" + pro.getPro_id()).equals(proIds.get(k))) {
                                        pro.setCheck(true);
                                        break;
                                    }
                                }
                                dataList.add(pro);
                                // Called after each product row is added, so isShopAllChecked
                                // counts only the rows added so far. A shop with no products never
                                // reaches this call and its header stays unchecked.
                                if (isShopAllChecked(shop.getShop_id())) {
                                    shop.setCheck(true);
                                }
                            }
                            // Only the first shop with a matching id is used; 0 (the cart from Mine) shows every shop.
                            if (shopId != 0) {
                                break;
                            }
                        }
                        LogUtils.v("list:" + dataList.size());
                        adapter.notifyDataSetChanged();
                        // The icon and total come from the rebuilt rows, including the products
                        // pre-checked from proIds.
                        updateCheckAllState();
                        updateTotalAmount();
                    }
                });
    }

    /**
     * Counts header rows as well as product rows, so the checked icon needs every row checked. An
     * empty list gives 0 == 0 and shows the checked icon.
     */
    private void updateCheckAllState() {
        int count = 0;
        for (ShopCarBean.ShopListBean bean : dataList) {
            if (bean.isCheck()) {
                count ++;
            }
        }
        if (count == dataList.size()) {
            checkAllButton.setImageResource(R.mipmap.checked);
        }
        else {
            checkAllButton.setImageResource(R.mipmap.unchecked);
        }
    }

    /**
     * Adds car_num × pro_sale_price over checked product rows only. Example: 2 × 9.5 plus 1 × 3
     * gives 22.0, which is formatted by DecimalFormatUtils.formatTwoDecimals.
     */
    private void updateTotalAmount() {
        double sum = 0.0d;
        for (int i = 0; i < dataList.size(); i++) {
            ShopCarBean.ShopListBean bean = dataList.get(i);
            if (bean.getType() == 1 && bean.isCheck()) {
                sum += bean.getCar_num() * bean.getPro_sale_price();
            }
        }
        amountView.setText(DecimalFormatUtils.formatTwoDecimals(sum));
    }

    /**
     * Also sets shop headers, refreshes the list and recomputes the total; callers set the
     * check-all icon themselves.
     */
    private void setAllChecked(boolean isCheck) {
        for (ShopCarBean.ShopListBean bean : dataList) {
            bean.setCheck(isCheck);
        }
        adapter.notifyDataSetChanged();
        updateTotalAmount();
    }
}
