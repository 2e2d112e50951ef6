/*
 * Edits one pickup-point address passed in as a serialized "data" extra. initData copies its
 * fields into four inputs and a default toggle; xmlSave validates and submits the edit, and xmlDel
 * deletes it. Each sets RESULT_OK and finishes only on success, so the caller can refresh.
 * initData writes into views found in initView, so initView must run first.
 */
package com.example.user.shop.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.shop.R;
import com.example.user.shop.api.ShopApi;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.bean.ShopAddressBean;
import com.jallano.users.common.rxhttp.LoadingObserver2;
import com.jallano.users.common.util.TextDrawableUtils;

import io.reactivex.rxjava3.annotations.NonNull;

@Route(path = "/shop/activity/EditShopAddressActivity")
public class EditShopAddressActivity extends BaseActivity {
    private EditText shopNumberEdit, shopNameEdit, addressEdit, phoneEdit;
    private TextView defaultCheck;
    ShopAddressBean addressBean;

    @Override
    protected void initData() {
        // The edit is made on this object; the default flag is changed on it directly by the
        // toggle below.
        addressBean = (ShopAddressBean) getIntent().getSerializableExtra("data");
        shopNumberEdit.setText(addressBean.getAddress_region());
        shopNameEdit.setText(addressBean.getAddress_person());
        addressEdit.setText(addressBean.getAddress_detail());
        phoneEdit.setText(addressBean.getAddress_phone());
        // Only a value of exactly 1 shows the checked icon.
        TextDrawableUtils.setEndDrawable(defaultCheck, addressBean.getAddress_is_default() == 1
                ? R.mipmap.checked : R.mipmap.unchecked);
        defaultCheck.setOnClickListener(v -> {
            // (v + 1) % 2 maps 0 to 1 and 1 to 0; any other stored value, for example 2, becomes 1
            // on the first tap.
            addressBean.setAddress_is_default((addressBean.getAddress_is_default() + 1) % 2);
            TextDrawableUtils.setEndDrawable(defaultCheck, addressBean.getAddress_is_default() == 1
                    ? R.mipmap.checked : R.mipmap.unchecked);
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_edit_shop_address;
    }

    @Override
    protected void initView() {
        setStatusBarRedColor(Color.parseColor("#ffffff"));
        initHeader("修改取货点地址");
        shopNumberEdit = findViewById(R.id.et0);
        shopNameEdit = findViewById(R.id.et1);
        addressEdit = findViewById(R.id.et2);
        phoneEdit = findViewById(R.id.et3);
        defaultCheck = findViewById(R.id.tvDefault);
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

    //删除地址
    public void xmlDel(View view) {
        ShopApi.delShopAddress(this, addressBean.getAddress_id() + "", new LoadingObserver2<String>(true) {
            @Override
            public void onNext(@NonNull String s) {
                super.onNext(s);
                setResult(RESULT_OK);
                showToast("删除成功");
                finish();
            }
        });
    }

    //修改地址
    public void xmlSave(View view) {
        // Fields are checked in this order, and the first empty one shows its prompt and stops.
        String shopCode = shopNumberEdit.getText().toString();
        if (TextUtils.isEmpty(shopCode)) {
            showToast("请填写超市编号");
            return;
        }
        String shopName = shopNameEdit.getText().toString();
        if (TextUtils.isEmpty(shopName)) {
            showToast("请填写超市名称");
            return;
        }
        String address = addressEdit.getText().toString();
        if (TextUtils.isEmpty(address)) {
            showToast("请填写地址");
            return;
        }
        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写联系电话");
            return;
        }
        // Arguments go as id, name, phone, code, detail address and the current default flag as
        // "0" or "1".
        ShopApi.editShopAddress(this, "" + addressBean.getAddress_id(), shopName, phone, shopCode, address, "" + addressBean.getAddress_is_default(),
                new LoadingObserver2<String>(true) {
                    @Override
                    public void onNext(@NonNull String s) {
                        super.onNext(s);
                        setResult(RESULT_OK);
                        showToast("保存成功");
                        finish();
                    }
                });
    }
}
