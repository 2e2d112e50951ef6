/*
 * Lets the user pick cart lines and delete them. The cart is loaded the same way as in
 * ShopCarActivity, as header rows of type 0 and product rows of type 1, without stock or
 * pre-checked products, and shown with adapter mode 1. The delete button opens a reused confirm
 * dialog, and confirming collects the car_id of each checked product row, calls UserApi.deleteCart
 * and, on success, loads the cart again. The list loads once in initView and again after each
 * successful delete.
 */
package com.jallano.users.person.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.util.ListUtils;
import com.jallano.users.common.widget.ConfirmDialog;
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
 * 商户购物车管理，删除商品
 */
@Route(path = "/person/activity/ShopDeleteActivity")
public class ShopDeleteActivity extends BaseActivity {

    private ImageView backButton;
    private TextView titleView;
    private RecyclerView recyclerView;

    private ShopCartAdapter adapter;
    /**
     * Opens the confirm dialog; the selection is read only when the user confirms.
     */
    private Button deleteButton;
    private ImageView checkAllButton;
    private int shopId;
    /**
     * Created on the first delete tap and reused for later taps.
     */
    private ConfirmDialog confirmDialog;
    /**
     * Rows handed to the adapter; loadCartData clears and refills this same instance.
     */
    private List<ShopCarBean.ShopListBean> dataList = new ArrayList<>();
    /**
     * Toggle state for the check-all button; only that button's click handler changes it.
     */
    private boolean checkAllFlag = false;
    /**
     * car_id values of the checked product rows, rebuilt each time the deletion is confirmed.
     */
    List<String> selectedCarIds = new ArrayList<>();

    @Override
    protected void initData() {
        // Mode 1 with no amount view, since this screen shows no total.
        adapter = new ShopCartAdapter(this, dataList, 1, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(ShopDeleteActivity.this));
        recyclerView.setAdapter(adapter);
        // Only the icon follows the adapter's all-checked report; checkAllFlag keeps the value
        // from the last check-all click.
        adapter.setOnCheckListener(new ShopCartAdapter.CheckListener() {
            @Override
            public void onCheck(boolean isAllCheck) {
                if (isAllCheck){
                    checkAllButton.setImageResource(R.mipmap.checked);
                }else {
                    checkAllButton.setImageResource(R.mipmap.unchecked);
                }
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
        return R.layout.activity_shop_delete;
    }

    @Override
    protected void initView() {
        setStatusBarRedColor(Color.parseColor("#ffffff"));
        // Falls back to 0 when no shop_id extra is given; then every shop's lines are shown.
        shopId = getIntent().getIntExtra("shop_id", 0);
        
        backButton = findViewById(R.id.iv_toolbar_left);
        titleView = findViewById(R.id.tv_toolbar_title);
        recyclerView = findViewById(R.id.recycler);

        deleteButton = findViewById(R.id.deleteBtn);
        titleView.setText("管理购物车");
        backButton.setOnClickListener(v -> this.finish());

        checkAllButton = findViewById(R.id.checkBtn);
        // Example: checkAllFlag is false, so the first click checks every row and sets it to true;
        // the next click clears them all.
        checkAllButton.setOnClickListener(v -> {
            if (checkAllFlag) {
                setAllChecked(false);
                checkAllFlag = false;
                checkAllButton.setImageResource(R.mipmap.unchecked);
            } else {
                setAllChecked(true);
                checkAllFlag = true;
                checkAllButton.setImageResource(R.mipmap.checked);
            }
        });

        // The dialog opens whatever is checked, including when nothing is.
        deleteButton.setOnClickListener(v -> {
            showDeleteDialog("确认删除此产品?");
        });
        
        loadCartData();
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    private void showDeleteDialog(String content) {
        // The listener is built once but reads dataList only when clicked, so a reused dialog
        // always works with the current checks.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this,new ConfirmDialog.ConfirmListener(){
                @Override
                public void onRightClick() {
                    // Cleared so that ids from an earlier deletion are not sent again; header rows
                    // are skipped because only type 1 rows have a cart id.
                    selectedCarIds.clear();
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).isCheck()) {
                            if (dataList.get(i).getType() == 1) {
                                selectedCarIds.add(String.valueOf(dataList.get(i).getCar_id()));
                            }
                        }
                    }
                    deleteCarts();
                }

                @Override
                public void onLeftClick() {

                }
            });
        }
        confirmDialog.show();
        // Content and both labels are set again on every call because the same dialog instance is
        // reused.
        confirmDialog.setContent(content);
        confirmDialog.setLeftText("再想想", R.color.color_33);
        confirmDialog.setRightText("删除", -1);
    }

    /**
     * Sends the selected ids joined by ListUtils.toStringNoBrackets; any successful String
     * response triggers a full reload so that deleted rows disappear.
     */
    private void deleteCarts() {
        Map<String, Object> params = new HashMap<>();
        params.put("car_ids", ListUtils.toStringNoBrackets(selectedCarIds));
        UserApi.deleteCart(params)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(this))
                .subscribe(new LoadingObserver<String>(this) {
                    @Override
                    public void onNext(@NonNull String response) {
                        loadCartData();
                    }
                });
    }

    /**
     * Same request and row layout as the cart screen, but pro_stock is not copied, no rows are
     * pre-checked and no header is marked checked.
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
                        // Cleared before rebuilding so that the reload after a deletion does not
                        // duplicate rows.
                        dataList.clear();
                        List<ShopCarBean.ShopListBean> list = response.getShopList();
                        for (int i = 0; i < list.size(); i++) {
                            if (shopId != 0 && list.get(i).getShop_id() != shopId) {
                                continue;
                            }
                            ShopCarBean.ShopListBean shop = new ShopCarBean.ShopListBean();
                            shop.setType(0);
                            shop.setShop_id(list.get(i).getShop_id());
                            shop.setShop_name(list.get(i).getShop_name());
                            dataList.add(shop);
                            for (int j = 0; j < list.get(i).getProList().size(); j++) {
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
                                dataList.add(pro);
                            }
                            // Only the first shop with a matching id is used; 0 (the cart from Mine) shows every shop.
                            if (shopId != 0) {
                                break;
                            }
                        }
                        LogUtils.v("list:" + dataList.size());
                        // Only the adapter is refreshed; checkAllFlag and the check-all icon keep
                        // their earlier values.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Marks header rows and product rows alike, then redraws; the caller updates checkAllFlag and
     * the icon.
     */
    private void setAllChecked(boolean isCheck) {
        for (ShopCarBean.ShopListBean bean : dataList) {
            bean.setCheck(isCheck);
        }
        adapter.notifyDataSetChanged();
    }
}
