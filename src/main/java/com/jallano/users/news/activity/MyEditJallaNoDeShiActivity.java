/*
 * Lets the user edit an existing affairs post. It reuses the parent's form and replaces image
 * handling, loading, upload and submission. initData builds the image grid, the dialog and a
 * 30-character title limit, then calls onPostInit, which loads the post by the "id" intent extra.
 * setupStatusBar copies the loaded post into the form. uploadImages settles each image (kept if
 * remote, uploaded if local) and counts them in imges; once all are counted, submitAffair checks
 * the fields and posts the update, then broadcasts FRESH_MY_RELEASE and closes.
 */
package com.jallano.users.news.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.ScreenUtils;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.http2.HttpCallback;
import com.jallano.users.common.rxhttp.ErrorInfo;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.ImageCompressor;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.news.R;
import com.jallano.users.news.adapter.ImageGridAdapter;
import com.jallano.users.news.beans.ImgBean;
import com.jallano.users.news.beans.NewsDetailsAndPingLunBean;
import com.jallano.users.news.beans.PublishBean;
import com.jallano.users.news.api.NewsRequests;
import com.jallano.users.news.api.UploadApi;
import com.jallano.users.person.widget.FullyGridLayoutManager;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@Route(path = "/news/activity/EditJallaNoDeShiActivity")
public class MyEditJallaNoDeShiActivity extends CommitJallaNoDeShiActivity {

    /**
     * Loaded post; assigned only when the details response reports code "200", and read only by
     * setupStatusBar.
     */
    private NewsDetailsAndPingLunBean detailsBean;
    /**
     * Id from the "id" intent extra, sent back as data_id so the edit applies to the same record.
     */
    private String dataId;

