/*
 * Lets the user edit an existing listing using the inherited publish form. initData fetches the
 * listing named by the "id" extra, and fillForm copies its fields and image URLs into the
 * inherited inputs. On submit, uploadImagesAndPublish keeps images whose path starts with "http"
 * as they are and uploads the rest. The callbacks share uploadedCount and uploadedImages.
 * Whichever callback brings uploadedCount up to the number of selected images calls submitUpdate,
 * which posts the changed fields plus the listing id to the update endpoint.
 */
package com.example.user.shop.activity;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.example.shop.R;
import com.example.user.shop.api.ShopApi;
import com.example.user.shop.beans.AgricultureMap;
import com.example.user.shop.beans.HelpingAgricultureMap;
import com.luck.picture.lib.entity.LocalMedia;
import com.rxjava.rxlife.RxLife;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.http2.HttpCallback;
import com.jallano.users.common.rxhttp.ErrorInfo;
import com.jallano.users.common.rxhttp.LoadingObserver2;
import com.jallano.users.common.rxhttp.OnError;
import com.jallano.users.common.util.ListUtils;
import com.jallano.users.common.util.TextDrawableUtils;
import com.jallano.users.news.beans.ImgBean;
import com.jallano.users.news.beans.PublishBean;
import com.jallano.users.news.api.UploadApi;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@Route(path = "/shop/activity/ZhuNongFabuEditActivity")
public class ZhuNongFabuEditActivity extends ZhuNongFabuActivity {
    /**
     * Id of the listing being edited, read from the "id" intent extra; submitUpdate sends it as
     * data_id.
     */
    private String activityId;
    private AgricultureMap agriculture;

