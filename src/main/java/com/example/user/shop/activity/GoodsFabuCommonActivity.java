/*
 * Plain-product variant of the publish screen. It sets up a three-column image grid and checks the
 * name, the description and that at least one image is picked, then fills the common fields
 * through fillGoodsParams. Picked images whose path starts with http: are reused as they are, and
 * the rest are uploaded one after another with their returned URLs appended. The whole list then
 * goes into pro_zhuimg as JSON and saveGoods sends it. In edit mode onProductLoaded loads the
 * saved image JSON from proMap into the picker.
 */
package com.example.user.shop.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.shop.R;
import com.example.user.shop.api.ShopApi;
import com.example.user.shop.beans.Img;
import com.luck.picture.lib.entity.LocalMedia;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.rxhttp.LoadingObserver2;
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.common.util.ListUtils;

import app.adapter.MediaPickAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 普通产品发布
 */
@Route(path = "/shop/activity/GoodsFabuCommonActivity")
public class GoodsFabuCommonActivity extends GoodsFabuAllActivity {


    /**
     * Uploads all local images in parallel and calls saveGoods, with the pictures already online
     * first, once as many URLs have arrived as there were images. imageList must be non-empty,
     * because get(0) seeds the merge.
     */
    private void uploadImages(List<String> imageList, List<String> uploadedList, Map<String, Object> params) {
        Map<String, Object> uploadParams = new HashMap<>();
        // The first image seeds the chain, so an empty imageList would throw here; xmlSubmit only
        // calls this with at least one entry.
        uploadParams.put("uploadName", imageList.get(0));
        Observable observable = ShopApi.uploadImg(uploadParams);
        List<String> finalUploadedList;
        // Copy of the already-online URLs, so they come first and the caller's list stays
        // unchanged; uploaded URLs are appended after them.
        finalUploadedList = new ArrayList<>(uploadedList);
        for (int i = 1; i < imageList.size(); i++) {
            Map<String, Object> uploadParams2 = new HashMap<>();
            uploadParams2.put("uploadName", imageList.get(i));
            // concatWith delivers results in selection order.
            observable = observable.concatWith(ShopApi.uploadImg(uploadParams2));
        }
        ((ObservableLife) observable
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.to(this)))
                .subscribe(new LoadingObserver2<String>(true) {
                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull String data) {
                        super.onNext(data);
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // The URL is read from the imURl field. A missing field gives an empty
                            // string, which still counts toward the total.
                            String imgUrl = jsonObject.optString("imURl");
                            // Example: 2 online and 3 local images make the target 5, and the
                            // third returned URL triggers the save. If an upload errors, the chain
                            // stops and the save is not reached.
                            finalUploadedList.add(imgUrl);

                            // 所有图片上传完成后提交表单
                            if (finalUploadedList.size() == imageList.size() + uploadedList.size()) {
                                if (finalUploadedList != null) {
                                    params.put("pro_zhuimg", toImageJson(finalUploadedList));
                                }
                                saveGoods(params);
                            }
                        } catch (Exception e) {
                            // A reply that is not valid JSON is logged and does not count toward
                            // the total.
                            e.printStackTrace();
                        }
                    }
                });

    }
    @Override
    protected void onProductLoaded(){
        // Turns the saved pro_zhuimg JSON into URL strings and shows them in the picker. It relies
        // on initView having created imageAdapter.
        List<Img> list= Img.fromJson(proMap.getPro_zhuimg());
        List<String> images=new ArrayList<>();
        for (int i = 0; i <list.size() ; i++) {
            images.add(list.get(i).getImg());
        }
        imageAdapter.update(images);
        imageAdapter.notifyDataSetChanged();
    }
    @Override
    protected int initLayout() {
        return R.layout.activity_goods_fabucommon;
    }

    @Override
    protected void initView() {
        // super.initView runs first because it binds imageList and reads pro_id.
        super.initView();
        GridLayoutManager gridManager = new GridLayoutManager(this, 3);
        imageList.setLayoutManager(gridManager);
        int phoneWidth = DensityUtils.getScreenWidth(this);
        // Three columns share the width left over after 324 dp, split into four gaps. For example,
        // a 1080 px screen at density 3 leaves 108 px, so itemSpacing is 27 px.
        itemSpacing = (phoneWidth - DensityUtils.dp2px(this, 324)) / 4;
        imageList.addItemDecoration(spacingDecoration);
        imageAdapter = new MediaPickAdapter(this, 6);
        imageAdapter.setSkipCompress(true);
        imageList.setAdapter(imageAdapter);
    }
    @Override
    protected void xmlSubmit(View v) {

        // Validation order is name, description, images, then the shared fields. Each failure
        // shows a toast and returns before showLoading.
        String name = titleInput2.getText().toString().trim();
        Map<String, Object> params = new HashMap<>();

        if (TextUtils.isEmpty(name)) {
            showToast("请输入产品名称");
            return;
        }

        String describe = desInput.getText().toString().trim();
        if (TextUtils.isEmpty(describe)) {
            showToast("请输入产品描述");
            return;
        }


        List<String> uploadList = new ArrayList<>();
        List<String> uploadedList = new ArrayList<>();

        List<LocalMedia> selectedImages = imageAdapter.getSelectedItems();
        if (!ListUtils.isNotEmpty(selectedImages)) {
            showToast("请选择商品图片");
            return;
        } else {
            for (int i = 0; i < selectedImages.size(); i++) {
                if (selectedImages.get(i).getCutPath().startsWith("http:")) {
                    uploadedList.add(selectedImages.get(i).getCutPath());
                } else if (selectedImages.get(i).getCutPath().startsWith("content://")) {

                    uploadList.add(getRealPath(Uri.parse(selectedImages.get(i).getCutPath())));
                } else {
                    uploadList.add(selectedImages.get(i).getCutPath());
                }
            }
        }

        // 填充通用字段
        Map<String, Object> goodsParams = fillGoodsParams(params);
        // fillGoodsParams writes into this same params map, so only its null result needs
        // checking.
        if (goodsParams == null) {
            return;
        }

        params.put("pro_name", name);
        params.put("pro_describe", describe);
        // saveGoods sets pro_type to the same value again.
        params.put("pro_type", 1);

        // 显示加载对话框
        showLoading();

        // 上传图片（如果有新增的图片）
        if (uploadList.size() > 0) {
            uploadImages(uploadList, uploadedList, params);
        } else {
            // With only online images no upload is needed, and their URLs go straight into
            // pro_zhuimg.
            params.put("pro_zhuimg", toImageJson(uploadedList));
            saveGoods(params);
        }
    }


}
