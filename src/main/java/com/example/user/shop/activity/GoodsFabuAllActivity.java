/*
 * Base screen for publishing or editing a shop product. It binds the shared form views, validates
 * the common fields and sends them to the add or edit endpoint. A non-empty pro_id extra switches
 * to edit mode: initData loads the product, stores it in proMap, calls the onProductLoaded hook
 * and fills the form. Subclasses supply the layout and the image grid setup, and the shown
 * subclass's xmlSubmit builds a map through fillGoodsParams and hands it to saveGoods. The
 * delivery choice lives in selectedModes and is folded into deliveryMode, which refreshDeliveryUi
 * draws and fillGoodsParams checks.
 */
package com.example.user.shop.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shop.R;
import com.example.user.shop.api.ShopApi;
import com.example.user.shop.beans.GoodsDetailBean;
import com.example.user.shop.beans.Img;
import com.example.user.shop.beans.ProMap;
import com.google.gson.Gson;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.bean.GoodsClassifyBean;
import com.jallano.users.person.beans.UserPersonalBean;
import com.jallano.users.common.rxhttp.ErrorInfo;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.rxhttp.LoadingObserver2;
import com.jallano.users.common.util.ListUtils;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.common.util.TextDrawableUtils;
import com.jallano.users.news.api.UploadApi;

