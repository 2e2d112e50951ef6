/*
 * Lets a seller file an appeal about an order that was not refunded, with a reason, a
 * supplementary note and up to six pictures. initView reads the order ids and an optional
 * CommodityManageBean from the intent, fills the product summary and wires the back and submit
 * buttons. initData sets up the picture grid and its adapter, which the submit listener later
 * reads. On submit, if pictures are selected, uploadImages uploads each one and, once every upload
 * has come back successful, passes their URLs as JSON to submitAppeal. Otherwise submitAppeal is
 * called at once with an empty string. A successful appeal posts a refresh event and closes the
 * screen.
 */
package com.jallano.users.person.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.user.shop.beans.Img;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.ScreenUtils;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.util.ApiResponseUtils;
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.person.R;
import com.jallano.users.person.UserApi;
import com.jallano.users.person.adapter.ImageSelectAdapter;
import com.jallano.users.person.beans.result.CommodityManageBean;
import com.jallano.users.person.widget.FullyGridLayoutManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rxhttp.wrapper.entity.Progress;

/**
 * 未退款申诉页面
 */
@Route(path = "/person/activity/SellerRepresentationsActivity")
public class SellerRepresentationsActivity extends BaseActivity {
    private ImageView backIcon;

    private TextView titleView;

    private EditText supplementEdit;

    private Button submitButton;

    //店铺信息
    private TextView shopNameView;
    private ImageView shopLogoView;
    private TextView proNameView;
    private TextView proDescView;
    private TextView moneyView;

    private View divider;
    private TextView freightView;
    private TextView totalView;

    private EditText reasonEdit, remarkEdit;
    private RecyclerView picRecycler;

    /**
     * Taken from the "order_detail_id" and "order_id" extras and sent unchanged in the appeal
     * request.
     */
    private String orderDetailId, orderId;

    /**
     * May be null when the extra is absent, in which case the product summary views keep their
     * layout defaults.
     */
    private CommodityManageBean commodity;

