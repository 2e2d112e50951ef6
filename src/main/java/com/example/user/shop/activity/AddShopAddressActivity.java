/*
 * Collects a pickup point's shop code, name, address and phone from four text fields and submits
 * them with the shop id taken from the launching intent. Saving stops at the first empty field
 * with a toast; a successful response sets RESULT_OK for the caller and closes the screen.
 */
package com.example.user.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.shop.R;
import com.example.user.shop.api.ShopApi;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.rxhttp.LoadingObserver2;

import io.reactivex.rxjava3.annotations.NonNull;

@Route(path = "/shop/activity/AddShopAddressActivity")
public class AddShopAddressActivity extends BaseActivity {

    String shopId;
    private EditText etShopCode,etShopName,etAddress,etPhone;
    @Override
    protected void initData() {
        Intent intent=getIntent();
        // Stays null if the launching intent has no "id" extra; it is passed to the request as is.
        shopId=intent.getStringExtra("id");
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_add_shop_address;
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
    protected void initView() {
        setStatusBarRedColor(Color.parseColor("#ffffff"));
        initHeader("添加取货点");
        etShopCode=findViewById(R.id.et0);
        etShopName=findViewById(R.id.et1);
        etAddress=findViewById(R.id.et2);
        etPhone=findViewById(R.id.et3);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }

    /**
     * Fields are checked in code, name, address, phone order, so only the first empty one is
     * reported; TextUtils.isEmpty only rejects zero-length text, so a field holding spaces passes.
     */
    public void xmlSave(View view) {
        String shopCode=etShopCode.getText().toString();
        if (TextUtils.isEmpty(shopCode)){
            showToast("请填写超市编号");
            return;
        }
        String shopName=etShopName.getText().toString();
        if (TextUtils.isEmpty(shopName)){
            showToast("请填写超市名称");
            return;
        }
        String address=etAddress.getText().toString();
        if (TextUtils.isEmpty(address)){
            showToast("请填写地址");
            return;
        }
        String phone=etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)){
            showToast("请填写联系电话");
            return;
        }
        // Argument order differs from field order: name and phone come before code and address,
        // and the trailing "0" is sent unchanged on every save.
        ShopApi.addShopAddress(this, shopId, shopName, phone, shopCode, address, "0", new LoadingObserver2<String>(true) {
            @Override
            public void onNext(@NonNull String s) {
                super.onNext(s);
                // The result is set before finish so the caller's onActivityResult sees success;
                // without a successful onNext the screen stays open with its input intact.
                setResult(RESULT_OK);
                showToast("保存成功");
                finish();
            }
        });
    }
}