import app.adapter.MediaPickAdapter;
import app.adapter.SelectImageAdapter;
import app.adapter.VideoPickAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsFabuAllActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled as a string from the user's profile by loadShopType and sent as shop_type only when
     * adding; it stays "0" if that reply has not arrived.
     */
    private String shopType="0";
    /**
     * Chooses the delivery panel background: 1 picks the left card and any other value the right.
     * selectDelivery sets it to the option last tapped (1 self-pickup, 2 delivery).
     */
    protected int cardStyle = 1;
    /**
     * Single code derived from selectedModes: NONE, SELF, DELIVERY, or BOTH_A when both are
     * picked. It starts as SELF to match the initial list.
     */
    protected int deliveryMode = DELIVERY_SELF;
    /**
     * Product id from the pro_id extra; empty or null means adding, anything else means editing.
     */
    protected String proId;
    /**
     * Product loaded in edit mode, set before onProductLoaded runs.
     */
    protected ProMap proMap;
    protected EditText desInput;
    protected EditText salePriceInput;
    protected EditText stockInput;
    protected TextView classifyView;
    protected EditText phoneInput;
    protected EditText unitInput;
    protected TextView typeView;
    protected EditText nameInput;
    protected TextView quHuoLabel;
    protected TextView titleView;
    protected RecyclerView imageList;
    protected VideoPickAdapter picAdapter;
    protected MediaPickAdapter imageAdapter;
    protected SelectImageAdapter gridAdapter;
    protected ProgressDialog loadingDialog;
    protected View line6View;
    protected LinearLayout nameLayout;
    protected View line4View;
    protected View line3View;
    protected FrameLayout peiLayout2;
    protected TextView salePriceLabel;
    protected TextView peiCheck;
    protected TextView costPriceLabel;
    protected FrameLayout peiLayout;
    protected View quHuoPanel;
    protected LinearLayout quHuoLayout;
    protected EditText peiPriceInput;
    protected LinearLayout phoneLayout;
    protected TextView zitiCheck;
    protected View salePriceDivider;
    protected View dividerView;
    protected TextView desCountView;
    protected TextView desTitleView;
    protected RecyclerView imageList2;
    protected EditText titleInput2;
    protected View line2View;
    protected TextView titleCountView;
    protected TextView stockLabel;
    protected FrameLayout zitiLayout;
    protected static final int DELIVERY_NONE = 0;
    protected static final int DELIVERY_SELF = 1;
    protected static final int DELIVERY_DELIVERY = 2;
    protected static final int DELIVERY_BOTH_A = 3;
    /**
     * Pixel gap used by spacingDecoration. It is 0 until a subclass computes it, as the shown
     * subclass does in initView.
     */
    protected int itemSpacing;
    protected EditText quHuoAddressInput;
    protected Button submitButton;
    protected EditText costPriceInput;
    /**
     * Selected delivery options, each held at most once; toggleDeliveryMode adds or removes one
     * and recomputes deliveryMode from the list size.
     */
    protected List<Integer> selectedModes = new ArrayList<>(Collections.singletonList(DELIVERY_SELF));
    /**
     * Chosen category. It is null until the user picks one or edit mode loads it, and
     * getSelectedClassId reports null as -1.
     */
    protected GoodsClassifyBean selectedClass;
    protected View costPriceDivider;

    /**
     * 三列网格图片间距
     */
    protected RecyclerView.ItemDecoration spacingDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // Assumes a three-column grid: outer columns get the gap only on their inner side and
            // the middle column on both. With itemSpacing 27 px, column 0 gets right 27, column 1
            // gets left and right 27, and column 2 gets left 27.
            int column = position % 3;
            if (column == 0) {
                outRect.right = itemSpacing;
            }
            if (column == 2) {
                outRect.left = itemSpacing;
            }
            if (column == 1) {
                outRect.right = outRect.left = itemSpacing;
            }
            // 第一行以外的条目顶部留出间距
            if (position > 2) {
                // Positions 0 to 2 form the first row. From position 3 on, each item gets a top
                // gap of twice the spacing, e.g. 54 px for 27.
                outRect.top = itemSpacing * 2;
            }
        }
    };

    /**
     * 加载商品分类
     */
    private void loadClassify() {
        ShopApi.getGoodsClassify(this, AppConfig.userId, new LoadingObserver2<List<GoodsClassifyBean>>() {

            @Override
            public void onNext(@io.reactivex.rxjava3.annotations.NonNull List<GoodsClassifyBean> data) {
                super.onNext(data);
                if (ListUtils.isNotEmpty(data)) {
                    selectedClass = data.get(0);
                    for (int i = 1; i < data.size(); i++) {
                        if (data.get(i).getIs_public_class() == 1) {
                            selectedClass = data.get(i);
                            break;
                        }
                    }
                    classifyView.setText(selectedClass.getClass_name());
                }

            }
        });
    }
    /**
     * Fetches the current user's profile and keeps its shop type for saveGoods.
     */
    private void loadShopType(){
        Map<String, Object> map = new HashMap<>();
        map.put("user_id",AppConfig.userId);
        UploadApi.getUserPersonalInfo(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<UserPersonalBean>() {
                    @Override
                    public void onNext(@NonNull UserPersonalBean bean) {
                        // Appending "" turns the shop type into the string form sent later.
                        shopType=bean.getShop_type()+"";
                    }
                });
    }
    /**
     * 刷新取货方式 UI
     */
    private void refreshDeliveryUi() {
        // 根据卡片样式(左/右)设置面板背景
        if (cardStyle == 1) {
            quHuoPanel.setBackgroundResource(R.drawable.ll_cardl);
        } else {
            quHuoPanel.setBackgroundResource(R.drawable.ll_cardr);
        }

        // Each mode maps to a checked or unchecked box for self-pickup and delivery; a code
        // outside the four leaves both boxes as they were.
        if (deliveryMode == DELIVERY_NONE) {
            // 自取 - 未选
            TextDrawableUtils.setStartDrawable(zitiCheck, R.drawable.ic_cb0);
            // 配送 - 未选
            TextDrawableUtils.setStartDrawable(peiCheck, R.drawable.ic_cb0);
        } else if (deliveryMode == DELIVERY_SELF) {
            // 自取 - 选中
            TextDrawableUtils.setStartDrawable(zitiCheck, R.drawable.ic_cb1);
            // 配送 - 未选
            TextDrawableUtils.setStartDrawable(peiCheck, R.drawable.ic_cb0);
        } else if (deliveryMode == DELIVERY_DELIVERY) {
            // 自取 - 未选
            TextDrawableUtils.setStartDrawable(zitiCheck, R.drawable.ic_cb0);
            // 配送 - 选中
            TextDrawableUtils.setStartDrawable(peiCheck, R.drawable.ic_cb1);
        } else if (deliveryMode == DELIVERY_BOTH_A) {
            // 自取 - 选中
            TextDrawableUtils.setStartDrawable(zitiCheck, R.drawable.ic_cb1);
            // 配送 - 选中
            TextDrawableUtils.setStartDrawable(peiCheck, R.drawable.ic_cb1);
        }
    }

    /**
     * 保存商品信息（添加或编辑）
     */
    protected void saveGoods(Map<String, Object> params) {
        // An empty proId means a new product, so the add call also needs shop_type, user_id and
        // pro_type 1 on top of the fields the caller filled.
        if (TextUtils.isEmpty(proId)) {
            // 添加商品
            params.put("shop_type", shopType);
            // Replaces the user_id that fillGoodsParams put in with AppConfig.userId.
            params.put("user_id", AppConfig.userId);
            params.put("pro_type", 1);
            // On success a toast is shown, RESULT_OK goes back to the caller and the screen
            // closes.
            ShopApi.addGoods(this, params, new LoadingObserver2<String>(true) {
                @Override
                public void onNext(@io.reactivex.rxjava3.annotations.NonNull String data) {
                    super.onNext(data);
                    showToast("添加成功");
                    setResult(RESULT_OK);
                    hideLoading();
                    finish();
                }

                @Override
                public void onErrorCode(ErrorInfo errorInfo) {
                    super.onErrorCode(errorInfo);
                    hideLoading();
                    // An error reply whose code is "200" is still treated as success and closes
                    // the screen with RESULT_OK. Any other code only hides the dialog and leaves
                    // the screen open.
                    if (errorInfo.getCode().equals("200")) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });
        } else {
            // 编辑商品
            if (params.isEmpty()) {
                // 没有修改任何内容
                setResult(RESULT_CANCELED);
                // In edit mode an empty map means there is nothing to send, so the screen closes
                // with RESULT_CANCELED and no request is made.
                finish();
                return;
            }
            params.put("user_id", AppConfig.userId);
            params.put("pro_type", 1);
            // pro_id tells the server which product to change.
            params.put("pro_id", proId);
            ShopApi.editGoodsInfo(this, params, new LoadingObserver2<String>(true) {
                @Override
                public void onNext(@io.reactivex.rxjava3.annotations.NonNull String data) {
                    super.onNext(data);
                    showToast("修改成功");
                    setResult(RESULT_OK);
                    hideLoading();
                    finish();
                }

                @Override
                public void onErrorCode(ErrorInfo errorInfo) {
                    super.onErrorCode(errorInfo);
                    hideLoading();
                    // Same rule as for adding: code "200" counts as success.
                    if (errorInfo.getCode().equals("200")) {
                        setResult(RESULT_OK);
                        finish();

                    }
                }
            });
        }
    }

    /**
     * 获取当前选中的分类ID
     */
    protected int getSelectedClassId() {
        // -1 is the no-category sentinel that fillGoodsParams checks before accepting the form.
        return selectedClass == null ? -1 : selectedClass.getClass_id();
    }


    /**
     * Wraps each URL in an Img and serializes the list with Gson into a JSON array in list order;
     * an empty list gives "[]".
     */
    protected String toImageJson(List<String> imageList) {
        List<Img> imgList = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            Img img = new Img();
            img.setImg(imageList.get(i));
            imgList.add(img);
        }
        Gson gson = new Gson();
        return gson.toJson(imgList);

    }

    /**
     * 显示加载对话框
     */
    protected void showLoading() {
        // The guards make repeated calls harmless and skip the call before initView has created
        // the dialog.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 隐藏加载对话框
     */
    protected void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
    @Override
    protected void initData() {

        // 如果是编辑模式，加载商品详情
        if (!TextUtils.isEmpty(proId)) {
            // proId is read in initView, so initView has to run before this for edit mode to
            // start.
            loadGoodsDetail(proId);
        }
    }

    @Override
    protected void initView() {

        // 初始化加载对话框
        loadingDialog = new ProgressDialog(this);
        // Not cancelable, so the dialog stays up until hideLoading dismisses it or the screen
        // finishes.
        loadingDialog.setCancelable(false);
        initHeaderClose("添加产品");

        // Read before any request is made; initData and saveGoods both branch on it.
        proId = getIntent().getStringExtra("pro_id");
        titleView = (TextView) findViewById(R.id.txt_title);
        titleCountView = (TextView) findViewById(R.id.tvTitleCount);
        titleInput2 = (EditText) findViewById(R.id.etTitle);
        imageList = (RecyclerView) findViewById(R.id.rv_img);
        dividerView = findViewById(R.id.divider0);
        desTitleView = (TextView) findViewById(R.id.txt_des_title);
        desCountView = (TextView) findViewById(R.id.tvDesCount);
        desInput = (EditText) findViewById(R.id.etDes);
        imageList2 = (RecyclerView) findViewById(R.id.rv_img2);
        line2View = findViewById(R.id.vLine2);
        typeView = (TextView) findViewById(R.id.tvType);
        classifyView = (TextView) findViewById(R.id.tvClassify);
        // A tap opens the category picker through onClick with request code 200.
        classifyView.setOnClickListener(this);
        line3View = findViewById(R.id.vLine3);
        costPriceLabel = (TextView) findViewById(R.id.tv1);
        costPriceDivider = findViewById(R.id.v1);
        costPriceInput = (EditText) findViewById(R.id.etPrice);
        unitInput = (EditText) findViewById(R.id.etUnit);
        salePriceLabel = (TextView) findViewById(R.id.tv3);
        salePriceDivider = findViewById(R.id.v2);
        salePriceInput = (EditText) findViewById(R.id.etPrice2);
        line6View = findViewById(R.id.vLine6);
        stockLabel = (TextView) findViewById(R.id.tv33);
        stockInput = (EditText) findViewById(R.id.etCount);
        line4View = findViewById(R.id.vLine4);
        quHuoLabel = (TextView) findViewById(R.id.qu);
        quHuoPanel = findViewById(R.id.vQuHuo);
        zitiLayout = (FrameLayout) findViewById(R.id.flZiti);
        zitiCheck = (TextView) findViewById(R.id.tvZiTi);
        peiLayout = (FrameLayout) findViewById(R.id.flPei);
        peiCheck = (TextView) findViewById(R.id.tvPei);
        quHuoLayout = (LinearLayout) findViewById(R.id.llQuHuo);
        quHuoAddressInput = (EditText) findViewById(R.id.tvQAddress);
        nameLayout = (LinearLayout) findViewById(R.id.llName);
        nameInput = (EditText) findViewById(R.id.tvName);
        peiLayout2 = (FrameLayout) findViewById(R.id.flPei2);
        peiPriceInput = (EditText) findViewById(R.id.etPeiPrice);
        phoneLayout = (LinearLayout) findViewById(R.id.llPhone);
        phoneInput = (EditText) findViewById(R.id.etPhone);
        submitButton = (Button) findViewById(R.id.submmit);
        submitButton.setOnClickListener(this);

        // 配送选项点击事件
        peiLayout.setOnClickListener(v -> selectDelivery(DELIVERY_DELIVERY));

        // 自取选项点击事件
        zitiLayout.setOnClickListener(v -> selectDelivery(DELIVERY_SELF));
        // 初始化UI状态
        refreshDeliveryUi();

        // 加载店铺类型
        loadShopType();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 分类选择返回
        if (requestCode == 200 && resultCode == RESULT_OK) {
            // Request code 200 matches the one onClick uses to open the picker. The returned
            // category replaces any earlier choice.
            selectedClass = (GoodsClassifyBean) data.getSerializableExtra("result");
            classifyView.setText(selectedClass.getClass_name());
        }

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int initLayout() {
        // Returns 0 here; subclasses return their real layout.
        return 0;
    }

    /**
     * 获取真实文件路径（从Uri）
     */
    protected String getRealPath(Uri uri) {
        Cursor cursor = null;
        try {
            // Asks the content resolver for the file-system path column of the Uri. If the query
            // returns no cursor, no row or no such column, the Uri's own path is used instead.
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column_index >= 0 && cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            }
            return uri.getPath();
        } finally {
            // The cursor is closed on every path.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvClassify) {
            // 选择商品分类
            RouteNavigator.openSelectGoodsClassify(this, 200);
        } else if (id == R.id.submmit) {
            // 提交表单
            xmlSubmit(v);
        }
    }
    /**
     * 配送方式选择逻辑（可多选）
     */
    private void toggleDeliveryMode(int mode) {
        // The list holds Integer objects, so remove is given the index from indexOf and deletes by
        // position.
        if (selectedModes.contains(mode)) {
            selectedModes.remove(selectedModes.indexOf(mode));
        } else {
            selectedModes.add(mode);
        }
        // Example: starting from [1], tapping delivery gives [1, 2] and BOTH_A. Tapping self then
        // gives [2] and DELIVERY. Tapping delivery again gives [] and NONE, which fillGoodsParams
        // rejects.
        if (selectedModes.size() == 1) {
            deliveryMode = selectedModes.get(0);
        } else if (selectedModes.size() == 2) {
            deliveryMode = DELIVERY_BOTH_A;
        } else {
            deliveryMode = DELIVERY_NONE;
        }
    }
    /**
     * 选择配送方式
     */
    private void selectDelivery(int position) {
        // Toggles first, so deliveryMode is current when refreshDeliveryUi redraws. cardStyle
        // follows the tapped option even when the tap unselects it.
        toggleDeliveryMode(position);
        cardStyle = position;
        refreshDeliveryUi();
    }
    /**
     * 填充表单通用字段（子类复用）
     *
     * @param params 参数Map
     * @return 验证通过时返回 params，否则返回 null
     */
    protected Map<String, Object> fillGoodsParams(Map<String, Object> params) {
        // Checks run in form order and stop at the first gap with a toast. Nothing is written to
        // params unless every check passes, so a null return leaves the caller's map unchanged.
        int classId = getSelectedClassId();
        if (classId == -1) {
            showToast("请选择商品类别");
            return null;
        }

        String costPrice = costPriceInput.getText().toString();
        String salePrice = salePriceInput.getText().toString();

        if (TextUtils.isEmpty(costPrice)) {
            showToast("请输入商品原价");
            return null;
        }

        if (TextUtils.isEmpty(salePrice)) {
            showToast("请输入商品促销价格");
            return null;
        }

        String unit = unitInput.getText().toString();
        if (TextUtils.isEmpty(unit)) {
            showToast("请输入单位");
            return null;
        }

        String stock = stockInput.getText().toString();
        if (TextUtils.isEmpty(stock)) {
            showToast("请输入库存数量");
            return null;
        }

        // NONE means every delivery option has been unselected.
        if (deliveryMode == DELIVERY_NONE) {
            showToast("请选择取货方式");
            return null;
        }

        // saveGoods later replaces this user_id with AppConfig.userId.
        params.put("user_id", AppConfig.loadUserId(this));
        // Prices, unit and stock are sent as the raw text, without parsing them as numbers.
        params.put("pro_cost_price", costPrice);
        params.put("pro_sale_price", salePrice);
        params.put("pro_price_unit", unit);
        params.put("pro_stock", stock);
        params.put("class_id", classId);

        return params;
    }


    protected void xmlSubmit(View v) {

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
     * 加载商品详情（编辑模式）
     */
    private void loadGoodsDetail(String proId) {
        // The true flag is passed to LoadingObserver2. Any error reply closes the screen, and so
        // does a reply without proMap.
        ShopApi.getGoodsDetail(this, proId, 7, new LoadingObserver2<GoodsDetailBean>(true) {
            @Override
            public void onNext(@io.reactivex.rxjava3.annotations.NonNull GoodsDetailBean bean) {
                super.onNext(bean);
                if (bean.getProMap() != null) {
                    // proMap is stored before onProductLoaded so subclasses can read it; the hook
                    // runs before the shared fields are filled.
                    proMap = bean.getProMap();
                    onProductLoaded();

                    titleInput2.setText(bean.getProMap().getPro_name());
                    desInput.setText(bean.getProMap().getPro_describe());
                    costPriceInput.setText(bean.getProMap().getPro_cost_price());
                    salePriceInput.setText(bean.getProMap().getPro_sale_price());
                    unitInput.setText(bean.getProMap().getPro_price_unit());
                    // Appending "" turns the stock value into text for the field.
                    stockInput.setText(bean.getProMap().getPro_stock() + "");

                    // 设置分类
                    selectedClass = new GoodsClassifyBean();
                    // The category is rebuilt from the product's id and name, so validation passes
                    // without reopening the picker. class_id arrives as a string and must parse as
                    // an int.
                    selectedClass.setClass_id(Integer.parseInt(bean.getProMap().getClass_id()));
                    selectedClass.setClass_name(bean.getProMap().getClass_name());
                    classifyView.setText(selectedClass.getClass_name());
                } else {
                    showToast("数据错误");
                    finish();
                }
            }

            @Override
            public void onErrorCode(ErrorInfo errorInfo) {
                super.onErrorCode(errorInfo);
                finish();
            }
        });
    }

    /*
    * 加载数据完成后可以执行一些逻辑
    * */
    protected void onProductLoaded(){

    }
}
