/*
 * Shows a refund or return progress page whose toolbar title depends on the order_return_type
 * intent extra: "1" gives the return-progress title, anything else, including a missing extra,
 * gives the refund-progress title. Both the toolbar back icon and the complete button simply close
 * the screen, and initData does nothing.
 */
package com.jallano.users.person.activity;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.person.R;

@Route(path = "/person/activity/RefundProgressActivity")
public class RefundProgressActivity extends BaseActivity {

    private ImageView toolbarLeftIcon;
    private TextView toolbarTitle;
    private Button completeButton;
    /**
     * The default is replaced in initView by getStringExtra, which yields null when the extra is
     * absent, so this "2" is never what the title check reads.
     */
    private String orderReturnType = "2";

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_refund_progress;
    }

    @Override
    protected void initView() {
        setStatusBarRedColor(Color.parseColor("#FF4644"));
        orderReturnType = getIntent().getStringExtra("order_return_type");
        toolbarLeftIcon = (ImageView) findViewById(R.id.iv_toolbar_left);
        toolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        // Calling equals on the literal keeps a null extra from throwing; null falls through to
        // the refund title.
        if("1".equals(orderReturnType)){
            toolbarTitle.setText("退货进度");
        }else{
            toolbarTitle.setText("退款进度");
        }
        toolbarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        completeButton = (Button) findViewById(R.id.completeBtn);
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Same status-bar steps as the other screens: on API 21 and above the bar background is drawn
     * by the window and set to white.
     */
    public void setStatusBarWhiteColor() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
        }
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
}
