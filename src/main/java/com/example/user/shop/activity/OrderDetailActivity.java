/*
 * Builds and submits an order-confirmation screen. initData reads the "type" extra (0 cart, 1
 * product, 2 integral product) and posts a confirm-order request. Its response flows into
 * showShopList, which renders shop headers and goods rows and then fetches shop pickup addresses
 * and user addresses; both callbacks re-run selectDeliveryMode. Delivery mode (0 pickup, 1
 * delivery) is shared state that decides the address panel, the freight in calculateTotal and the
 * address ids written by buildOrdersJson. submitOrder validates, posts the JSON order list, then
 * finishes on a zero total or opens a PayDialog, with isSubmitting blocking repeat taps meanwhile.
 */
package com.example.user.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.shop.R;
import com.example.user.shop.api.ShopApi;
import com.example.user.shop.beans.ConfirmOrder;
import com.example.user.shop.beans.PayOrderBean;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.bean.ShopAddressBean;
import com.jallano.users.common.bean.UserAddressBean;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.rxhttp.LoadingObserver2;
import com.jallano.users.common.util.TextDrawableUtils;
import com.jallano.users.common.util.ValueChecker;
import com.jallano.users.common.util.ListUtils;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.common.widget.PayDialog;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 订单详情
 */
@Route(path = "/shop/activity/OrderDetailActivity")
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * View references bound in initView; none are null-checked later, so the layout must provide
     * every id looked up there.
     */
    private ImageView backButton;
    private View topView;
    private View cardView;
    private TextView pickupOption;
    private TextView deliveryOption;
    private TextView namePhoneView;
    private TextView addressView;
    private TextView nullInfoView;
    private TextView agreeView;
    private TextView callButton;
    private TextView totalMoneyView;
    private TextView payButton;
    private LinearLayout contentLayout;

    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 页面内容
     */
    private LinearLayout goodsContainer;
    /**
     * 积分
     */
    private TextView integralView;
    /**
     * Shows the freight picked by calculateTotal, printed via Double's default text, e.g. 8 shows
     * as "8.0".
     */
    private TextView freightView;
    //用户名
    private TextView userNameView;

    //联系电话
    private TextView userPhoneView;

    //地址详细信息
    private TextView userDetailView;
    //选择按钮
    private TextView chooseButton;
    //分割线
    private View dividerView;

    /**
     * Visible only in pickup mode; selectDeliveryMode hides it for delivery, where the recipient
     * comes from userAddress instead.
     */
    private RelativeLayout addressLayout;
    /**
     * Tapping it opens the user address list with request code 300, the same path as chooseButton.
     */
    private RelativeLayout addAddressLayout;

    /**
     * arrowView routes to chooseAddress; nextArrowView is only revealed after a request-300 result
     * fills the recipient panel.
     */
    private ImageView arrowView;
    private ImageView nextArrowView;

    //使用积分
    private LinearLayout integralLayout;
    //备注
    private EditText remarksInput;


    /**
     * Set by showShopList and read by calculateTotal, which iterates it without a null check, so
     * the confirm-order response must have been rendered first.
     */
    private List<ConfirmOrder.CarShopListBean> shopList;
    //订单默认运费
    private String freight = "0";
    //配送运费
    private String deliveryFee = "0";
    //店家电话-到店自取
    private String shopPhone;
    //店家地址详情或具体要去的地址
    private String shopAddressText;
    /**
     * Re-entry guard for submitOrder; cleared on every validation exit, when the pay request
     * completes, and in each PayDialog callback.
     */
    private boolean isSubmitting = false;
    /**
     * Flipped by toggleAgreement only to swap the checkbox drawable on agreeView.
     */
    boolean isAgreed = true;
    // 配送方式：0到店自取，1商家配送
    private int deliveryMode = 0;
    //购物车id
    private String carIds;
    //收货人地址id
    private int userAddressId;
    //商品总金额（含运费）
    double totalPrice = 0;
    /**
     * Sum of sale price × car_num over all rendered items, without freight; totalPrice is the same
     * sum plus each shop's freight.
     */
    double goodsTotal = 0;
    /**
     * Taken from the last rendered shop; when non-empty it is copied into pro_integral and
     * order_actual_integral of every ShopOrder.
     */
    private String integral = "";
    String freightText = "0";
    //商家支持的配送方式：1仅商家配送，2仅到店自取
    private int distributionType;
    /**
     * Delivery address: the default entry from loadUserAddress or the request-100 result;
     * submitOrder refuses delivery orders while it is null.
     */
    private UserAddressBean userAddress;
    /**
     * Pickup shop address: the default or first entry from loadShopAddress, or the request-200
     * result; its id becomes shop_address_id.
     */
    private ShopAddressBean selectedShopAddress;

    /**
     * 商品id
     */
    String productIds;
    //商家电话
    private String dialPhone;
    /**
     * Kept so submitOrder can serialize its shop list; null until the confirm-order response
     * arrives, which blocks submission.
     */
    private ConfirmOrder confirmOrder;
    /**
     * Id of the first shop in the response, used for shop-address lookups and the pickup address
     * picker.
     */
    private String shopId;
    /**
     * Order source read from the "type" extra; it changes how shop ids, quantities, freight and
     * pickup info are taken.
     */
    private int orderType = 0;
    /**
     * Threshold and reduced fare: in delivery mode, once the goods total reaches fullPrice (when
     * above 0), fullFare replaces deliveryFee.
     */
    private double fullPrice;
    private double fullFare;
    private double freightSum;

    /**
     * Returns the delivery address id as text, or an empty string when none is chosen.
     */
    private String getUserAddressId() {
        return userAddress == null ? "" : userAddress.getAddress_id() + "";
    }

    /**
     * 获取商家配送地址
     */
    private String getShopAddressId() {
        // Same as above for the pickup shop address, empty when none has loaded or been picked.
        return selectedShopAddress == null ? "" : selectedShopAddress.getAddress_id() + "";
    }

    /**
     * Builds one ShopOrder per shop, all sharing the same remark, delivery flag, source and
     * integral, with one OrderGoods per item.
     */
    private String buildOrdersJson(List<ConfirmOrder.CarShopListBean> shopList) {
        List<ShopOrder> datas = new ArrayList<>();
        String inputMsg = remarksInput.getText().toString().trim();
        for (int i = 0; i < shopList.size(); i++) {
            ConfirmOrder.CarShopListBean carBean = shopList.get(i);
            ShopOrder data = new ShopOrder();
            // Pickup orders send the recipient id from the confirm response or request 300;
            // delivery orders send the chosen delivery address id.
            if (deliveryMode == 0) {
                data.address_id = userAddressId + "";
            } else {
                data.address_id = getUserAddressId();
            }
            data.shop_address_id = getShopAddressId();
            // The wire flag is inverted relative to deliveryMode: pickup (0) sends "2", delivery
            // (1) sends "1".
            data.order_delivered = deliveryMode == 0 ? "2" : "1";
            data.order_message = inputMsg;
            if (orderType == 2) {
                data.order_source = "2";
            } else {
                data.order_source = "1";
            }
            // When integral is empty both integral fields stay null and are left out of the JSON.
            if (!TextUtils.isEmpty(integral)) {
                data.pro_integral = integral;
                data.order_actual_integral = integral;
            }
            data.list = new ArrayList<>();

            // Cart orders take the shop-level id; otherwise each item overwrites shop_id, so the
            // last item's shop id is sent.
            for (int j = 0; j < carBean.getShopList().size(); j++) {
                ConfirmOrder.CarShopListBean.ShopListBean beanChild = carBean.getShopList().get(j);
                if (orderType == 0) {
                    data.shop_id = carBean.getShop_id();
                } else {
                    data.shop_id = beanChild.getShop_id();
                }
                // Quantity comes from getNum, the value the steppers edit, and carIds is wrapped
                // in single quotes, e.g. "12,13" becomes "'12,13'".
                OrderGoods goods = new OrderGoods(beanChild.getPro_id() + "", beanChild.getNum(), beanChild.getPro_type() + "", "'" + carIds + "'");
                data.list.add(goods);
            }
            datas.add(data);
        }
        // Gson serializes the private fields by name, so ShopOrder and OrderGoods field names are
        // the JSON keys, and null fields are skipped by Gson's default.
        Gson gson = new Gson();
        return gson.toJson(datas);
    }

    /**
     * Inflates a title row per shop and an item row per product, wires the quantity steppers,
     * accumulates totals and reads shop-level settings; the last shop or item processed wins for
     * shared fields.
     */
    private void showShopList(List<ConfirmOrder.CarShopListBean> list) {
        shopList = list;
        for (int i = 0; i < list.size(); i++) {
            View titleView;
            TextView tvTitle;
            // Any exception while rendering a shop skips the rest of that shop, leaving rows
            // already added and totals already accumulated in place.
            try {
                titleView = LayoutInflater.from(this).inflate(R.layout.confirm_order_itme_title, null);
                tvTitle = titleView.findViewById(R.id.tvTitle);
                tvTitle.setText(list.get(i).getShop_name());
                // Overwritten per shop, so the call button dials the last shop's phone.
                dialPhone = list.get(i).getShop_phone();
                // Integral orders take pickup phone and address straight from the shop, and
                // loadShopAddress later leaves them untouched.
                if (orderType == 2) {
                    shopPhone = list.get(i).getShop_phone();
                    shopAddressText = list.get(i).getShop_address();
                }
                // Cart orders take freight from the shop; other types take it per item further
                // below.
                if (orderType == 0) {
                    freight = list.get(i).getShop_freight() + "";
                }
                fullPrice = list.get(i).getShop_full_price();
                fullFare = list.get(i).getShop_full_fare();
                goodsContainer.addView(titleView);
                for (int j = 0; j < list.get(i).getShopList().size(); j++) {
                    final ConfirmOrder.CarShopListBean.ShopListBean bean = list.get(i).getShopList().get(j);
                    // Falls back to the item's threshold when the shop reports 0, and keeps it
                    // once the item value is non-zero.
                    if (fullPrice == 0) {
                        fullPrice = bean.getShop_full_price();
                        fullFare = bean.getShop_full_fare();
                    }
                    final View itemView = LayoutInflater.from(this).inflate(R.layout.item_order_detail_goods, null);

                    //商品名称
                    TextView txtGoodsName = itemView.findViewById(R.id.tvGoodsName);
                    txtGoodsName.setText(bean.getPro_name());

                    // The shop title is replaced by each item's shop name, so the last item's name
                    // remains.
                    tvTitle.setText(bean.getShop_name());
                    //logo
                    ImageView imgLogo = itemView.findViewById(R.id.ivLogo);
                    RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));
                    Glide.with(this).load(bean.getPro_logo()).apply(options).into(imgLogo);
                    // 数量
                    TextView txtCount = itemView.findViewById(R.id.tvCount);
                    // Single-product orders are forced to one unit before display and totals.
                    if (orderType == 1) {
                        bean.setCar_num(1);
                    }
                    txtCount.setText("x" + bean.getCar_num());
                    // num is the editable quantity: cart orders start at the cart count, others at
                    // 1, matching the forced car_num of type 1.
                    if (orderType == 0) {
                        bean.setNum(bean.getCar_num());
                    } else {
                        bean.setNum(1);
                    }
                    TextView txtTime = itemView.findViewById(R.id.tvMoney);
                    txtTime.setText(bean.getPro_sale_price() + "元");

                    //减
                    TextView txtDel = itemView.findViewById(R.id.txt_reduce);
                    final EditText editContent = itemView.findViewById(R.id.et_num);
                    //加
                    TextView txtAdd = itemView.findViewById(R.id.txt_add);

                    // Each row's stepper edits its own bean, so later recalculation and
                    // serialization see the new quantity.
                    editContent.setText(bean.getNum() + "");
                    txtDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Decrements are refused at 1, so a quantity never drops below one
                            // through this button.
                            int count = bean.getNum();
                            Log.e("OrderDetailActivity", "count --> " + count);
                            if (count <= 1) {
                                ToastUtils.showLong("最少购买一个！");
                            } else {
                                bean.setNum(--count);
                                editContent.setText(count + "");
                                calculateTotal();
                            }
                        }
                    });
                    txtAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int count = bean.getNum();
                            // Increments stop at pro_stock; with a stock of 0 or less every tap
                            // only shows the toast.
                            if (count >= bean.getPro_stock()) {
                                ToastUtils.showLong("不能超过库存！");
                            } else {
                                bean.setNum(++count);
                                editContent.setText(count + "");
                                calculateTotal();
                            }
                        }
                    });
                    // Initial totals use car_num, while calculateTotal later uses num, so the
                    // screen total comes from calculateTotal once an address callback runs.
                    double salePrice = bean.getPro_sale_price();
                    int carNum = bean.getCar_num();
                    double money = salePrice * carNum;
                    totalPrice += money;
                    goodsTotal += money;
                    goodsContainer.addView(itemView);
                    // Checked per item, so the last item decides: 1 disables pickup and forces
                    // delivery, 2 disables delivery and forces pickup, other values leave both
                    // options enabled.
                    distributionType = bean.getShop_distribution();
                    if (distributionType == 1) {
                        pickupOption.setEnabled(false);
                        deliveryMode = 1;
                    } else if (distributionType == 2) {
                        deliveryOption.setEnabled(false);
                        deliveryMode = 0;
                    }
                    // Non-cart orders read freight per item, so the last item's value remains.
                    if (orderType != 0) {
                        freight = bean.getShop_freight();
                    }
                }
                // freightText and totalPrice both take each shop's freight as reported,
                // independent of the delivery mode.
                freightText = String.valueOf(list.get(i).getShop_freight());
                totalPrice += list.get(i).getShop_freight();
                // Reassigned per shop, so the last shop's integral decides whether the integral
                // row is shown.
                integral = list.get(i).getPro_integral();
                if (!TextUtils.isEmpty(integral)) {
                    integralLayout.setVisibility(View.VISIBLE);
                    integralView.setText(integral + "积分");
                } else {
                    integralLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // A failed shop is skipped and the loop moves to the next one.
                continue;
            }
        }
        // Both lookups start only after all shops render; each callback calls selectDeliveryMode,
        // so the panel reflects whichever response lands last.
        loadShopAddress(shopId);
        loadUserAddress(AppConfig.loadUserId(this));
    }

    /**
     * Request codes match onActivityResult: 200 returns a shop pickup address, 100 returns a
     * delivery address.
     */
    private void chooseAddress() {
        if (deliveryMode == 0) {
            //选择店铺自提地址
            RouteNavigator.openShopAddressList(this, 200, shopId, orderType);
        } else {
            //选择配送地址
            RouteNavigator.openUserAddressList(this, 100, true);
        }
    }

    /**
     * Recomputes the payable total from the current stepper quantities; the local freight shadows
     * the field and stays 0 in pickup mode. Example: items 10×2 and 5×1 give 25; in delivery mode
     * with fullPrice 20, freight is fullFare, while with fullPrice 30 freight is deliveryFee, e.g.
     * "8" gives 33.00.
     */
    private void calculateTotal() {
        double newTotal = 0;
        double freight = 0;
        for (int i = 0; i < shopList.size(); i++) {
            for (int j = 0; j < shopList.get(i).getShopList().size(); j++) {
                double goodsPrice = shopList.get(i).getShopList().get(j).getPro_sale_price();
                double car_num = shopList.get(i).getShopList().get(j).getNum();
                double singlePrice = goodsPrice * car_num;
                newTotal += singlePrice;
            }
        }
        if (deliveryMode == 1) {
            //这是配送
            if (fullPrice > 0 && newTotal >= fullPrice) {
                //满额后使用满额运费
                freight = fullFare;
            } else {
                // deliveryFee is a numeric string copied from freight by selectDeliveryMode; it is
                // "0" after switching to pickup.
                freight = Double.parseDouble(deliveryFee);
            }
        }
        freightView.setText(freight + "");
        // The sum is formatted to two decimals before being placed into the money_str template.
        totalMoneyView.setText(getString(R.string.money_str, String.format("%.2f", newTotal + freight)));
    }

    /**
     * Fills the summary card from the pickup shop's phone and address, then refreshes the total
     * with zero freight.
     */
    private void showPickupInfo() {
        arrowView.setVisibility(View.VISIBLE);
        namePhoneView.setText(shopPhone);
        addressView.setText(shopAddressText);
        agreeView.setText("同意《到店自取服务协议》");
        calculateTotal();
    }

    /**
     * Shows the recipient and address of the chosen delivery address, with "暂无" placeholders when
     * none is set, then refreshes the total.
     */
    private void showDeliveryInfo() {
        if (userAddress == null) {
            namePhoneView.setText("暂无");
            addressView.setText("暂无");
        } else {
            namePhoneView.setText(userAddress.getAddress_person() + " " + userAddress.getAddress_phone());
            addressView.setText(userAddress.getAddress_detail());
        }
        arrowView.setVisibility(View.VISIBLE);
        agreeView.setText("同意《商家配送服务协议》");
        calculateTotal();
    }

    /**
     * Returns no presenter; network calls are made directly through ShopApi.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * All three order types read the id string from the "car_ids" extra; any other type value
     * sends no request and leaves the screen empty.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        orderType = intent.getIntExtra("type", 0);
        if (orderType == 0) {//购物车
            carIds = intent.getStringExtra("car_ids");
            requestCartOrder();
        } else if (orderType == 1) {//商品
            productIds = intent.getStringExtra("car_ids");
            requestProductOrder();
        } else if (orderType == 2) {// 积分商品
            productIds = intent.getStringExtra("car_ids");
            requestIntegralProductOrder();
        }

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_order_detail;
    }

    /**
     * Binds views and wires click handlers; the two delivery options route through
     * selectDeliveryMode with 0 and 1.
     */
    @Override
    protected void initView() {
        setStatusBarRedColor(Color.parseColor("#FF1110"));
        backButton = findViewById(R.id.ivBack);
        topView = findViewById(R.id.vTop);
        cardView = findViewById(R.id.orderCardView);
        pickupOption = findViewById(R.id.tvDaoDian);
        deliveryOption = findViewById(R.id.tvPeiSong);
        namePhoneView = findViewById(R.id.tvNamePhone);
        addressView = findViewById(R.id.tvAddress);
        nullInfoView = findViewById(R.id.tvNullInfoTip);
        agreeView = findViewById(R.id.tvAgree);
        callButton = findViewById(R.id.tvCallDian);
        callButton.setOnClickListener(this);
        totalMoneyView = findViewById(R.id.tvTotalMoney);
        payButton = findViewById(R.id.tvPay);
        contentLayout = findViewById(R.id.ll);

        titleView = findViewById(R.id.tvTitle);
        goodsContainer = findViewById(R.id.linearLayout);
        integralView = findViewById(R.id.tvJifen);
        freightView = findViewById(R.id.tvYunFei);
        userNameView = findViewById(R.id.txt_user_name);
        userPhoneView = findViewById(R.id.txt_user_phone);
        userDetailView = findViewById(R.id.txt_user_detail);
        chooseButton = findViewById(R.id.txt_choose);
        dividerView = findViewById(R.id.v2);
        addressLayout = findViewById(R.id.rel_user_address);
        addAddressLayout = findViewById(R.id.rel_user_add);
        arrowView = findViewById(R.id.ivArrow);
        nextArrowView = findViewById(R.id.img_next);
        integralLayout = findViewById(R.id.lin_jifen);
        remarksInput = findViewById(R.id.etRemarks);
        pickupOption.setOnClickListener(v -> selectDeliveryMode(0));
        deliveryOption.setOnClickListener(v -> selectDeliveryMode(1));

        agreeView.setOnClickListener(v -> toggleAgreement());

        TextView title = findViewById(R.id.tv_page_title);
        title.setText("确认订单");

        payButton = findViewById(R.id.tvPay);
        backButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        arrowView.setOnClickListener(this);
        chooseButton.setOnClickListener(this);
        addAddressLayout.setOnClickListener(this);
    }

    /**
     * Only RESULT_OK results are handled; each expects a Serializable "result" of the type the
     * matching picker returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // 返回收货地址
            userAddress = (UserAddressBean) data.getSerializableExtra("result");
            // Redraws the summary and total with the new delivery address.
            showDeliveryInfo();
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            // 返回店铺地址
            selectedShopAddress = (ShopAddressBean) data.getSerializableExtra("result");

            // A picked shop address overrides pickup phone and address for every order type,
            // unlike the default lookup in loadShopAddress.
            shopPhone = selectedShopAddress.getAddress_phone();
            shopAddressText = selectedShopAddress.getAddress_detail();
            // Redraws the summary card and total with the picked shop address.
            showPickupInfo();
        } else if (requestCode == 300 && resultCode == RESULT_OK) {
            //返回收货人地址
            chooseButton.setVisibility(View.GONE);
            nextArrowView.setVisibility(View.VISIBLE);
            UserAddressBean bean = (UserAddressBean) data.getSerializableExtra("result");
            userNameView.setText(bean.getAddress_person());
            userPhoneView.setText(bean.getAddress_phone());
            userDetailView.setText(bean.getAddress_detail());
            // The recipient id set here is what submitOrder requires in pickup mode and what
            // buildOrdersJson sends as address_id.
            userAddressId = bean.getAddress_id();
        }


    }

    /**
     * Product and integral requests send the product ids as pro_id; all three requests include the
     * current deliveryMode as "type".
     */
    private void requestProductOrder() {
        Map<String, Object> map = new HashMap<>();
        String userId = AppConfig.loadUserId(this);
        // Without a valid stored user id no request is made, so confirmOrder stays null and
        // submitOrder later refuses.
        if (!ValueChecker.isValidValue(userId)) {
            ToastUtils.showShort("请重新登录后下单！");
            return;
        }
        map.put("user_id", userId);
        map.put("pro_id", productIds);
        map.put("type", String.valueOf(deliveryMode));
        requestConfirmOrder(map);
    }

    private void requestIntegralProductOrder() {
        String userId = AppConfig.loadUserId(this);
        if (!ValueChecker.isValidValue(userId)) {
            ToastUtils.showShort("请重新登录后下单！");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("pro_id", productIds);
        // Integral requests also send pro_type "5", the same value passed to getShopAddress for
        // orderType 2.
        map.put("pro_type", "5");
        map.put("type", String.valueOf(deliveryMode));
        requestConfirmOrder(map);
    }

    /**
     * Cart requests send the cart ids instead of product ids.
     */
    private void requestCartOrder() {
        String userId = AppConfig.loadUserId(this);
        if (!ValueChecker.isValidValue(userId)) {
            ToastUtils.showShort("请重新登录后下单！");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("car_ids", carIds);
        map.put("type", String.valueOf(deliveryMode));
        requestConfirmOrder(map);
    }

    /**
     * Stores the mode, swaps the card background, and sets deliveryFee to "0" for pickup or the
     * current freight for delivery before redrawing the summary and total.
     */
    private void selectDeliveryMode(int type) {
        deliveryMode = type;
        cardView.setBackgroundResource(type == 0 ? R.drawable.ll_cardl : R.drawable.ll_cardr);
        if (deliveryMode == 0) {
            deliveryFee = "0";
            addressLayout.setVisibility(View.VISIBLE);
            showPickupInfo();
        } else {
            deliveryFee = freight;
            addressLayout.setVisibility(View.GONE);
            showDeliveryInfo();
        }
    }

    /**
     * Toggles the flag and mirrors it in the start drawable of agreeView.
     */
    private void toggleAgreement() {
        isAgreed = !isAgreed;
        int drawableRes = isAgreed ? R.drawable.sh_checked : R.drawable.sh_uncheck;
        TextDrawableUtils.setStartDrawable(agreeView, drawableRes);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }

    /**
     * 获取店铺自提地址
     */
    private void loadShopAddress(String shopId) {
        // orderType 2 passes "5" as the extra filter, other types pass an empty string.
        ShopApi.getShopAddress(this, shopId, orderType == 2 ? "5" : "", new LoadingObserver2<List<ShopAddressBean>>() {
            @Override
            public void onNext(@NonNull List<ShopAddressBean> shopAddressListBeans) {
                super.onNext(shopAddressListBeans);
                if (ListUtils.isNotEmpty(shopAddressListBeans)) {
                    for (int i = 0; i < shopAddressListBeans.size(); i++) {
                        // A default-flagged address replaces any earlier selection; with no
                        // default, the first entry is used only if nothing was selected yet.
                        if (shopAddressListBeans.get(i).getAddress_is_default() == 1) {
                            selectedShopAddress = shopAddressListBeans.get(i);
                            break;
                        }
                    }
                    if (selectedShopAddress == null) {
                        selectedShopAddress = shopAddressListBeans.get(0);
                    }
                }
                // Integral orders keep the phone and address taken from the shop list.
                if (selectedShopAddress != null && (orderType == 0 || orderType == 1)) {// 如果该分类是积分商品，不更改收货地址
                    shopPhone = selectedShopAddress.getAddress_phone();
                    shopAddressText = selectedShopAddress.getAddress_detail();
                }
                // Re-applies the current mode so the panel and total reflect the loaded address.
                selectDeliveryMode(deliveryMode);
            }
        });
    }


    /**
     * Results are delivered on the main thread and the subscription is bound to this activity's
     * lifecycle through RxLife.
     */
    private void requestConfirmOrder(Map<String, Object> map) {
        ShopApi.confimOrder(map)
                .observeOn(AndroidSchedulers.mainThread())
                //指定生命周期
                .to(RxLife.as(this))
                .subscribe(new LoadingObserver<ConfirmOrder>(this) {
                    @Override
                    public void onNext(@androidx.annotation.NonNull ConfirmOrder confirmOrder) {
                        OrderDetailActivity.this.confirmOrder = confirmOrder;
                        // An empty or missing shop list leaves the screen unrendered and no
                        // address lookups start.
                        if (ListUtils.isNotEmpty(confirmOrder.getCarShopList())) {
                            shopId = confirmOrder.getCarShopList().get(0).getShop_id();
                            showShopList(confirmOrder.getCarShopList());
                            ConfirmOrder.AddressMapBean address = confirmOrder.getAddressMap();
                            // Pre-fills the pickup recipient panel only when the returned address
                            // has a phone, and also sets the id needed for pickup submission.
                            if (address != null && !TextUtils.isEmpty(address.getAddress_phone())) {
                                userNameView.setText(address.getAddress_person());
                                userPhoneView.setText(address.getAddress_phone());
                                userDetailView.setText(address.getAddress_detail());
                                userAddressId = address.getAddress_id();
                            }
                        }
                    }
                });
    }

    /**
     * 获取地址列表
     */
    private void loadUserAddress(String userId) {
        // Only a default-flagged address is adopted; with none, userAddress keeps its previous
        // value, which is null on first load.
        ShopApi.getUserAddress(this, userId, new LoadingObserver2<List<UserAddressBean>>() {
            @Override
            public void onNext(@NonNull List<UserAddressBean> addressListBeans) {
                super.onNext(addressListBeans);
                if (ListUtils.isNotEmpty(addressListBeans)) {
                    for (int i = 0; i < addressListBeans.size(); i++) {
                        if (addressListBeans.get(i).getAddress_is_default() == 1) {
                            userAddress = addressListBeans.get(i);
                            break;
                        }
                    }
                }
                // Redraws the summary and total after the lookup whether or not a default was
                // found.
                selectDeliveryMode(deliveryMode);
            }
        });
    }

    /**
     * Every dialog outcome clears isSubmitting; only success opens the pay-success screen and
     * closes this one.
     */
    private void showPayDialog(String orderId) {
        PayDialog dialog = PayDialog.newInstance(orderId);
        dialog.show(getSupportFragmentManager(), "PayDialogFragment");
        PayDialog.PayCallback callback = new PayDialog.PayCallback() {

            @Override
            public void cancel() {
                isSubmitting = false;
            }

            @Override
            public void failed(int errorCode, String errorInfo) {
                isSubmitting = false;

            }

            @Override
            public void success() {
                isSubmitting = false;
                RouteNavigator.openPaySuccess();
                finish();
            }
        };
        dialog.setCallback(callback);
    }

    /**
     * Dispatches taps by view id: back, pay, pickup/delivery address picker, recipient picker
     * (request 300), and dialing the shop.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        } else if (v.getId() == R.id.tvPay) {
            submitOrder();
        } else if (v.getId() == R.id.ivArrow) {
            chooseAddress();
        } else if (v.getId() == R.id.txt_choose || v.getId() == R.id.rel_user_add) {
            //选择用户地址
            RouteNavigator.openUserAddressList(this, 300, true);
        } else if (v.getId() == R.id.tvCallDian) {
            // Opens the dialer with the number pre-filled via ACTION_DIAL, which needs no call
            // permission; an empty phone only shows a toast.
            if (!TextUtils.isEmpty(dialPhone)) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + dialPhone));
                startActivity(intent);
            } else {
                ToastUtil.toastLongMessage("暂无联系电话");
            }

        }
    }

    /**
     * Checks run in order — repeat tap, address for the mode, user id, confirm response — and each
     * failure clears isSubmitting before returning.
     */
    private void submitOrder() {
        if (isSubmitting) {
            ToastUtil.toastShortMessage("请勿连续点击");
            return;
        }
        isSubmitting = true;
        // Pickup needs a recipient id (0 means unset) from the confirm response or request 300;
        // delivery needs a chosen delivery address.
        if (deliveryMode == 0) {
            if (userAddressId == 0) {
                ToastUtil.toastLongMessage("请完善收货人信息");
                isSubmitting = false;
                return;
            }
        } else {
            if (userAddress == null) {
                ToastUtil.toastLongMessage("请完善收货地址");
                isSubmitting = false;
                return;
            }
        }
        Map<String, Object> map = new HashMap<>();
        String userId = AppConfig.loadUserId(this);
        if (!ValueChecker.isValidValue(userId)) {
            ToastUtils.showShort("请重新登录后下单！");
            isSubmitting = false;
            return;
        }
        if (confirmOrder == null) {
            ToastUtils.showLong("下单失败！");
            isSubmitting = false;
            return;
        }
        map.put("user_id", userId);
        // The whole order list travels as one JSON string under "lists".
        map.put("lists", buildOrdersJson(confirmOrder.getCarShopList()));
        ShopApi.payOrder(map).observeOn(AndroidSchedulers.mainThread())
                //指定生命周期
                .to(RxLife.as(this))
                .subscribe(new LoadingObserver<String>(this, "下单中...") {
                    @Override
                    public void onNext(@androidx.annotation.NonNull String body) {
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // optString turns a numeric code 200 into "200", so both string and
                            // number codes pass this check.
                            if (jsonObject.has("code") && jsonObject.optString("code").equals("200")) {
                                String data = jsonObject.optString("data");
                                Gson gson = new Gson();
                                PayOrderBean payBean = gson.fromJson(data, PayOrderBean.class);

                                // A zero total skips payment and goes straight to the success
                                // screen.
                                if (payBean.getAllOrderCost() == 0) {
                                    //订单金额为0时不需要调用支付
                                    RouteNavigator.openPaySuccess();
                                    finish();
                                } else {
                                    // Otherwise the order ids are handed to the pay dialog, whose
                                    // callbacks clear isSubmitting.
                                    showPayDialog(payBean.getOrder_ids());
                                }
                            } else if (jsonObject.has("info")) {
                                // A server "info" message is shown as is; any other non-200 reply
                                // gets the generic failure toast.
                                ToastUtil.toastLongMessage(jsonObject.getString("info"));
                            } else {
                                ToastUtils.showLong("下单失败！");
                            }
                        } catch (Exception e) {
                            // Malformed JSON or a missing data payload lands here and shows the
                            // generic failure toast.
                            ToastUtils.showLong("下单失败！");
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Clears the guard once the pay request completes, whatever onNext did.
                        isSubmitting = false;
                    }
                });
    }

    /**
     * Returns no status bar view to the base activity.
     */
    @Override
    protected View getStatus_bar() {
        return null;
    }

    /**
     * Gson shape of one shop's order entry; order_class is never assigned here, so it stays null
     * and is left out of the JSON.
     */
    private class ShopOrder implements Serializable {
        private String address_id;
        private String shop_address_id;
        private String order_delivered;
        private String order_message;
        private String shop_id;
        private String pro_integral;
        private String order_class;
        private String order_source;
        private String order_actual_integral;
        private List<OrderGoods> list;
    }

    /**
     * Gson shape of one ordered item: product id, quantity, product type sent as order_class, and
     * the quoted cart ids.
     */
    private class OrderGoods implements Serializable {
        private String pro_id;
        private int pro_num;
        private String order_class;
        private String car_id;

        OrderGoods(String pro_id, int pro_num, String order_class, String car_id) {
            this.pro_id = pro_id;
            this.pro_num = pro_num;
            this.order_class = order_class;
            this.car_id = car_id;
        }

    }
}
