/*
 * Collects and submits an after-sales refund or return request for one order item. initView reads
 * the request type and wires the buttons, and initData reads the order ids, builds the image grid
 * and calls loadDetail, whose response fills the banner and product views. Submitting with
 * selected images goes through uploadImages, which counts successful uploads and calls
 * submitRefund with the collected URLs once every image has one; with no images, submitRefund runs
 * directly with an empty string. The uploadedCount field and the image adapter are shared between
 * the click handler and these asynchronous callbacks.
 */
package com.jallano.users.person.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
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
import com.jallano.users.common.adapter.BannerImageAdapter;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.util.ApiResponseUtils;
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.ViewSizer;
import com.jallano.users.person.R;
import com.jallano.users.person.UserApi;
import com.jallano.users.person.adapter.ImageSelectAdapter;
import com.jallano.users.person.beans.ApplyRefundBean;
import com.jallano.users.person.widget.FullyGridLayoutManager;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rxhttp.RxHttpFormParam;

/**
 * Other modules open this screen by this ARouter path, passing order_detail_id and order_id as int
 * extras and, optionally, order_return_type as a String extra.
 */
@Route(path = "/person/activity/ApplyRefundActivity")
public class ApplyRefundActivity extends BaseActivity {

    private ImageView productImage;
    private TextView productName;
    private TextView productDesc;
    private TextView priceText;
    private TextView refundAmountText;
    private ImageView toolbarLeftIcon;
    private TextView toolbarTitle;
    private Button submitButton;
    private EditText reasonEdit,supplementEdit;
    /**
     * Read in initData with a default of 0 and sent as a string in both the detail request and the
     * submission.
     */
    private int orderDetailId;
    private BannerImageAdapter bannerAdapter;
    private Handler handler=new Handler();
    private ImageSelectAdapter imageAdapter;
    /**
     * initView overwrites this with the "order_return_type" extra when present. "1" selects the return-goods
     * title; any other value selects the refund title.
     */
    private String returnType="2";
    /**
     * Opens the gallery when the grid's add cell is tapped; the current selection is passed in so
     * the picker returns the whole new set.
     */
    private ImageSelectAdapter.AddImageListener imageSelectListener=new ImageSelectAdapter.AddImageListener() {
        @Override
        public void onAddImage() {
            PictureSelector.create(ApplyRefundActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.getInstance())
                    .selectionData(imageAdapter.getData())
                    .maxSelectNum(6)
                    .isCompress(true)
                    .compressQuality(85)
                    .forResult(new OnResultCallbackListener<LocalMedia>()
                    {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // The result replaces the list instead of appending, so images
                            // deselected in the picker drop out of the grid.
                            imageAdapter.setList(result);
                            imageAdapter.notifyDataSetChanged();


                        }

                        @Override
                        public void onCancel() {
                            //取消
                        }
                    });

        }
    };
    /**
     * Assigned in initView; loadDetail's callback fills it, so initView has to have run before
     * that response arrives.
     */
    Banner banner;
    int orderId;
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_apply_refund;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void loadDetail(){

        Map<String, Object> params = new HashMap<>();

        params.put("order_detail_id",String.valueOf(orderDetailId));

        UserApi.getRefundData(params)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(this))
                .subscribe(new LoadingObserver<ApplyRefundBean>(this) {
                    @Override
                    public void onNext(@androidx.annotation.NonNull ApplyRefundBean applyRefundBean) {
                        bannerAdapter=new BannerImageAdapter(applyRefundBean.getCarouselList());
                        // The 5 dp corner radius is converted to pixels for the banner and
                        // repeated for the adapter's images below.
                        banner.setAdapter(bannerAdapter)
                                .addBannerLifecycleObserver(ApplyRefundActivity.this)//添加生命周期观察者
                                .setBannerRound2(DensityUtils.dp2px(ApplyRefundActivity.this,5))
                                .setIndicator(new CircleIndicator(ApplyRefundActivity.this))
                                .setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(Object data, int position) {

                                    }
                                });
                        ((BannerImageAdapter)bannerAdapter).setRadius(DensityUtils.dp2px(ApplyRefundActivity.this,5) );
                        // Started only after the adapter, indicator and lifecycle observer are
                        // set.
                        banner.start();
                        showProduct(applyRefundBean.getProMap());
                    }
                });
    }

    /**
     * Reset by each call to uploadImages and advanced only by uploads whose response code is
     * "200".
     */
    int uploadedCount=0;
    /**
     * Starts one upload per selected image; each success appends its URL in the order responses
     * arrive, and the response that brings the count up to the selection size submits the request.
     * With 3 images, the third successful response calls submitRefund with a 3-element JSON array.
     * A failed upload shows the server's info text and leaves the count short, so no submission
     * follows.
     */
    private void uploadImages(){
        uploadedCount=0;
        List<String> imageUrls=new ArrayList<>();
        Map params=new HashMap<>();
        for (int i=0;i<imageAdapter.getData().size();i++){
            // The same key is overwritten for each image before its request is built, using the
            // compressed file produced by the picker.
            params.put("uploadName",  imageAdapter.getData().get(i).getCompressPath());
            RxHttpFormParam httpFormParam=UserApi.uploadImage(params);
            httpFormParam.upload(progress -> {

                LogUtils.v("上传中:"+progress.getProgress());
            }).asString().to(RxLife.to(this)).subscribe(new LoadingObserver<String>(this) {
                @Override
                public void onNext(@NonNull String s) {
                    try {
                        JSONObject jsonObject=new JSONObject(s);
                        if (jsonObject.optString("code").equals("200")){
                            // Reads the uploaded file's URL from the "imURl" field of the data
                            // object.
                            String url=jsonObject.optJSONObject("data").optString("imURl");
                            imageUrls.add(url);
                            uploadedCount++;
                            // Compared against the adapter's current size, so the selection must
                            // not change while uploads are running.
                            if (uploadedCount==imageAdapter.getData().size()){
                                String urlsJson=toImageJson(imageUrls);
                                submitRefund(urlsJson);
                            }
                        }else {
                            ToastUtils.showLong(jsonObject.optString("info"));
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * Wraps each URL in an Img and serializes the list with Gson; two URLs give a JSON array of
     * two objects, and an empty list gives "[]".
     */
    protected String toImageJson(List<String> imageUrls){

        List<Img> imgs=new ArrayList<>();
        for (int i=0;i<imageUrls.size();i++){
            Img img=new Img();
            img.setImg(imageUrls.get(i));
            imgs.add(img);
        }

        Gson gson=new Gson();
        String json=gson.toJson(imgs);
        return json;

    }


    @Override
    protected void initData() {
        this.orderDetailId=getIntent().getIntExtra("order_detail_id",0);
        orderId=getIntent().getIntExtra("order_id",0);
        RecyclerView recy_image = (RecyclerView) findViewById(R.id.recycler);

        //创建4列的网格
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is disabled so the grid lays out its full height inside the
                // page instead of scrolling on its own.
                return false;
            }
        };
        recy_image.setLayoutManager(manager);
        recy_image.addItemDecoration(new GridSpacingItemDecoration(4,ScreenUtils.dip2px(this,8),false));

        imageAdapter = new ImageSelectAdapter(this, imageSelectListener);
        imageAdapter.setSelectMax(6);
        recy_image.setAdapter(imageAdapter);

        imageAdapter.setOnItemClickListener((v, position) -> {
            //预览图片
            List<LocalMedia> selectList = imageAdapter.getData();
            // Tapping a cell previews the whole selection starting at that position.
            PictureSelector.create(ApplyRefundActivity.this).themeStyle(R.style.picture_default_style).isCompress(true).compressQuality(90).maxSelectNum(6).setRequestedOrientation(-1).isNotPreviewDownload(true).imageEngine(GlideEngine.getInstance()).openExternalPreview(position, selectList);
        });
        loadDetail();
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    @Override
    protected void initView() {
        String extraReturnType=getIntent().getStringExtra("order_return_type");
        if (extraReturnType!=null){
            returnType=extraReturnType;
        }
        setStatusBarRedColor(Color.parseColor("#FF4644"));
        productImage=findViewById(R.id.img);
        productName=findViewById(R.id.nameTv);
        productDesc=findViewById(R.id.desTv);
        priceText=findViewById(R.id.priceTv);
        reasonEdit=findViewById(R.id.reasonEt);
        supplementEdit=findViewById(R.id.et_buchong);
        refundAmountText=findViewById(R.id.refundAmountTv);
        toolbarLeftIcon=findViewById(R.id.iv_toolbar_left);
        toolbarTitle=findViewById(R.id.tv_toolbar_title);
        submitButton=findViewById(R.id.submitBtn);

        if (returnType.equals("1")){
            toolbarTitle.setText("申请退货");
        }else {
            toolbarTitle.setText("申请退款");
        }

        banner=findViewById(R.id.banner);

        ViewSizer viewSizer=new ViewSizer();
        viewSizer.setBannerSize(this,banner,28);

        toolbarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Images are uploaded first, and the request is sent from the last upload
                // callback; with none, an empty image string is sent straight away.
                if (imageAdapter.getData().size()>0){
                    uploadImages();
                }else {
                    submitRefund("");
                }
            }
        });
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }


    /**
     * On API 21 and above, lets the window draw the status bar background and clears translucency
     * so the white colour takes effect.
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
     * Validates the reason, then posts the after-sales request with the ids, user, type, texts and
     * image JSON. When images were chosen, this check runs only after all uploads have finished.
     */
    private void submitRefund(String imageJson){

        Map params=new HashMap();
        try {
            // An empty reason shows a toast and returns before any request is made.
            if (TextUtils.isEmpty(reasonEdit.getText().toString())){
                ToastUtils.showLong("退款原因不能为空");
                return;
            }

            params.put("order_detail_id",String.valueOf(orderDetailId));
            params.put("user_id", AppConfig.userId);
            params.put("order_return_type",returnType);
            params.put("order_return_apply_info",reasonEdit.getText().toString());
            params.put("order_return_apply_describe",supplementEdit.getText().toString());
            params.put("order_return_apply_img",imageJson);
            params.put("order_id",String.valueOf(orderId));

            UserApi.updateAfterSale(params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LoadingObserver<String>() {
                        @Override
                        public void onNext(@androidx.annotation.NonNull String s) {
                            if(ApiResponseUtils.isSuccess(s)){
                                // Posts FRESH_ORDER_LIST on the default EventBus for any
                                // order-list subscriber, then opens the refund progress screen and
                                // closes this one.
                                EventBus.getDefault().post(new EventMessage("FRESH_ORDER_LIST",""));
                                Intent intent=new Intent(ApplyRefundActivity.this,RefundProgressActivity.class);
                                // The progress screen always receives "2" here, whatever
                                // returnType was submitted.
                                intent.putExtra("order_return_type","2");
                                startActivity(intent);
                                finish();
                            }
                        }
                    });

        }catch (Exception e){

        }

    }

    /**
     * Shows the product logo with 5 dp rounded corners, its name and description, a price line,
     * and a computed refund amount.
     */
    private void showProduct(ApplyRefundBean.ProMapBean proMapBean){

        int radius_img = DensityUtils.dp2px(ApplyRefundActivity.this, 5);
        RequestOptions requestOptions = RequestOptions
                .bitmapTransform(new RoundedCorners(radius_img));
        Glide.with(ApplyRefundActivity.this)
                .load(proMapBean.getPro_logo())
                .apply(requestOptions)
                .into(productImage);
        productName.setText(proMapBean.getPro_name());
        productDesc.setText(proMapBean.getPro_describe());
        // Shows the after-sales amount followed by "x" and the quantity.
        priceText.setText("¥" + proMapBean.getAfter_sales_money() + "元 x" + proMapBean.getPro_num());

        double num=proMapBean.getPro_num();
        double price=proMapBean.getPro_sale_price();
        // Quantity times sale price as doubles; a count of 2 at 19.5 shows "¥39.0元".
        refundAmountText.setText("¥" + num*price + "元");
    }
}
