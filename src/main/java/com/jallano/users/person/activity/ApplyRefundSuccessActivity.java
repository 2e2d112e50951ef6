/*
 * Shows the confirmation screen after a refund or return request. The intent supplies
 * order_detail_id, order_id and order_return_type. The toolbar title switches between return and
 * refund wording on that type. One getRefundData request then fills the product image, name,
 * amount and date. initView binds the views and initData sends the request, so the views must
 * already be bound when the response reaches showRefundInfo on the main thread. RxLife ties the
 * subscription to this activity's lifecycle, and the back arrow only finishes the screen.
 */
package com.jallano.users.person.activity;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.user.shop.beans.Img;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.util.DateUtils;
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.person.R;
import com.jallano.users.person.UserApi;
import com.jallano.users.person.beans.ApplyRefundBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/person/activity/ApplyRefundSuccessActivity")
public class ApplyRefundSuccessActivity extends BaseActivity {
    private ImageView iv_toolbar_left,img;
    private TextView tv_toolbar_title,nameTv,priceTv,txt_time,txt_refuse_money;
    private int order_detail_id;
    private int order_id;
    /**
     * Defaults to "2", but initView overwrites it with the raw intent extra, which is null when
     * the extra is absent; the title check then falls to the refund wording.
     */
    private String order_return_type="2";// 退款类型  1退货，2售后

    /**
     * Sends order_detail_id as a string, switches to the main thread so onNext can write to views,
     * and binds the stream to this activity through RxLife.as(this). Only the ProMap part of the
     * response is used.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void getCancelOrderData() {
        Map<String, Object> params = new HashMap<>();
        // Appending "" turns the int into a string, so 57 becomes "57", and a missing extra
        // becomes "0".
        params.put("order_detail_id",order_detail_id+"");
        UserApi.getRefundData(params)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(this))
                .subscribe(new LoadingObserver<ApplyRefundBean>(this) {
                    @Override
                    public void onNext(@NonNull ApplyRefundBean applyRefundBean) {
                        showRefundInfo(applyRefundBean.getProMap());
                    }
                });
    }

    /**
     * Wraps each URL in its own Img and serialises the whole list with Gson, so an empty list
     * yields "[]" and a null list throws NullPointerException on size().
     */
    protected String imagesToJson(List<String> images) {
        List<Img> list = new ArrayList<>();
        for (int j = 0; j < images.size(); j++) {
            Img img = new Img();
            img.setImg(images.get(j));
            list.add(img);
        }
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    @Override
    protected void initData() {
        // Both ids fall back to 0 when the extra is missing; the request below is sent with
        // whatever value was read.
        order_detail_id=getIntent().getIntExtra("order_detail_id",0);
        order_id = getIntent().getIntExtra("order_id",0);
        getCancelOrderData();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_apply_refund_success;
    }

    @Override
    protected void initView() {
        setStatusBarRedColor(Color.parseColor("#FF4644"));
        //退款类型  1:退货，2:售后
        order_return_type=getIntent().getStringExtra("order_return_type");
        img = (ImageView) findViewById(R.id.img);
        nameTv = (TextView) findViewById(R.id.nameTv);
        priceTv = (TextView) findViewById(R.id.priceTv);
        txt_time = (TextView) findViewById(R.id.txt_time);
        txt_refuse_money = (TextView) findViewById(R.id.txt_refuse_money);
        iv_toolbar_left = (ImageView)findViewById(R.id.iv_toolbar_left);
        tv_toolbar_title = (TextView)findViewById(R.id.tv_toolbar_title);
        // Comparing from the literal side keeps a null extra from throwing; only "1" gives the
        // return wording, and any other value gives the refund wording.
        if ("1".equals(order_return_type)){
            tv_toolbar_title.setText("退货成功");
        }else {
            tv_toolbar_title.setText("退款成功");
        }
        /**
         * 返回按钮
         */
        iv_toolbar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * setStatusBarColor needs API 21, hence the version gate. The window must draw system bar
     * backgrounds and must not be translucent, or the white colour would not show.
     */
    public  void  setStatusBarWhiteColor() {
        if (Build.VERSION.SDK_INT >= 21) {//安卓5.0以上才有效
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(android.R.color.white));
        }
    }
    @Override
    protected BasePresenter createPresenter() {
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

    /**
     * Rounds the product image corners by 5dp, converted to pixels for the current density. The
     * same after_sales_money goes into both the price and the refund views with a "元" suffix, so
     * 12.5 shows as "12.5元". gxsj is parsed to epoch millis and reformatted as year, two-digit
     * month and two-digit day.
     */
    private void showRefundInfo(ApplyRefundBean.ProMapBean proMapBean) {
        RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(this, 5)));
        Glide.with(this)
                .load(proMapBean.getPro_logo())
                .apply(mRequestOptions)
                .into(img);
        nameTv.setText(proMapBean.getPro_name());
        priceTv.setText(proMapBean.getAfter_sales_money() + "元");
        txt_refuse_money.setText(proMapBean.getAfter_sales_money()+"元");
        long time = DateUtils.parseTimeMillis(proMapBean.getGxsj());
        txt_time.setText(DateUtils.formatMillisWith(time, "yyyy年MM月dd日"));

    }
}
