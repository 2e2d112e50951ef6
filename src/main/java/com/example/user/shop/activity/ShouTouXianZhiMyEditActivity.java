/*
 * Lets the user edit an existing listing of theirs. setupExtras reads the "id" extra, fetches that
 * listing and fills the inherited form, location and image grid. The picker and
 * handleSelectedMedia recompress chosen images into the shared mediaAdapter. publish validates the
 * fields, then walks the grid: it keeps http URLs and uploads local files, adding {"img": url}
 * objects to imageList and counting finished items in uploadedCount. When the count equals the
 * grid size, submitGoods posts the update with data_type 3 and data_id, broadcasts
 * FRESH_MY_RELEASE on a "200" code and finishes.
 */
package com.example.user.shop.activity;

import android.content.pm.ActivityInfo;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.shop.R;
import com.example.user.shop.api.ShopApi;
import com.example.user.shop.beans.result.ShouTouXianZhiDetailsBean;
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
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.ImageCompressor;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.news.adapter.ImageGridAdapter;
import com.jallano.users.news.api.UploadApi;
import com.jallano.users.news.beans.ImgBean;
import com.jallano.users.news.beans.PublishBean;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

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

@Route(path = "/shop/activity/ShouTouXianZhiMyEditActivity")
public class ShouTouXianZhiMyEditActivity extends ShouTouXianZhiEditActivity {

    /**
     * Set only in the detail fetch's onNext, and read only by setInputFilters, which runs right
     * after it is set.
     */
    private  ShouTouXianZhiDetailsBean details;
    /**
     * The "id" extra is used twice: as unused_id when fetching the listing and as data_id when
     * submitting the update, so both calls refer to the same record.
     */
    private String dataId;

