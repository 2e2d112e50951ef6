/*
 * Lets the user edit an existing recruit post: it loads the post by the "id" intent extra, fills
 * the form, and sends the edited fields back. onClassListReady fetches the details, and
 * setupInputFilters copies them into the inherited form fields and shared state. The image grid
 * holds remote URLs from the post plus local images chosen in the picker and compressed by
 * processImages. On submit, fields are checked, each image is settled (kept if remote, uploaded if
 * local), and uploadCount counts them. When the count equals the grid size, submitRecruit posts
 * everything, broadcasts FRESH_MY_RELEASE on EventBus and closes.
 */
package com.jallano.users.news.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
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
import com.jallano.users.news.R;
import com.jallano.users.news.adapter.ImageGridAdapter;
import com.jallano.users.news.beans.ImgBean;
import com.jallano.users.news.beans.LingHuoZhaoPinDetailsBean;
import com.jallano.users.news.beans.PublishBean;
import com.jallano.users.news.api.NewsRequests;
import com.jallano.users.news.api.UploadApi;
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

@Route(path = "/news/activity/LingHuoZhaoPinMyEditActivity")
public class LingHuoZhaoPinMyEditActivity extends LingHuoZhaoPinEditActivity {

    /**
     * Details fetched for the post being edited; set only in the onNext callback and read only by
     * setupInputFilters, so it stays null until that request succeeds.
     */
    private LingHuoZhaoPinDetailsBean recruitDetails;
    /**
     * Id from the "id" intent extra; sent back as data_id so the update targets the same record
     * that was loaded.
     */
    private String dataId;

