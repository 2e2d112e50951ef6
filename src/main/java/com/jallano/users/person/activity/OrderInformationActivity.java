/*
 * Shows a single order line: product details, prices, buyer address, order number and time, a
 * banner, a four-step progress row, and a button that marks the order as shipped. initView reads
 * order_detail_id from the intent, finds the views and binds the ship and back clicks.
 * loadOrderInfo then fetches the data by that id. The reply feeds setupBanner and showProduct, and
 * showProduct stores the orderId that the ship click sends. A successful ship call highlights the
 * third step circle, locks the button as shipped, and posts FRESH_COMMODITY_LIST on EventBus.
 */
package com.jallano.users.person.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.adapter.BannerImageAdapter;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.bean.BannerBean;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.util.BannerClickHandler;
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.person.R;
import com.jallano.users.person.UserApi;
import com.jallano.users.person.beans.ApplyRefundBean;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 订单信息界面
 */
public class OrderInformationActivity extends BaseActivity {
    // 标题栏布局
    private LinearLayout toolbarLayout;
    // 返回图标
    private ImageView backIcon;
    // 页面标题
    private TextView titleView;
    // 右侧图标
    private ImageView rightIcon;
    // 右侧第二个图标
    private ImageView rightIcon2;
    // 下拉刷新组件
    private SwipeRefreshLayout refreshLayout;
    // 轮播图
    private Banner banner;
    // 商品图片
    private ImageView productImage;
    // 商品名称
    private TextView nameView;
    // 商品描述
    private TextView descView;
    // 商品价格
    private TextView priceView;
    // 商品成本价标题
    private TextView costPriceTitle;
    // 商品成本价
    private TextView costPriceView;
    // 商品销售价标题
    private TextView salePriceTitle;
    // 商品销售价
    private TextView salePriceView;
    // 实付款标题
    private TextView payTitle;
    // 商品实付款
    private TextView payPriceView;
    // 收货地址
    private TextView addressView;
    // 订单号
    private TextView orderNumView;
    // 订单时间
    private TextView orderTimeView;
    // 发货按钮
    private TextView shipButton;

    // 四个小圆圈
    private View stepCircle1;
    private View stepCircle2;
    private View stepCircle3;
    private View stepCircle4;
    // 三条线
    private View stepLine1;
    private View stepLine2;
    private View stepLine3;

    // 订单详情ID
    private String orderDetailId;
    // 订单ID
    private String orderId;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter here; requests go straight through UserApi.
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

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_order_information;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        // Read as a String, as CommodityManageAdapter hands it on.
        orderDetailId = getIntent().getStringExtra("order_detail_id");
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        banner = findViewById(R.id.banner);

        stepCircle1 = findViewById(R.id.circle1);
        stepLine1 = findViewById(R.id.line1);
        stepCircle2 = findViewById(R.id.circle2);
        stepLine2 = findViewById(R.id.line2);
        stepCircle3 = findViewById(R.id.circle3);
        stepCircle4 = findViewById(R.id.circle4);
        stepLine3 = findViewById(R.id.line3);

        productImage = findViewById(R.id.img);
        nameView = findViewById(R.id.nameTv);
        descView = findViewById(R.id.desTv);
        priceView = findViewById(R.id.priceTv);

        costPriceTitle = findViewById(R.id.txt_pro_cost_price_title);
        costPriceView = findViewById(R.id.txt_pro_cost_price);
        salePriceTitle = findViewById(R.id.txt_pro_sale_price_title);
        salePriceView = findViewById(R.id.txt_pro_sale_price);
        payTitle = findViewById(R.id.txt_pay_title);
        payPriceView = findViewById(R.id.txt_pro_pay_price);

        addressView = findViewById(R.id.txt_address);
        orderNumView = findViewById(R.id.txt_order_num);
        orderTimeView = findViewById(R.id.txt_order_time);
        shipButton = findViewById(R.id.txt_fahuo);
        toolbarLayout = findViewById(R.id.toolbar_layout);
        backIcon = findViewById(R.id.iv_toolbar_left);
        titleView = findViewById(R.id.tv_toolbar_title);
        rightIcon = findViewById(R.id.iv_toolbar_right);
        rightIcon2 = findViewById(R.id.tv_toolbar_right);

        titleView.setText("订单信息");

        // Listeners are bound before the load starts, so the back button works while the request
        // runs.
        bindListeners();

