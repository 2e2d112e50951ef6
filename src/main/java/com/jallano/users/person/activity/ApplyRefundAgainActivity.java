/*
 * Collects and submits an appeal about an after-sales request that was not honoured, for one order
 * item. initView reads the request type and wires the buttons, and initData reads the order ids,
 * builds the image grid and calls loadDetail, whose response fills the product views. Submitting
 * with selected images goes through uploadImages, which counts successful uploads and calls
 * submitAppeal with the collected URLs once every image has one; with no images, submitAppeal runs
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
import com.jallano.users.person.beans.ApplyRefundBean;
import com.jallano.users.person.widget.FullyGridLayoutManager;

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
@Route(path = "/person/activity/ApplyRefundAgainActivity")
public class ApplyRefundAgainActivity extends BaseActivity {

    private ImageView productImage;
    private TextView productName;
    private TextView priceText;
    private ImageView toolbarLeftIcon;
    private TextView toolbarTitle;
    private Button submitButton;
    private EditText reasonEdit,supplementEdit;
    /**
     * Read in initData with a default of 0 and sent as a string in both the detail request and the
     * appeal.
     */
    private int orderDetailId;
    private Handler handler=new Handler();
    private ImageSelectAdapter imageAdapter;
    /**
     * initView overwrites this with the "order_return_type" extra when present. "1" selects the non-return
     * appeal title; any other value selects the non-refund one.
     */
    private String returnType="2";
    /**
     * Opens the gallery from the grid's add cell, passing the current selection so the picker
     * returns the complete new set.
     */
    private ImageSelectAdapter.AddImageListener imageSelectListener=new ImageSelectAdapter.AddImageListener() {
        @Override
        public void onAddImage() {
            PictureSelector.create(ApplyRefundAgainActivity.this)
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
                            // The result replaces the list outright, so images deselected in the
                            // picker are removed from the grid.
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
    int orderId;
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_apply_refund_again;
    }

    /**
     * Checks that a reason was entered, then posts the appeal with the ids, user, type, texts,
     * image JSON and a fixed type of 1. When images were chosen, this check runs only after every
     * upload has succeeded.
     */
    private void submitAppeal(String imagesJson){

        Map params=new HashMap();
        try {
            // An empty reason shows a toast and returns without sending anything.
            if (TextUtils.isEmpty(reasonEdit.getText().toString())){
                ToastUtils.showLong("退款原因不能为空");
                return;
            }

            params.put("order_detail_id",String.valueOf(orderDetailId));
            params.put("user_id", AppConfig.userId);
            params.put("order_return_type",returnType);
            params.put("appeal_info",reasonEdit.getText().toString());
            params.put("appeal_describe",supplementEdit.getText().toString());
            // Empty string when no images were selected; otherwise the JSON array built by
            // toImageJson.
            params.put("appeal_img",imagesJson);
            params.put("order_id",String.valueOf(orderId));
            params.put("type",1);
            UserApi.addRefundAppeal(params)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LoadingObserver<String>() {
                        @Override
                        public void onNext(@androidx.annotation.NonNull String s) {
                            if(ApiResponseUtils.isSuccess(s)){
                                //刷新订单列表
                                EventBus.getDefault().post(new EventMessage("FRESH_ORDER_LIST",""));
                                Intent intent=new Intent(ApplyRefundAgainActivity.this,RefundProgressActivity.class);
                                // The progress screen always gets "2" here, whatever returnType
                                // was sent.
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
     * Reset at the start of each uploadImages call and advanced only by uploads answered with code
     * "200".
     */
    int uploadedCount=0;
    /**
     * Uploads each selected image separately and appends each returned URL in the order responses
     * arrive; the response that makes the count equal the selection size triggers submitAppeal.
     * With 2 images, the second success sends a 2-element array. A non-200 response shows the
     * server's info text and keeps the count short, so the appeal is never sent.
     */
    private void uploadImages(){
        uploadedCount=0;
        List<String> imageUrls=new ArrayList<>();
        Map params=new HashMap<>();
        for (int i=0;i<imageAdapter.getData().size();i++){
            // The key is overwritten for each image before its request is built and uses the
            // picker's compressed copy.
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
                            String url=jsonObject.optJSONObject("data").optString("imURl");
                            imageUrls.add(url);
                            uploadedCount++;
                            // Compared against the adapter's current size, so the selection must
                            // stay unchanged while uploads are running.
                            if (uploadedCount==imageAdapter.getData().size()){
                                String json=toImageJson(imageUrls);
                                submitAppeal(json);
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

                        showProduct(applyRefundBean.getProMap());
                    }
                });
    }

    /**
     * Serializes the URLs as a Gson array of Img objects, one per URL; an empty list yields "[]".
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
                // Vertical scrolling is disabled so the grid expands to its full height inside the
                // surrounding layout.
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
            // Tapping a cell previews the whole selection starting at that cell.
            PictureSelector.create(ApplyRefundAgainActivity.this).themeStyle(R.style.picture_default_style).isCompress(true).compressQuality(90).maxSelectNum(6).setRequestedOrientation(-1).isNotPreviewDownload(true).imageEngine(GlideEngine.getInstance()).openExternalPreview(position, selectList);
        });
        loadDetail();
    }

    @Override
    protected View getStatus_bar() {
        return null;
    }

    @Override
    protected void initView() {
        setStatusBarRedColor(Color.parseColor("#FF4644"));
        String extraReturnType=getIntent().getStringExtra("order_return_type");
        if (extraReturnType!=null){
            returnType=extraReturnType;
        }
        productImage=findViewById(R.id.img);
        productName=findViewById(R.id.nameTv);
        priceText=findViewById(R.id.priceTv);
        reasonEdit=findViewById(R.id.reasonEt);
        supplementEdit=findViewById(R.id.et_buchong);
        toolbarLeftIcon=findViewById(R.id.iv_toolbar_left);
        toolbarTitle=findViewById(R.id.tv_toolbar_title);
        submitButton=findViewById(R.id.submitBtn);

        if (returnType.equals("1")){
            toolbarTitle.setText("未退货申诉");
        }else {
            toolbarTitle.setText("未退款申诉");
        }

        toolbarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With images, uploads run first and the appeal is sent from the last upload
                // callback; otherwise it is sent at once with an empty image string.
                if (imageAdapter.getData().size()>0){
                    uploadImages();
                }else {
                    submitAppeal("");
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
     * On API 21 and above, lets the window paint the status bar and clears translucency so the
     * white colour shows.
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
     * Shows the product logo with 5 dp rounded corners, its name, and the after-sales amount
     * followed by the currency unit.
     */
    private void showProduct(ApplyRefundBean.ProMapBean proMapBean){

        int radius_img = DensityUtils.dp2px(ApplyRefundAgainActivity.this, 5);
        RequestOptions requestOptions = RequestOptions
                .bitmapTransform(new RoundedCorners(radius_img));
        Glide.with(ApplyRefundAgainActivity.this)
                .load(proMapBean.getPro_logo())
                .apply(requestOptions)
                .into(productImage);
        productName.setText(proMapBean.getPro_name());
        priceText.setText(proMapBean.getAfter_sales_money() + "元" );

    }
}