    /**
     * Every selected item is recompressed, and the result is written into all four path fields, so
     * later code that reads getCompressPath gets the new local file. The adapter is replaced and
     * redrawn once, after the last item; an empty result list never reaches that branch and leaves
     * the grid unchanged.
     */
    private void handleSelectedMedia(List<LocalMedia> medias) {
    for (int i = 0; i < medias.size(); i++) {
            LocalMedia localMedia = medias.get(i);
            // The second condition reduces to isCompressed(). So a cropped, uncompressed item uses
            // its cut path, any compressed item uses its compress path, and an item with neither
            // flag uses its real path.
            String path = localMedia.isCut() && !localMedia.isCompressed() ? localMedia.getCutPath() :
                    localMedia.isCompressed() || localMedia.isCut() && localMedia.isCompressed() ? localMedia
                            .getCompressPath() : localMedia.getRealPath();
            File file = ImageCompressor.compressImage(path, 1080);
            medias.get(i).setCompressPath(file.getAbsolutePath());
            medias.get(i).setPath(file.getAbsolutePath());
            medias.get(i).setCutPath(file.getAbsolutePath());
            medias.get(i).setRealPath(file.getAbsolutePath());
            // The adapter is updated only on the final iteration, so it receives the whole list
            // with every path already rewritten.
            if (i == medias.size() - 1) {
                mediaAdapter.setSelectedMedia(medias);
                mediaAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void publish() {
        // Logs the location that submitGoods will send. On this screen it comes from the fetched
        // listing, not from the device.
        LogUtils2.error("经纬度---发布点击  - latitude：" + latitude);
        LogUtils2.error("经纬度---发布点击  - longitude：" + longitude);
        LogUtils2.error("经纬度---发布点击  - city：" + city);
        String title=titleEdit.getText().toString();
        if (StringUtils.isTrimEmpty(title)){
            ToastUtils.showShort("请输入闲置物品名称");
            return;
        }
        // A trimmed-empty title is already rejected above. This check counts untrimmed characters,
        // so a 5-character title passes and a 4-character one is rejected.
        if(title.length()<5){
            ToastUtils.showShort("标题需大于5个字");
            return;
        }
        if (StringUtils.isTrimEmpty(descEdit.getText().toString())) {
            ToastUtils.showShort("请输入描述");
            return;
        }
        if (StringUtils.isTrimEmpty(priceEdit.getText().toString())) {
            ToastUtils.showShort("请输入价格");
            return;
        }

        if (StringUtils.isTrimEmpty(countEdit.getText().toString())) {
            ToastUtils.showShort("请输入数量");
            return;
        }
        if (StringUtils.isTrimEmpty(phoneEdit.getText().toString())) {
            ToastUtils.showShort("请输入联系电话");
            return;
        }
        // Reset before the loop because the same counter is incremented by the synchronous URL
        // branch, the upload success callback and uploadError.
        uploadedCount=0;
        // One map is reused for every local image, and its "file" and "uploadName" keys are
        // overwritten with the current path before each upload call.
        Map<String, String> files = new HashMap<>();

        // With an empty grid there is nothing to wait for, so the update is submitted at once.
        if(mediaAdapter.getData().size()==0){
            submitGoods();
        }else {
            // 已是网络地址的图片直接使用，本地图片先上传，全部处理完后提交
            for(int i=0;i<mediaAdapter.getData().size();i++){
                String url=mediaAdapter.getData().get(i).getCompressPath();
                // Grid entries already on the server are reused without uploading and count as
                // finished immediately. Example: with 3 entries, 2 URLs and 1 local, the loop
                // leaves the count at 2, and the upload's success makes it 3, which triggers
                // submitGoods.
                if(url.startsWith("http")){

                    try{
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("img", url);
                        imageList.add(jsonObject1);
                        uploadedCount++;
                        if (uploadedCount == mediaAdapter.getData().size()) {
                            submitGoods();
                        }
                    }catch (Exception e){}
                }else {

                    files.put("file", url);
                    files.put("uploadName",url);

                    // Results are observed on the main thread, so uploadedCount and imageList are
                    // only changed there. RxLife ties the subscription to this activity's
                    // lifecycle.
                    UploadApi.uploadImage(files)
                            .upload(progress -> {
                            })
                            .asString()
                            .observeOn(AndroidSchedulers.mainThread())
                            .to(RxLife.to(this))
                            .subscribe(s -> {
                                        // The counter goes up before parsing, so the completion
                                        // check below uses the count that includes this upload.
                                        uploadedCount++;

                                        LogUtils2.verbose("上传成功:"+s);
                                        LogUtils2.verbose("上传成功111:imges"+uploadedCount+"  mAdapter.getData().size():"+mediaAdapter.getData().size());
                                        // The uploaded URL is read from data.imURl in the JSON
                                        // response. Images are appended in completion order, which
                                        // need not match grid order.
                                        JSONObject jsonObject = new JSONObject(s);
                                        JSONObject data= jsonObject.getJSONObject("data");

                                        JSONObject jsonObject1 = new JSONObject();
                                        jsonObject1.put("img", data.getString("imURl"));
                                        imageList.add(jsonObject1);

                                        if (uploadedCount == mediaAdapter.getData().size()) {
                                            submitGoods();
                                        }
                                    },new ShouTouXianZhiMyEditErrorHandler(this));
                }
            }
        }

    }

    @Override
    protected void setupExtras() {
         dataId=getIntent().getStringExtra("id");
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", AppConfig.userId);
        map.put("unused_id", dataId);
        // Fetches the listing by user_id and unused_id, delivers the result on the main thread and
        // binds it to the activity lifecycle.
        ShopApi.INDEX_GETAROUND_LEAVE_UNUSEDMAP(map)
                .to(RxLife.asOnMain(this))
                .subscribe(new LoadingObserver<ShouTouXianZhiDetailsBean>(this) {
                    @Override
                    public void onNext(@NonNull ShouTouXianZhiDetailsBean shouTouXianZhiDetailsBean) {
                        details=shouTouXianZhiDetailsBean;
                        setInputFilters();
                    }

                    @Override
                    public void onComplete() {
                        // Both overrides only delegate to LoadingObserver's own handling.
                        super.onComplete();

                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        super.onError(e);
                    }

                });


    }

    @Override
    protected void initRecyclerView() {
        recyclerView=findViewById(R.id.rv_img);

        // Three images per row; the spacing decoration adds 8dp gaps without outer edge spacing.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));
        mediaAdapter = new ImageGridAdapter(this, imagePickListener);
        // The grid limit of 6 matches the picker's maxSelectNum, so a reselection cannot exceed
        // what the grid accepts.
        mediaAdapter.setMaxSelectNum(6);
        recyclerView.setAdapter(mediaAdapter);
        // Tapping an image opens a full-screen preview of the current grid list, starting at the
        // tapped position, with the download option turned off.
        mediaAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = mediaAdapter.getData();
                PictureSelector.create(this)
                        .themeStyle(com.jallano.users.news.R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向，不设置默认使用系统
                        .isNotPreviewDownload(true)
                        .isCompress(true).compressQuality(85)
                        .imageEngine(GlideEngine.getInstance())// 外部传入图片加载引擎
                        .openExternalPreview(position, selectList);
        });
    }

    /**
     * Left empty so no device location is requested; latitude, longitude and address come from the
     * fetched listing in setInputFilters instead.
     */
    @Override
    protected void initLocation() {

    }


    /**
     * Opens the image-only gallery with the current selection preselected. The returned list
     * replaces the grid through handleSelectedMedia, and cancelling leaves the grid as it was.
     */
    private ImageGridAdapter.OnAddPicClickListener imagePickListener=new ImageGridAdapter.OnAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(ShouTouXianZhiMyEditActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.getInstance())
                    .selectionData(mediaAdapter.getSelectedMedia())
                    .maxSelectNum(6)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            handleSelectedMedia(result);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

        }
    };