    /**
     * Opens the gallery with the adapter's current selection preloaded, so the picker returns the
     * whole new set (at most 6) and processImages replaces the grid's list with it rather than
     * appending.
     */
    private ImageGridAdapter.OnAddPicClickListener addPicListener = () -> PictureSelector.create(LingHuoZhaoPinMyEditActivity.this).openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.getInstance())
            .selectionData(imageAdapter.getSelectedList()).maxSelectNum(6).forResult(new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(List<LocalMedia> result) {
                    // 图片选择结果回调
                    processImages(result);
                }

                @Override
                public void onCancel() {
                    // 取消
                }
            });

    /**
     * Compresses every picked image on the calling thread, then hands the whole list to the
     * adapter in one refresh.
     */
    private void processImages(List<LocalMedia> result) {
        for (int i = 0; i < result.size(); i++) {
            LocalMedia media = result.get(i);
            String path;
            // Cropped-only items use the crop path, any compressed item uses the compress path,
            // and anything else uses the original file path.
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
            // All four path fields point at the compressed file afterwards, so every later reader,
            // including submit's getCompressPath, sees the same file.
            result.get(i).setCompressPath(file.getAbsolutePath());
            result.get(i).setPath(file.getAbsolutePath());
            result.get(i).setCutPath(file.getAbsolutePath());
            result.get(i).setRealPath(file.getAbsolutePath());


            // The adapter is refreshed once, after the last item; an empty result never enters the
            // loop and leaves the grid unchanged.
            if (i == result.size() - 1) {
                imageAdapter.setList(result);
                imageAdapter.notifyDataSetChanged();

            }
        }

    }


    @Override
    protected void initRecyclerView() {
        recyclerView = findViewById(R.id.rv_img);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));
        // Binding addPicListener here makes the grid's add tile open the picker above; the cap of
        // 6 matches its maxSelectNum.
        imageAdapter = new ImageGridAdapter(this, addPicListener);
        imageAdapter.setSelectMax(6);
        recyclerView.setAdapter(imageAdapter);


        // Tapping a thumbnail opens a full-screen preview of the current list, starting at the
        // tapped position.
        imageAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> data = imageAdapter.getData();
            PictureSelector.create(LingHuoZhaoPinMyEditActivity.this)
                    .themeStyle(R.style.picture_default_style) // xml设置主题
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//设置横屏或竖屏
                    .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                    .isCompress(true)// 是否压缩 true or false
                    .compressQuality(85)// 图片压缩后输出质量
                    .imageEngine(GlideEngine.getInstance())
                    .openExternalPreview(position, data);
        });
    }

    /**
     * Parses the stored image JSON into ImgBean entries and passes their URLs to the adapter.
     * submit later keeps any item whose compress path starts with "http" and does not upload it.
     */
    private void showImages(String images) {
        List<ImgBean> imgBeans = ImgBean.fromJson(images);
        List<String> imgs = new ArrayList<>();
        for (int i = 0; i < imgBeans.size(); i++) {
            imgs.add(imgBeans.get(i).getImg());
        }
        imageAdapter.update(imgs);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onClassListReady() {
        Intent intent = getIntent();
        // Fetching the details only here, once the class list is ready, lets setupInputFilters
        // match the saved position against classList. Errors are ignored and leave the form empty.
        dataId = intent.getStringExtra("id");
        NewsRequests.getRecruitDetails(this, AppConfig.userId, dataId, new NewsRequests.ResultCallback<LingHuoZhaoPinDetailsBean>() {
            @Override
            public void onNext(LingHuoZhaoPinDetailsBean lingHuoZhaoPinDetailsBean) {
                recruitDetails = lingHuoZhaoPinDetailsBean;
                setupInputFilters();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(@NonNull Throwable e) {

            }
        });
    }

    /**
     * Copies the fetched post into the form and into the shared state (address, coordinates,
     * recruitType, selectedClass) that submitRecruit sends back.
     */
    private void setupInputFilters() {
        titleEdit.setText(recruitDetails.getRecruitMap().getRecruit_name());
        descEdit.setText(recruitDetails.getRecruitMap().getRecruit_content());
        address = recruitDetails.getRecruitMap().getRecruit_address();
        // If one parse fails, the rest of the block is skipped and the error is swallowed. For
        // example, a blank latitude leaves longitude and recruitType unchanged and setRecruitType
        // is never called.
        try {
            latitude = Double.parseDouble(recruitDetails.getRecruitMap().getRecruit_address_lat());
            longitude = Double.parseDouble(recruitDetails.getRecruitMap().getRecruit_address_lon());
            recruitType = Integer.parseInt(recruitDetails.getRecruitMap().getRecruit_class());
            setRecruitType(recruitType);
        } catch (Exception e) {
        }
        locationText.setText("所在位置" + "  " + address);

        showImages(recruitDetails.getRecruitMap().getRecruit_imgs());
        // Picks the first class whose name equals the saved recruit_position. If none matches,
        // selectedClass keeps its earlier value, and submit stops at the position prompt while it
        // is null.
        for (int i = 0; i < classList.size(); i++) {
            if (recruitDetails.getRecruitMap().getRecruit_position().equals("" + classList.get(i).getClass_name())) {
                selectedClass = classList.get(i);
                break;
            }
        }
        if (selectedClass != null) {
            positionText.setText(selectedClass.getClass_name());
        }

        wagesEdit.setText(recruitDetails.getRecruitMap().getRecruit_wages());
        phoneEdit.setText(recruitDetails.getRecruitMap().getRecruit_phone());


    }

    @Override
    protected void initLocation() {

    }

    @Override
    protected void submit() {
        // Checks run in order and stop at the first failure with a toast. The title length counts
        // spaces, so "ab cd" passes the 5-character check and "abcd" does not.
        if (StringUtils.isTrimEmpty(titleEdit.getText().toString())) {
            ToastUtils.showShort("请输入标题");
            return;
        }
        if (titleEdit.getText().length() < 5) {
            ToastUtils.showShort("标题需大于5个字");
            return;
        }
        if (StringUtils.isTrimEmpty(descEdit.getText().toString())) {
            ToastUtils.showShort("请输入描述");
            return;
        }
        if (selectedClass == null) {
            ToastUtils.showShort("请选择职位");
            return;
        }
        if (StringUtils.isTrimEmpty(wagesEdit.getText().toString())) {
            ToastUtils.showShort("请输入工资");
            return;
        }
        if (StringUtils.isTrimEmpty(phoneEdit.getText().toString())) {
            ToastUtils.showShort("请输入联系电话");
            return;
        }
        // uploadCount counts images that are settled (kept, uploaded or failed). submitRecruit
        // runs when it equals the grid size; with no images the form is submitted at once.
        uploadCount = 0;
        Map<String, String> params = new HashMap<String, String>();
        if (imageAdapter.getData().size() == 0) {
            submitRecruit();
            return;
        }
        for (int i = 0; i < imageAdapter.getData().size(); i++) {
            String path = imageAdapter.getData().get(i).getCompressPath();
            // A remote path is stored as {"img": path} without uploading. With 2 remote images and
            // 1 local one, this loop brings the count to 2 and the upload callback brings it to 3,
            // which triggers submit.
            if (path.startsWith("http")) {
                try {
                    JSONObject json1 = new JSONObject();
                    json1.put("img", path);
                    imageList.add(json1);
                    uploadCount++;
                    if (uploadCount == imageAdapter.getData().size()) {
                        submitRecruit();
                    }
                } catch (Exception e) {
                }
            } else {

                // The file and upload name for this request are both the compressed local path.
                params.put("file", path);
                params.put("uploadName", path);
                // Results arrive on the main thread and the subscription is tied to this
                // activity's lifecycle through RxLife. The callbacks that change uploadCount and
                // imageList therefore run on the main thread.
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
                            uploadCount++;
                            LogUtils.v("上传成功:" + s);
                            LogUtils.v("上传成功111:" + "imges" + uploadCount + "  " + "mAdapter.getData().size():" + imageAdapter.getData().size());
                            // The uploaded URL is read from the response's data object under
                            // "imURl" and stored in the same {"img": ...} shape as remote images.
                            JSONObject object = new JSONObject(s);
                            JSONObject json = new JSONObject();
                            json.put("img", object.getJSONObject("data").getString("imURl"));
                            imageList.add(json);
                            if (uploadCount == imageAdapter.getData().size()) {
                                submitRecruit();
                            }
                        }, new LingHuoZhaoPinMyEditErrorHandler(this));

            }

        }
    }


    /**
     * Counts a failed upload as settled so the form is still submitted once all images are
     * accounted for; the failed image is simply absent from imageList.
     */
    public void onUploadError2(ErrorInfo error) throws Exception {
        uploadCount++;
        if (uploadCount == imageAdapter.getData().size()) {
            submitRecruit();
        }

        ToastUtils.showShort("图片上传失败,请稍后再试!");
        error.show("上传失败,请稍后再试!" + error.getThrowable().getMessage());
    }

    @Override
    protected void submitRecruit() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("class_id", String.valueOf(selectedClass.getClass_id()));
        params.put("user_id", AppConfig.userId);
        params.put("recruit_name", titleEdit.getText().toString());
        params.put("recruit_content", descEdit.getText().toString());
        params.put("recruit_type", "1");
        params.put("recruit_imgs", imageList.toString());
        params.put("recruit_class", String.valueOf(recruitType));
        params.put("recruit_position", selectedClass.getClass_name());
        params.put("recruit_wages", wagesEdit.getText().toString());
        params.put("recruit_phone", phoneEdit.getText().toString());
        params.put("recruit_address", address);
        params.put("recruit_address_lon", String.valueOf(longitude));
        params.put("recruit_address_lat", String.valueOf(latitude));
        params.put("data_type", "4");
        params.put("data_id", dataId);
        imageList.clear();
        //向服务器发送网络请求
        httpClient.post("http://app.example/web/index_updateTypeData.do", params, new HttpCallback<PublishBean>() {
            @Override //请求成功后执行的方法
            public void onSuccess(Response response, PublishBean publishBean) {
                // Only code "200" counts as success: it posts FRESH_MY_RELEASE so listeners can
                // refresh, then closes. Any other code shows the server's info text and keeps the
                // form open.
                if ("200".equals(publishBean.getCode())) {
                    ToastUtils.showLong("修改成功");
                    EventBus.getDefault().post(new EventMessage("FRESH_MY_RELEASE", ""));
                    finish();
                } else {
                    ToastUtil.toastShortMessage(publishBean.getInfo());
                }
            }

            @Override //请求出错时执行的方法
            public void onError(Response response, int code, Exception e) {
                // Errors and network failures only show a toast; the form stays open so the user
                // can submit again.
                ToastUtils.showShort("修改失败,请稍后再试!");
            }

            @Override
            public void onFailure(Request request, IOException ioexception) {
                ToastUtils.showShort("修改失败,请稍后再试!");
            }

            @Override
            public void onRequestBefore(Request request) {
                //请求之前执行的方法
            }
        });
    }
}
