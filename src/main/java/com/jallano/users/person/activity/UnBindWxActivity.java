/*
 * Confirmation screen for unbinding WeChat from the account. Confirm calls
 * WalletServiceImpl.unbindWx; on success it shows a toast, returns RESULT_OK and closes, and on
 * error it shows the server message and stays open. Cancel returns RESULT_CANCELED and closes.
 */
package com.jallano.users.person.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.http3.ApiError;
import com.jallano.users.common.http3.ResultCallback;
import com.jallano.users.common.http3.SubmitResultBean;
import com.jallano.users.person.R;
import com.jallano.users.person.wallet.WalletService;
import com.jallano.users.person.wallet.WalletServiceImpl;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

/**
 * 确认解除绑定微信
 */
public class UnBindWxActivity extends BaseActivity {

    private ImageView wxImage;
    private TextView wxNameText;
    private TextView tipText;
    private ImageView confirmButton;
    private ImageView cancelButton;

    /**
     * Created directly in initView, because createPresenter returns null.
     */
    private WalletService presenter;

    /**
     * The confirm handler uses presenter, so this runs at the end of initView after the views and
     * presenter are assigned.
     */
    private void setListeners() {
        cancelButton.setOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
        confirmButton.setOnClickListener(v -> {
            presenter.unbindWx(this, new ResultCallback<SubmitResultBean>() {
                @Override
                public void onSuccess(SubmitResultBean data) {
                    ToastUtil.toastLongMessage("解绑成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                }

                @Override
                public void onError(ApiError error) {
                    // The screen stays open after an error, so the user can tap confirm again or
                    // cancel.
                    ToastUtil.toastLongMessage(error.getMsg());
                }
            });
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_unbind_wx;
    }

    @Override
    protected void initView() {
        setStatusBarRedColor(Color.parseColor("#ffffff"));
        initHeader("解除绑定");
        presenter = new WalletServiceImpl();
        wxImage = findViewById(R.id.img_wx);
        wxNameText = findViewById(R.id.txt_wx);
        tipText = findViewById(R.id.txt_tip);
        confirmButton = findViewById(R.id.img_ok);
        cancelButton = findViewById(R.id.img_cancel);
        setListeners();
    }

    @Override
    protected void initData() {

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
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }
}