    @Override
    protected void submitGoods() {

        // Every form value is read again at submit time, so edits made after validation are still
        // sent. data_type "3" and data_id select which record the update applies to.
        Map<String, String> param = new HashMap<>();
        param.put("user_id", AppConfig.userId);
        param.put("unused_img", imageList.toString());
        param.put("unused_name", titleEdit.getText().toString());
        param.put("unused_describe", descEdit.getText().toString());
        param.put("unused_sale_price", priceEdit.getText().toString());
        param.put("unused_price_unit", "");
        param.put("unused_stock", countEdit.getText().toString());
        param.put("unused_address", address);
        param.put("unused_phone",phoneEdit.getText().toString());
        param.put("unused_address_lon", String.valueOf(longitude));
        param.put("unused_address_lat",String.valueOf(latitude));
        param.put("data_type","3");
        param.put("data_id",dataId);

        // Cleared after its string form has gone into param, so the next publish starts with an
        // empty list.
        imageList.clear();
        httpClient.post("http://app.shop.example/Shop_Web/index_updateTypeData.do",
                param, new HttpCallback<PublishBean>() {
                    @Override
                    public void onRequestBefore(Request request) {

                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        // Transport and HTTP errors only show a toast and keep the screen open, so
                        // the user can publish again.
                        ToastUtils.showShort("修改失败,请稍后再试!");
                    }

                    @Override
                    public void onFailure(Request request, IOException e) {
                        ToastUtils.showShort("修改失败,请稍后再试!");
                    }

                    @Override
                    public void onSuccess(Response response, PublishBean s) {

                        // Only the code "200" counts as success. The screen then posts
                        // FRESH_MY_RELEASE so listeners can reload, and closes; any other code
                        // shows the server's info text.
                        if ("200".equals(s.getCode())) {
                            ToastUtils.showLong("修改成功");
                            EventBus.getDefault().post(new EventMessage("FRESH_MY_RELEASE",""));
                            finish();
                        } else {
                            ToastUtil.toastShortMessage(s.getInfo());
                        }

                    }
                });

    }


    /**
     * Parses the stored image JSON and hands the img values to the adapter. publish later treats
     * grid entries whose compress path starts with "http" as already uploaded.
     */
    private void setImages(String images){

        List<ImgBean> list=ImgBean.fromJson(images);
        List<String> imgs=new ArrayList<>();
        for(int i=0;i<list.size();i++){
            imgs.add(list.get(i).getImg());
        }
        mediaAdapter.update(imgs);
        mediaAdapter.notifyDataSetChanged();

    }
    /**
     * A failed upload still counts as finished, so the batch always reaches submitGoods; the
     * failed image is simply absent from imageList. Example: with 3 local images and 1 failure,
     * the count reaches 3 and the update goes out with 2 images. The submit happens before the
     * toasts are shown.
     */
    public void uploadError(ErrorInfo error) throws Exception {

        uploadedCount++;
        if (uploadedCount == mediaAdapter.getData().size()) {
            submitGoods();
        }
        ToastUtils.showShort("图片上传失败,请稍后再试!");
        error.show("上传失败,请稍后再试!" + error.getThrowable().getMessage());
    }

    /**
     * Called only after details is set. Fills the form with the fetched values, converting stock
     * to a string by concatenating it with "".
     */
    private void setInputFilters() {
        titleEdit.setText(details.getUnusedMap().getUnused_name());
        descEdit.setText(details.getUnusedMap().getUnused_describe());
        priceEdit.setText(details.getUnusedMap().getUnused_sale_price());
        countEdit.setText(details.getUnusedMap().getUnused_stock()+"");
        phoneEdit.setText(details.getUnusedMap().getUnused_phone());
            // 更新地址所在地逻辑
                     address=details.getUnusedMap().getUnused_address();
                    // If either coordinate fails to parse, the exception is swallowed and the
                    // earlier value stays in place. If only longitude fails, latitude has already
                    // been updated.
                    try{
                        latitude = Double.parseDouble(details.getUnusedMap().getUnused_address_lat());
                        longitude = Double.parseDouble(details.getUnusedMap().getUnused_address_lon());
                    }catch (Exception e){}

        gpsText.setText("所在位置  " + address);


        // Images are bound last, so the form fields are filled even if parsing the image JSON
        // fails.
        setImages(details.getUnusedMap().getUnused_img());
    }

}