    /**
     * Opens the gallery with the current selection preloaded, so the picker returns the full new
     * set (up to 6) and compressImages replaces the grid list with it.
     */
    private ImageGridAdapter.OnAddPicClickListener addPicListener = new ImageGridAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(MyEditJallaNoDeShiActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.getInstance())
                    .selectionData(adapter.getSelectedList())
                    .maxSelectNum(6)

                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // 图片选择结果回调
                            compressImages(result);
                        }

                        @Override
                        public void onCancel() {
                            // 取消
                        }
                    });
        }
    };

    /**
     * Fills the title, content, address and coordinates from the loaded post, then shows its
     * stored images in the grid.
     */
    private void setupStatusBar() {

        title.setText(detailsBean.getAffairsMap().getAffairs_name());
        etContent.setText(detailsBean.getAffairsMap().getAffairs_content());
        Address =detailsBean.getAffairsMap().getAffairs_address();
        // If a parse fails, the error is swallowed and the remaining coordinate keeps its earlier
        // value. For example, a bad latitude leaves longitude untouched.
        try {
            latitude = Double.parseDouble(detailsBean.getAffairsMap().getAffairs_address_lat());
            longitude = Double.parseDouble(detailsBean.getAffairsMap().getAffairs_address_lon());

        }catch (Exception e){

        }
        tvGps.setText("所在位置"+"  "+Address);

        showImages(detailsBean.getAffairsMap().getAffairs_imgs());




    }

    /**
     * Compresses each picked image on the calling thread and makes all of its paths point at the
     * compressed file, which uploadImages later reads through getCompressPath.
     */
    private void compressImages(List<LocalMedia> result) {
        for (int i = 0; i < result.size(); i++) {
            LocalMedia media = result.get(i);
            String path;
            // Cropped-only items use the crop path, any compressed item uses the compress path,
            // and the rest use the original path.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getRealPath();
            }
            File file = ImageCompressor.compressImage(path, 1080.0F);
            result.get(i).setCompressPath(file.getAbsolutePath());
            result.get(i).setPath(file.getAbsolutePath());
            result.get(i).setCutPath(file.getAbsolutePath());
            result.get(i).setRealPath(file.getAbsolutePath());


            // One adapter refresh after the last item; an empty result skips the loop and leaves
            // the grid as it was.
            if (i == result.size() - 1) {
                adapter.setList(result);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onPostInit() {
        Intent intent = getIntent();
        dataId = intent.getStringExtra("id");
        NewsRequests.getAffairsDetails(this, AppConfig.userId, dataId, new NewsRequests.ResultCallback<NewsDetailsAndPingLunBean>() {
            @Override
            public void onNext(NewsDetailsAndPingLunBean newsDetailsAndPingLunBean) {
                if ("200".equals(newsDetailsAndPingLunBean.getCode())) {
                    detailsBean=newsDetailsAndPingLunBean;
                   setupStatusBar();
                }

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(@NonNull Throwable e) {

            }
        });
    }

    @Override
    protected void uploadImages() {
        // imges counts settled images and mList collects their {"img": url} objects. Both are
        // reset first so a repeated attempt does not reuse old entries. With no images,
        // submitAffair runs at once.
        imges = 0;
        mList.clear();
        Map<String, String> params = new HashMap<String, String>();
        if (adapter.getData().size() == 0) {
            submitAffair();
            return;
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            String path = adapter.getData().get(i).getCompressPath();
            // Remote URLs are kept without uploading. For example, with 3 images of which 1 is
            // local, this loop counts 2 and the upload callback makes 3, which triggers
            // submitAffair.
            if (path.startsWith("http")) {
                try {
                    JSONObject json1 = new JSONObject();
                    json1.put("img", path);
                    mList.add(json1);
                    imges++;
                    if (imges == adapter.getData().size()) {
                        submitAffair();
                    }
                } catch (Exception e) {
                }
            } else {

                // Each local image is sent with its compressed path as both the file and the
                // upload name.
                params.put("file", adapter.getData().get(i).getCompressPath());
                params.put("uploadName", adapter.getData().get(i).getCompressPath());
                Observable<String> observable = UploadApi.uploadImage(params)
                        .upload(progress -> {
                        })
                        .asString()
                        .observeOn(AndroidSchedulers.mainThread());
                // observeOn执行在主线程

                // 增加RxLife生命周期管理
                observable
                        .to(RxLife.to(this))//感知生命周期
                        .subscribe(s -> {
                            //请求成功，处理结果
                            imges++;
                            // The uploaded URL is read from data.imURl in the response and stored
                            // in the same shape as remote images.
                            JSONObject object = new JSONObject(s);
                            JSONObject json = new JSONObject();
                            json.put("img", object.getJSONObject("data").getString("imURl"));
                            mList.add(json);
                            if (imges == adapter.getData().size()) {
                                submitAffair();
                            }
                        }, new MyEditJallaNoDeShiErrorHandler(this));

            }

        }
    }

    @Override
    protected void initData() {
        recycler = findViewById(R.id.recycler);
        // Four columns, with vertical scrolling switched off so the grid does not scroll inside
        // the page.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL,
                false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));
        // The adapter is created with addPicListener, so the add tile opens the picker defined
        // above; its cap of 6 matches maxSelectNum.
        adapter = new ImageGridAdapter(this, addPicListener);
        adapter.setSelectMax(6);
        recycler.setAdapter(adapter);

        adapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> data = adapter.getData();
            PictureSelector.create(MyEditJallaNoDeShiActivity.this)
                    .themeStyle(R.style.picture_default_style) // xml设置主题
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//设置横屏或竖屏
                    .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                    .imageEngine(GlideEngine.getInstance())
                    .openExternalPreview(position, data);
        });
        // Dialog built from activity_start_dialog that cannot be dismissed by tapping outside; its
        // close button dismisses it, and this activity receives the dismiss callback.
        dialog = new Dialog(this, R.style.edit_AlertDialog_style);
        dialog.setContentView(R.layout.activity_start_dialog);
        ImageView close = dialog.findViewById(R.id.close);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(this);
        close.setOnClickListener(v -> dialog.dismiss());
        title.addTextChangedListener(new TextWatcher() {
            CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils2.error("输入限制：" + s.length());
                // Input longer than 30 characters is cut back to the first 30, with the cursor
                // moved to the end. Pasting 35 characters, for example, keeps 30 and shows a
                // toast.
                if (s.length() > 30) {
                    title.setText(s.toString().substring(0, 30));
                    title.setSelection(30);
                    ToastUtils.showShort("您最多能输入30个字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Loading the post comes last, so the adapter and listeners it relies on already exist.
        onPostInit();
    }

    /**
     * Turns the stored image JSON into a list of URLs for the adapter; uploadImages later keeps
     * these without uploading because their paths start with "http".
     */
    private void showImages(String images) {
        List<ImgBean> imgBeans = ImgBean.fromJson(images);
        List<String> imgs = new ArrayList<String>();
        for (int i = 0; i < imgBeans.size(); i++) {
            imgs.add(imgBeans.get(i).getImg());
        }
        adapter.update(imgs);
        adapter.notifyDataSetChanged();
    }
    @Override
    protected void initLocation() {

    }

    /**
     * Treats a failed upload as settled so the post is still submitted once every image is
     * counted, without the failed image.
     */
    public void onUploadError3(ErrorInfo error) throws Exception {
        imges++;
        if (imges == adapter.getData().size()) {
            submitAffair();
        }

        ToastUtils.showShort("图片上传失败,请稍后再试!");
        error.show("上传失败,请稍后再试!" + error.getThrowable().getMessage());
    }

    @Override
    protected void submitAffair() {
        // Validation runs after the uploads and stops at the first failure with a toast. The
        // 5-character title minimum counts spaces.
        if (StringUtils.isTrimEmpty(title.getText().toString())) {
            ToastUtils.showShort("请输入标题");
            return;
        }
        if (title.getText().toString().length() < 5) {

            ToastUtils.showShort("标题需大于5个字");
            return;
        }
        if (StringUtils.isTrimEmpty(etContent.getText().toString())) {
            ToastUtils.showShort("请输入内容");
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", AppConfig.userId);
        params.put("data_type", "2");
        params.put("data_id", dataId);
        params.put("affairs_name", title.getText().toString());
        params.put("affairs_content", etContent.getText().toString());
        params.put("affairs_type", "1");
        // mList's string form becomes affairs_imgs, one {"img": url} object per settled image. The
        // list is cleared right after, so a later attempt rebuilds it.
        params.put("affairs_imgs", mList.toString());
        params.put("affairs_cover", "");
        params.put("affairs_video", "");
        params.put("affairs_address", Address);
        params.put("affairs_address_lon", String.valueOf(longitude));
        params.put("affairs_address_lat", String.valueOf(latitude));
        mList.clear();
        //向服务器发送网络请求
        httpHelper.post("http://app.example/web/index_updateTypeData.do", params, new HttpCallback<PublishBean>() {
            @Override //请求成功后执行的方法
            public void onSuccess(Response response, PublishBean publishBean) {
                // Only code "200" counts as success: it stores the returned affairs id, posts
                // FRESH_MY_RELEASE so listeners can refresh, and closes. Other codes show the
                // server's info text.
                if ("200".equals(publishBean.getCode())) {

                    affairsId = publishBean.getData().getAffairs_id();
                    ToastUtils.showLong("修改成功");
                    EventBus.getDefault().post(new EventMessage("FRESH_MY_RELEASE", ""));
                    finish();
                } else {
                    ToastUtil.toastShortMessage(publishBean.getInfo());
                }
            }

            // Errors and network failures show nothing; the screen stays open.
            @Override //请求出错时执行的方法
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onFailure(Request request, IOException ioexception) {
            }

            @Override
            public void onRequestBefore(Request request) {
                //请求之前执行的方法
            }
        });
    }
}
