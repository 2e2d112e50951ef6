/*
 * First step of phone binding. It receives the WXUserInfo from the intent, checks the typed phone
 * number and hands both the number and the WXUserInfo to GetBindCodeActivity. onCreate pushes this
 * activity onto ActivityStack after the base setup. The LoginView callbacks are empty here.
 */
package com.jallano.users.person.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.http.SubscriptionManager;
import com.jallano.users.common.util.ActivityStack;
import com.jallano.users.person.R;
import com.jallano.users.person.beans.WXUserInfo;
import com.jallano.users.person.contract.LoginContract;
import com.jallano.users.person.presenter.LoginPresenterImpl;

public class BindPhoneActivity extends BaseActivity<LoginContract.LoginView, LoginPresenterImpl>
        implements LoginContract.LoginView, View.OnClickListener {
    private WXUserInfo wxUserInfo;
    private EditText et_phone;
    private ImageView img_commit;


    private void setListeners() {
        img_commit.setOnClickListener(this);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        setStatusBarRedColor(Color.parseColor("#ffffff"));
        initHeader("绑定手机号");
        // Null when the extra is missing; it is passed on unchanged either way.
        wxUserInfo = (WXUserInfo) getIntent().getSerializableExtra("wxUserInfo");
        img_commit = findViewById(R.id.img_commit);
        et_phone = findViewById(R.id.et_phone);
        setListeners();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_commit) {
            // Only emptiness and length are checked: a 10-character entry is rejected, while 11 or
            // more characters of any kind pass.
            if (StringUtils.isEmpty(et_phone.getText().toString()) || et_phone.getText().toString().length() < 11) {
                ToastUtils.showShort("请输入正确的手机号");
                return;
            }
            Intent intent = new Intent(BindPhoneActivity.this, GetBindCodeActivity.class);
            intent.putExtra("phone", et_phone.getText().toString());
            // The user info travels as a Serializable in a Bundle next to the phone string.
            Bundle bundle = new Bundle();
            bundle.putSerializable("wxUserInfo",wxUserInfo);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed only after super.onCreate has finished the base setup.
        ActivityStack.push(this);
    }

    @Override
    public void setIsOne(String is_one) {

    }

    @Override
    public void onNeedBind(WXUserInfo wxUserInfo) {

    }

    @Override
    public SubscriptionManager getSubscriptions() {
        return null;
    }

    @Override
    protected LoginPresenterImpl createPresenter() {
        return null;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    protected View getStatus_bar() {
        return null;
    }
}