    /**
     * Overridden with an empty body, so this hook does nothing on this screen; the location fields
     * are set by fillForm from the saved listing instead.
     */
    @Override
    protected void initAddressUtil() {
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void initData() {
        activityId = getIntent().getStringExtra("id");

        // The form is filled only after this request returns; until then the inputs stay empty.
        ShopApi.index_getAround_helping_agricultureMap(this, activityId, new LoadingObserver2<HelpingAgricultureMap>() {
            @Override
            public void onNext(@NonNull HelpingAgricultureMap helpingAgricultureMap) {
                super.onNext(helpingAgricultureMap);
                fillForm(helpingAgricultureMap.getAgricultureMap());
            }
        });
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void fillForm(AgricultureMap agriculture) {
        if (agriculture != null) {
            this.agriculture = agriculture;
            titleEdit.setText(agriculture.getAgriculture_name());
            desEdit.setText(agriculture.getAgriculture_describe());
            priceEdit.setText(agriculture.getAgriculture_sale_price() + "");
            countEdit.setText(agriculture.getAgriculture_stock() + "");
            unitEdit.setText(agriculture.getAgriculture_price_unit());

            address = agriculture.getAgriculture_address();
            city = agriculture.getAgriculture_address();
            // Double.parseDouble throws on a null or malformed string; the exception is swallowed,
            // so latitude and longitude keep whatever values they held before.
            try {
                latitude = Double.parseDouble(agriculture.getAgriculture_address_lat());
                longitude = Double.parseDouble(agriculture.getAgriculture_address_lon());
            } catch (Exception e) {
            }
            gpsText.setText("所在位置  " + address);

            distribution = agriculture.getAgriculture_distribution();
            // Values 0 to 3 map to two checkboxes: 1 checks self-pickup, 2 checks delivery, 3
            // checks both. Any other value leaves both icons as they were.
            if (distribution == 0) {//自提和配送都没选中
                TextDrawableUtils.setStartDrawable(ziTiText, R.drawable.ic_cb0);
                TextDrawableUtils.setStartDrawable(peiText, R.drawable.ic_cb0);
            } else if (distribution == 1) {
                TextDrawableUtils.setStartDrawable(ziTiText, R.drawable.ic_cb1);//自提被选中
                TextDrawableUtils.setStartDrawable(peiText, R.drawable.ic_cb0);
            } else if (distribution == 2) {
                TextDrawableUtils.setStartDrawable(ziTiText, R.drawable.ic_cb0);
                TextDrawableUtils.setStartDrawable(peiText, R.drawable.ic_cb1);//配送被选中
            } else if (distribution == 3) {
                TextDrawableUtils.setStartDrawable(ziTiText, R.drawable.ic_cb1);
                TextDrawableUtils.setStartDrawable(peiText, R.drawable.ic_cb1);
            }

            String user_name = agriculture.getAgriculture_user_name();
            // Empty or null contact values leave the corresponding input as it was rather than
            // blanking it.
            if (!TextUtils.isEmpty(user_name)) {
                nameEdit.setText(user_name);
            }
            String user_phone = agriculture.getAgriculture_user_phone();
            if (!TextUtils.isEmpty(user_phone)) {
                phoneEdit.setText(user_phone);
            }
            String user_addr = agriculture.getAgriculture_user_addr();
            if (!TextUtils.isEmpty(user_addr)) {
                addressEdit.setText(user_addr);
            }
            double freight = agriculture.getAgriculture_freight();
            // A freight of zero or less leaves the delivery-price field unfilled; for example, 5.0
            // shows as "5.0".
            if (freight > 0) {
                peiPriceEdit.setText(freight + "");
            }

            loadImages(agriculture.getAgriculture_img());
        }
    }

    private void loadImages(String imgs) {
        // The stored image field is a JSON string. Each entry's img URL becomes one adapter item,
        // replacing the current contents. These URLs are what the upload step later recognises by
        // their "http" prefix.
        List<ImgBean> imgBeans = ImgBean.fromJson(imgs);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < imgBeans.size(); i++) {
            list.add(imgBeans.get(i).getImg());
        }
        imageAdapter.update(list);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Counts images finished in the current submission, whether kept, uploaded or failed; reaching
     * the selected count triggers submitUpdate.
     */
    private int uploadedCount = 0;
    /**
     * Collects {"img": url} objects in the order images finish, so uploads that complete out of
     * order are stored out of order.
     */
    private List<JSONObject> uploadedImages = new ArrayList<>();

    @Override
    protected void uploadImagesAndPublish(Map<String, String> params) {
        List<LocalMedia> imgList = imageAdapter.getSelectedMedia();
        // With no images selected, the submission is abandoned and the submitting flag and loading
        // dialog are reset, so the user can try again.
        if (!ListUtils.isNotEmpty(imgList)) {
            showToast("请选择商品图片");
            isSubmitting = false;
            toggleLoadingDialog(false, "正在发布...");
            return;
        }
        // Reset on every submission so counts from an earlier attempt cannot trigger a premature
        // submit.
        uploadedCount = 0;
        uploadedImages.clear();
        Map<String, String> uploadParam = new HashMap<>();
        if (imgList.size() == 0) {
            submitUpdate(params);
            return;
        }
        for (int i = 0; i < imgList.size(); i++) {
            String filePath = imgList.get(i).getCutPath();
            // Remote images are counted synchronously. For example, with three images of which the
            // first is remote and two are local, the count is 1 after the loop and reaches 3 in
            // the last upload callback. If every image is remote, the submit happens inside the
            // loop.
            if (filePath.startsWith("http")) {
                //说明是网络图片，无需上传
                try {
                    JSONObject object = new JSONObject();
                    object.put("img", filePath);
                    uploadedImages.add(object);

                    uploadedCount++;
                    if (uploadedCount == imgList.size()) {
                        // ArrayList.toString joins the JSONObjects into JSON array text such as
                        // [{"img":"a"}, {"img":"b"}].
                        params.put("agriculture_img", uploadedImages.toString());
                        submitUpdate(params);
                    }
                } catch (Exception e) {
                }
            } else {
                uploadParam.put("file", filePath);
                uploadParam.put("uploadName", filePath);

                UploadApi.uploadFile(uploadParam).upload(progress -> {
                }).asString().observeOn(AndroidSchedulers.mainThread()).to(RxLife.to(this))
                        .subscribe(s -> {
                            uploadedCount++;
                            // The server reply is expected to hold the stored URL at data.imURl.
                            JSONObject object = new JSONObject(s);

                            JSONObject object1 = new JSONObject();
                            object1.put("img", object.getJSONObject("data").getString("imURl"));
                            uploadedImages.add(object1);

                            if (uploadedCount == imgList.size()) {
                                params.put("agriculture_img", uploadedImages.toString());
                                submitUpdate(params);
                            }
                        }, (OnError) error -> onUploadFailed(params, error));
            }
        }

    }

    /**
     * A failed image is counted as finished but adds nothing to uploadedImages, so the listing is
     * saved without it. The total is re-read from the adapter each time.
     */
    public void onUploadFailed(Map params, ErrorInfo e) throws Exception {
        uploadedCount++;
        if (uploadedCount == imageAdapter.getSelectedMedia().size()) {
            params.put("agriculture_img", uploadedImages.toString());
            submitUpdate(params);
        }
        ToastUtils.showShort("图片上传失败,请稍后再试!");
        e.show("上传失败,请稍后再试!" + e.getThrowable().getMessage());
    }

    protected void submitUpdate(Map<String, String> params) {
        // data_type "5" together with data_id tells the generic update endpoint which record to
        // change.
        params.put("data_type", "5");
        params.put("data_id", activityId);

        // The image list has already been serialised into params, so clearing it here only
        // prepares for a later submission.
        uploadedImages.clear();
        hideSoftInput();
        httpHelper.post("https://app.farmshop.example/web/index_updateTypeData.do", params, new HttpCallback<PublishBean>() {
            @Override
            public void onSuccess(Response response, PublishBean bean) {
                // A code of "200" confirms success. The FRESH_MY_RELEASE event asks subscribers to
                // reload before this screen closes. Any other code shows the server's info text
                // and re-enables submitting.
                if ("200".equals(bean.getCode())) {
                    ToastUtils.showLong("修改成功");
                    EventBus.getDefault().post(new EventMessage("FRESH_MY_RELEASE", ""));
                    finish();
                } else {
                    ToastUtil.toastShortMessage(bean.getInfo());
                    isSubmitting = false;
                    toggleLoadingDialog(false, "正在发布...");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // HTTP errors and network failures re-enable submitting and hide the dialog
                // without a message.
                isSubmitting = false;
                toggleLoadingDialog(false, "正在发布...");
            }

            @Override
            public void onFailure(Request request, IOException e) {
                isSubmitting = false;
                toggleLoadingDialog(false, "正在发布...");
            }

            @Override
            public void onRequestBefore(Request request) {
            }
        });
    }
}
