/*
 * Lets the user rate a purchased item from one to five stars, write a comment and attach up to six
 * images, then sends it for the order detail id passed in the intent. On release the text is
 * validated first. With no images the comment is posted straight away with an empty image field;
 * otherwise every selected image is uploaded first. Uploads run one request per image, and their
 * success handlers count completions and collect the returned URLs; the last one turns the URLs
 * into JSON and calls submitComment. A successful submission posts FRESH_ORDER_LIST and closes the
 * screen.
 */
package com.jallano.users.person.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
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
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.widget.RatingBar;
import com.jallano.users.person.R;
import com.jallano.users.person.UserApi;
import com.jallano.users.person.adapter.ImageSelectAdapter;
import com.jallano.users.person.widget.FullyGridLayoutManager;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 评价
 */
public class CommentActivity extends BaseActivity implements View.OnClickListener {

    EditText commentInput;

    ImageView backButton;

    RatingBar ratingBar;

    TextView ratingText;

    TextView titleText;
    /**
     * Defaults to 5, so a comment sent without touching the rating bar gets five stars.
     */
    int starCount=5;
    String  orderDetailId;
    ImageView releaseButton;
    private ImageSelectAdapter imageAdapter;

    /**
     * Opens the gallery for images only, preselecting what the adapter already holds, capping the
     * total at six and compressing at quality 85. The picked result replaces the adapter's list
     * rather than adding to it.
     */
    private ImageSelectAdapter.AddImageListener addImageListener = new ImageSelectAdapter.AddImageListener() {
        @Override
        public void onAddImage() {
            PictureSelector.create(CommentActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.getInstance())
                    .selectionData(imageAdapter.getData())
                    .isCompress(true)
                    .compressQuality(85)
                    .maxSelectNum(6)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            imageAdapter.setList(result);
                            imageAdapter.notifyDataSetChanged();
                        }
                        @Override
                        public void onCancel() {
                        }
                    });
        }
    };

    /**
     * uploadedCount and imageUrls are reset at the start of each upload round and filled by the
     * upload callbacks; the round is complete when the count equals the number of selected images.
     */
    int uploadedCount=0;
    private List<String> imageUrls=new ArrayList<>();

    /**
     * imageUrls here is the JSON string from toImageJson, or an empty string when no images were
     * chosen. The star count is sent as a string, and RxLife binds the request to this activity's
     * lifecycle.
     */
    private  void  submitComment(String imageUrls){
        Map<String,Object> map=new HashMap<>();
        map.put("order_detail_id",orderDetailId);
        map.put("comment_img",imageUrls);
        map.put("comment_detail",commentInput.getText().toString());
        map.put("comment_star",String.valueOf(starCount));
        map.put("user_id", AppConfig.userId);
        UserApi.addProductComment(map).observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.as(CommentActivity.this))
                .subscribe(new LoadingObserver<String>(CommentActivity.this) {
                    @Override
                    public void onNext(@NonNull String s) {
                            ToastUtil.toastLongMessage("评价成功");
                            EventBus.getDefault().post(new EventMessage("FRESH_ORDER_LIST", ""));
                            finish();
                    }
                });
    }

    /**
     * Sends each selected image's compressed file path under the key uploadName. A response whose
     * code is not "200" shows its info message and returns before counting, and so does
     * unparseable JSON. If any upload fails this way, the count never reaches the total and the
     * comment is not sent. For three images, the third successful response brings uploadedCount to
     * 3 and triggers submitComment.
     */
    private void uploadImages(){
        uploadedCount=0;
        imageUrls.clear();
        Map<String, String> map = new HashMap<>();
        for (int i=0;i<imageAdapter.getData().size();i++) {
            map.put("uploadName", imageAdapter.getData().get(i).getCompressPath());
            UserApi.uploadImage(map)
                .upload(progress -> LogUtils.v("上传中:" + progress.getProgress()))
                .asString()
                .to(RxLife.to(this))
                .subscribe(new LoadingObserver<String>(CommentActivity.this) {
                        @Override
                        public void onNext(@NonNull String s) {
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(s);
                                if (!jsonObject.optString("code").equals("200")) {
                                    ToastUtils.showLong(jsonObject.optString("info"));
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }

                            try {
                                JSONObject object = jsonObject.optJSONObject("data");
                                // The URL is read from data under the key imURl; a missing data
                                // object throws here and is swallowed, so that image is not
                                // counted.
                                String imageUrl=object.optString("imURl");
                                uploadedCount++;
                                imageUrls.add(imageUrl);
                                if(uploadedCount==imageAdapter.getData().size()){
                                    submitComment(toImageJson(imageUrls));
                                }

                            } catch (Exception e) {

                            }

                        }
                    });
        }
    }


    /**
     * 图片地址列表转json
     */
    protected String toImageJson(List<String> imgPathList) {
        // Wraps each URL in an Img object and serialises the list with Gson, keeping the list
        // order; two URLs give a two-element JSON array.
        List<Img> imgList = new ArrayList<>();
        for (int i=0;i<imgPathList.size();i++){
            Img img=new Img();
            img.setImg(imgPathList.get(i));
            imgList.add(img);
        }
        Gson gson = new Gson();
        return gson.toJson(imgList);
    }

    @Override
    protected void initData() {
        orderDetailId=getIntent().getStringExtra("order_detail_id");
        RecyclerView recyclerView = findViewById(R.id.recycler);
        // Four columns with vertical scrolling turned off, so the grid sizes to its content inside
        // the page; the 8dp spacing is converted to pixels for the decoration.
        FullyGridLayoutManager mgr = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        int spacePx = ScreenUtils.dip2px(this, 8);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, spacePx, false));
        recyclerView.setLayoutManager(mgr);
        imageAdapter = new ImageSelectAdapter(this, addImageListener);
        imageAdapter.setSelectMax(6);
        recyclerView.setAdapter(imageAdapter);
        // Tapping an image previews the current selection, starting at that position.
        imageAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = imageAdapter.getData();
            PictureSelector.create(CommentActivity.this)
                    .themeStyle(R.style.picture_default_style)
                    .setRequestedOrientation(-1)
                    .isNotPreviewDownload(true)
                    .isCompress(true)
                    .compressQuality(85)
                    .imageEngine(GlideEngine.getInstance())
                    .openExternalPreview(position, selectList);
        });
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
    protected int initLayout() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initView() {
        setStatusBarWhiteColor();
        backButton=findViewById(R.id.iv_toolbar_left);
        commentInput=findViewById(R.id.commentEt);
        ratingBar=findViewById(R.id.ratingBar);
        ratingText=findViewById(R.id.ratingTv);
        titleText=findViewById(R.id.tv_toolbar_title);
        titleText.setText("评价");
        releaseButton=findViewById(R.id.releaseBtn);
        releaseButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        ratingBar.setOnRatingChangeListener(new RatingBar.RatingChangeListener() {
            @Override
            public void onRatingChange(float score) {
                // The score is truncated to an int, so 3.5 becomes 3. Each value from 1 to 5 sets
                // its label; any other value still updates starCount but leaves the label as it
                // was.
                starCount= (int) score;
                switch (starCount){
                    case 1:
                        ratingText.setText("一次失败的购物");
                        break;
                    case 2:
                        ratingText.setText("差评");
                        break;
                    case 3:
                        ratingText.setText("中评");
                        break;
                    case 4:
                        ratingText.setText("好评");
                        break;
                    case 5:
                        ratingText.setText("无可挑剔");
                        break;
                }
            }
        });
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }

    /**
     * Release rejects only a zero-length comment. With at least one image it uploads first;
     * otherwise it submits with an empty image string.
     */
    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.iv_toolbar_left){
            finish();
        }
        if(view.getId()==R.id.releaseBtn){
            if(TextUtils.isEmpty(commentInput.getText().toString())){
                ToastUtils.showLong("评论内容不能为空");
                return;
            }
            if(imageAdapter.getData().size()>0){
                uploadImages();
            }else{
                submitComment("");
            }
        }
    }

    public void setStatusBarWhiteColor() {
        // Needs API 21 or higher, where the window can draw its own bar background. Translucency
        // is cleared and the bar is painted white; on older versions nothing changes.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.setStatusBarColor(getResources().getColor(android.R.color.white));
        }
    }
}