    @Override
    protected int initLayout() {
        return R.layout.activity_seller_representations;
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        orderDetailId = getIntent().getStringExtra("order_detail_id");
        orderId = getIntent().getStringExtra("order_id");
        commodity = (CommodityManageBean) getIntent().getSerializableExtra("CommodityManageBean");
        setStatusBarWhiteColor();

        backIcon = findViewById(R.id.iv_toolbar_left);
        titleView = findViewById(R.id.tv_toolbar_title);
        supplementEdit = findViewById(R.id.et_buchong);
        submitButton = findViewById(R.id.submitBtn);

        shopNameView = findViewById(R.id.txt_shop_name);
        shopLogoView = findViewById(R.id.img_shop_logo);
        proNameView = findViewById(R.id.txt_pro_name);
        proDescView = findViewById(R.id.txt_pro_des);
        moneyView = findViewById(R.id.txt_money);

        divider = findViewById(R.id.divider);
        freightView = findViewById(R.id.txt_yunfei);
        totalView = findViewById(R.id.txt_pay_total);
        reasonEdit = findViewById(R.id.reasonEt);
        remarkEdit = findViewById(R.id.et_buchong);
        picRecycler = findViewById(R.id.recycler);

        titleView.setText("未退款申诉");
        if (commodity != null) {
            shopNameView.setText(commodity.getShop_name());
            // The 3 dp corner radius is converted to pixels for the current screen density before
            // Glide rounds the logo.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(this, 3)));
            Glide.with(this).load(commodity.getPro_logo()).apply(options).error(R.mipmap.ic_launcher_my).into(shopLogoView);
            proNameView.setText(commodity.getPro_name());
            proDescView.setText(commodity.getPro_describe());
            // Example: a sale price of 12.5 and a quantity of 2 give "¥12.5元 ×2".
            moneyView.setText("\u00a5" + commodity.getPro_sale_price() + "元 ×" + commodity.getPro_num());
            // Quantity times unit price plus the order fare. Example: 2 × 12.5 + 6 = 31.0, shown
            // as "¥ 31.00" by the two-decimal format.
            double total = commodity.getPro_num() * commodity.getPro_sale_price() + commodity.getOrder_fare();
            totalView.setText("\u00a5 " + String.format("%.2f", total));
            // The fare is appended as its plain string value, without the two-decimal formatting
            // used for the total.
            freightView.setText("\u00a5 " + commodity.getOrder_fare());
        }
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goFinish();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads imageAdapter, which is created in initData, not in this method.
                if(imageAdapter.getData().size() > 0){
                    uploadImages();
                }else{
                    submitAppeal("");
                }
            }
        });
    }

    /**
     * On API 21 and above, the window must be allowed to draw system bar backgrounds and must not
     * be translucent for setStatusBarColor to take effect. Below 21, nothing changes.
     */
    public void setStatusBarWhiteColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
        }
    }

    /**
     * Only the reason field is checked; an empty reason shows a toast and sends nothing. The
     * request carries both order ids, the current AppConfig.userId, the reason, the supplementary
     * text and the image JSON, which is empty when there are no pictures. An exception thrown
     * while building or subscribing is caught and nothing further happens.
     */
    private void submitAppeal(String appealImg){
        try{
            if (TextUtils.isEmpty(reasonEdit.getText().toString())) {
                ToastUtils.showLong("退款原因不能为空");
            } else{
                Map<String, Object> map = new HashMap<>();
                map.put("order_detail_id", orderDetailId);
                map.put("user_id", AppConfig.userId);
                map.put("appeal_info", reasonEdit.getText().toString());
                // supplementEdit and remarkEdit both refer to the et_buchong view, so this is that
                // field's text.
                map.put("appeal_describe", supplementEdit.getText().toString());
                map.put("appeal_img", appealImg);
                map.put("order_id", orderId);
                map.put("type", 2);
                UserApi.addRefundAppeal(map).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadingObserver<String>() {
                    @Override
                    public void onNext(@NonNull String response) {
                        boolean success = ApiResponseUtils.isSuccess(response);
                        if (success) {
                            // Subscribers on the default EventBus receive an EventMessage keyed
                            // "FRESH_COMMODITY_LIST" before this screen finishes. A response that
                            // fails ApiResponseUtils.isSuccess leaves the screen open.
                            EventBus.getDefault().post(new EventMessage("FRESH_COMMODITY_LIST", ""));
                            finish();
                        }
                    }
                });
            }
        }catch (Exception e){

        }
    }

    /**
     * 带进度上传所选图片，全部上传成功后提交申诉
     */
    int uploadCount = 0;

    /**
     * Resets the counter, then starts one upload per selected picture, sending its compressed path
     * under "uploadName". Each response with code "200" adds its data.imURl to imageUrls and bumps
     * uploadCount. When the count equals the number of selected pictures, the URLs go to
     * submitAppeal. Example: with three pictures, three successes give a count of 3 and trigger
     * the submit. If one upload returns another code, its info is toasted, the count stops at 2
     * and nothing is submitted. URLs are added as responses arrive, which need not match selection
     * order.
     */
    private void uploadImages() {
        uploadCount = 0;
        List<String> imageUrls = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < imageAdapter.getData().size(); i++) {
            params.put("uploadName", imageAdapter.getData().get(i).getCompressPath());
            UserApi.uploadImage(params)
                    .upload((Progress p) -> LogUtils.v("上传中:" + p.getProgress()))
                    .asString()
                    .to(RxLife.to(this))
                    .subscribe(new LoadingObserver<String>(this) {
                        @Override
                        public void onNext(@NonNull String s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // optString returns an empty string when "code" is missing, so
                                // such a response takes the toast branch.
                                if (jsonObject.optString("code").equals("200")) {
                                    JSONObject result = jsonObject.optJSONObject("data");
                                    // If "data" is absent, result is null and the call throws; the
                                    // outer catch prints the stack trace and the upload is not
                                    // counted.
                                    String imgUrl = result.optString("imURl");
                                    imageUrls.add(imgUrl);
                                    uploadCount += 1;
                                    // Compared against the adapter's size at the moment the
                                    // response arrives, not at the moment the uploads started.
                                    if (uploadCount == imageAdapter.getData().size()) {
                                        try {
                                            String img = buildImageJson(imageUrls);
                                            submitAppeal(img);
                                        } catch (Exception e) {

                                        }
                                    }
                                } else {
                                    ToastUtils.showLong(jsonObject.optString("info"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Wraps each URL in an Img and lets Gson serialize the list as a JSON array with one object
     * per URL, in list order. An empty list gives "[]".
     */
    protected String buildImageJson(List<String> list) {
        List<Img> imgs = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Img img = new Img();
            img.setImg(list.get(i));
            imgs.add(img);
        }
        return new Gson().toJson(imgs);
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }


    /**
     * Holds the selected LocalMedia items; created in initData, replaced by the picker result and
     * read by uploadImages.
     */
    private ImageSelectAdapter imageAdapter;
    /**
     * Opens an image-only gallery preloaded with the current selection, capped at 6. The result
     * replaces the adapter's list, so reselecting swaps the set instead of appending to it.
     * Compression is on because uploadImages sends each item's getCompressPath, the path
     * PictureSelector fills when it compresses.
     */
    private ImageSelectAdapter.AddImageListener imageSelectListener = new ImageSelectAdapter.AddImageListener() {
        @Override
        public void onAddImage() {
            PictureSelector.create(SellerRepresentationsActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.getInstance())
                    .selectionData(imageAdapter.getData())
                    .maxSelectNum(6)
                    .isCompress(true)//开启压缩
                    .compressQuality(85)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> list) {
                            LogUtils.v("size:" + list.size());
                            imageAdapter.setList(list);
                            imageAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    };

    /**
     * Finds the recycler into a local variable of the same id. It then lays the pictures out four
     * per row with 8 dp gaps, and turns off vertical scrolling so the grid does not scroll on its
     * own inside the page.
     */
    @Override
    protected void initData() {
        RecyclerView picRecycler = findViewById(R.id.recycler);
        picRecycler.setLayoutManager(new FullyGridLayoutManager(SellerRepresentationsActivity.this, 4, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        picRecycler.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(SellerRepresentationsActivity.this, 8), false));
        imageAdapter = new ImageSelectAdapter(this, imageSelectListener);
        // Matches the picker's maxSelectNum of 6, so the grid and the gallery agree on the limit.
        imageAdapter.setSelectMax(6);
        picRecycler.setAdapter(imageAdapter);
        // Tapping a picture opens a full-screen preview of the whole selection, starting at the
        // tapped position.
        imageAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = imageAdapter.getData();
            // 预览图片
            PictureSelector.create(SellerRepresentationsActivity.this)
                    .themeStyle(R.style.picture_default_style)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//屏幕旋转
                    .isNotPreviewDownload(true)//是否外部预览图片下载保存
                    .isCompress(true)
                    .compressQuality(85)
                    .imageEngine(GlideEngine.getInstance())
                    .openExternalPreview(position, selectList);
        });
    }
}