        loadOrderInfo();

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void loadOrderInfo() {
        Map<String, Object> map = new HashMap<>();
        // Keyed by the detail id from the intent; the order id itself comes back in the reply.
        map.put("order_detail_id", orderDetailId);
        UserApi.getRefundData(map)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(this))
                .subscribe(new LoadingObserver<ApplyRefundBean>(OrderInformationActivity.this) {

                    @Override
                    public void onNext(@NonNull ApplyRefundBean applyRefundBean) {
                        // A null reply leaves every view as the layout drew it.
                        if (null != applyRefundBean) {
                            setupBanner(applyRefundBean.getCarouselList());
                            showProduct(applyRefundBean.getProMap());
                        }
                    }

                });
    }

    private void bindListeners() {
        shipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> params = new HashMap<>();
                params.put("order_id", orderId);
                // Sends status value 3 with the order id stored by the last load.
                params.put("zt", 3);
                UserApi.updateShopOrder(params)
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(RxLife.as(OrderInformationActivity.this))
                        .subscribe(new LoadingObserver<String>(OrderInformationActivity.this) {

                            @Override
                            public void onNext(@NonNull String s) {
                                try {
                                    // Parses the reply text as JSON and counts it as a success
                                    // only when its code field equals the string "200"; any other
                                    // code shows the failure toast. Text that isn't valid JSON, or
                                    // has no code field, throws into the empty catch and leaves
                                    // the screen unchanged with no toast.
                                    JSONObject jsonObject = new JSONObject(s);
                                    if (jsonObject.get("code").equals("200")) {
                                        ToastUtils.showLong("发货成功！");
                                        // On success the screen is updated in place rather than
                                        // reloaded: step circle 3 is highlighted, and the button
                                        // shows 已发货 and stops taking clicks.
                                        highlightStepCircle();
                                        shipButton.setText("已发货");
                                        shipButton.setClickable(false);
                                        // 通知商品列表刷新
                                        EventBus.getDefault().post(new EventMessage("FRESH_COMMODITY_LIST", ""));
                                    } else {
                                        ToastUtils.showLong("发货失败！");
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });
            }
        });
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 已发货 给订单状态设置对应的颜色
     */
    private void highlightStepCircle() {
        // Used both after a successful ship call and when a loaded order has zt "2", so both paths
        // give the same look.
        stepCircle3.setBackground(getResources().getDrawable(R.drawable.bg_ciclre_red_gray));
        // The cast relies on the circle sitting directly inside a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) stepCircle3.getLayoutParams();
        // Converts 20 dp to pixels for the device density and applies it to both width and height,
        // so the circle becomes a 20 dp square.
        layoutParams.width = DensityUtils.dp2px(this, 20);
        layoutParams.height = DensityUtils.dp2px(this, 20);
        // Setting the params back is what makes the new size take effect.
        stepCircle3.setLayoutParams(layoutParams);
    }

    /**
     * 设置banner
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setupBanner(List<BannerBean> banners) {
        // The adapter gets the carousel list as returned. The chain adds lifecycle handling,
        // rounded corners of 30, a circle indicator and, at first, an empty click listener.
        banner.setAdapter(new BannerImageAdapter(banners))
                .addBannerLifecycleObserver(this)
                .setBannerRound2(30f)
                .setIndicator(new CircleIndicator(this))
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {

                    }
                });
        banner.start();
        // Set after start with the working handler: each clicked item is cast to BannerBean, and
        // its way, url, name and details go to BannerClickHandler.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                BannerBean bannerBean = (BannerBean) data;
                BannerClickHandler.handleCarouselClick(OrderInformationActivity.this, bannerBean.getCarousel_way(), bannerBean.getCarousel_url(), bannerBean.getCarousel_name(), bannerBean.getCarousel_details());
            }
        });
    }

    /**
     * 显示商品信息
     */
    private void showProduct(ApplyRefundBean.ProMapBean proMapBean) {
        // With an empty logo no image request is made, and the view keeps its layout image.
        if (!TextUtils.isEmpty(proMapBean.getPro_logo())) {
            Glide.with(this).load(proMapBean.getPro_logo()).into(productImage);
        }
        nameView.setText(proMapBean.getPro_name());
        descView.setText(proMapBean.getPro_describe());
        // The headline price and the sale price row show the same sale price, each wrapped as ¥ …
        // 元.
        priceView.setText("\u00A5" + proMapBean.getPro_sale_price() + "元");
        costPriceView.setText("\u00A5" + proMapBean.getPro_cost_price() + "元");
        salePriceView.setText("\u00A5" + proMapBean.getPro_sale_price() + "元");
        // Shows the amount paid as sale price times quantity: a price of 5 and a quantity of 3 put
        // the product 15 between ¥ and 元.
        payPriceView.setText("\u00A5" + (proMapBean.getPro_sale_price() * proMapBean.getPro_num()) + "元");

        String address_string = "";
        // Each non-empty part except the detail gets a trailing space. Only person and detail set
        // gives "person detail", and all four empty falls back to 暂无.
        if (!TextUtils.isEmpty(proMapBean.getAddress_person())) {
            address_string += proMapBean.getAddress_person() + " ";
        }
        if (!TextUtils.isEmpty(proMapBean.getAddress_phone())) {
            address_string += proMapBean.getAddress_phone() + " ";
        }
        if (!TextUtils.isEmpty(proMapBean.getAddress_region())) {
            address_string += proMapBean.getAddress_region() + " ";
        }
        if (!TextUtils.isEmpty(proMapBean.getAddress_detail())) {
            address_string += proMapBean.getAddress_detail();
        }
        if (TextUtils.isEmpty(address_string)) {
            address_string = "暂无";
        }

        addressView.setText("收货地址: " + address_string);
        // The order number label shows the order id.
        orderNumView.setText("订单编号：" + proMapBean.getOrder_id());
        orderTimeView.setText("交易时间：" + proMapBean.getLrsj());

        // Stored as text because the ship request sends it; appending "" turns the returned value
        // into a String.
        orderId = proMapBean.getOrder_id() + "";

        // A zt of "2" highlights the third step circle, the same as a finished ship call.
        if (proMapBean.getZt().equals("2")) {
            highlightStepCircle();
        }
        // An order_zt of "15" shows the button as already shipped and disables it. Any other value
        // sets it to an active 发货 button.
        if (proMapBean.getOrder_zt().equals("15")) {
            shipButton.setText("已发货");
            shipButton.setClickable(false);
        } else {
            shipButton.setText("发货");
            shipButton.setClickable(true);
        }
    }
}
