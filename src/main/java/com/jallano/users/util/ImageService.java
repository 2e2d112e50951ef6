/*
 * Measures a list of HomeBottomBean logos on IntentService's worker thread. It stores each image's
 * width and height on its bean, tags each bean with the given subtype, and posts the list on the
 * default EventBus. An empty list posts the string "finish" instead.
 */
package com.jallano.users.util;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.jallano.users.Bean.HomeBottomBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ImageService extends IntentService {
    //静态关联
    public static void start(Context context, List list, String subType) {
        Intent starter = new Intent(context, ImageService.class);
        // The list must be an ArrayList of Parcelable items, or the cast or the extra fails.
        starter.putParcelableArrayListExtra("data", (ArrayList) list);
        starter.putExtra("subtype", subType);
        context.startService(starter);
    }

    public ImageService() {
        this("");
    }

    public ImageService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // 在线程中做下载
        if (intent == null) {
            return;
        }
        List<HomeBottomBean> list=intent.getParcelableArrayListExtra("data");
        String subType=intent.getStringExtra("subtype");
        processBeans(list,subType);
    }

    private void processBeans(List<HomeBottomBean> list, String subType) {
        if (list.size() == 0) {
            EventBus.getDefault().post("finish");
            return;
        }
        for (HomeBottomBean bean : list) {

            // The image is loaded at its original size, so the stored width and height are the
            // true pixel dimensions.
            Bitmap bitmap=loadBitmap(this,bean.getAffairs_logo());
            // If loading fails, the bean keeps its earlier width and height but still gets the
            // subtype.
            if(bitmap!=null){
                bean.setWidth(bitmap.getWidth()) ;
                bean.setHeight(bitmap.getHeight()) ;
            }
            bean.setSubtype(subType);
        }
        EventBus.getDefault().post(list);
    }

    public static Bitmap loadBitmap(Context mContext, String url) {
        Bitmap bitmap = null;
        try {
            // Glide's get() blocks until the image is ready, and the disk cache keeps both the
            // source and the decoded result.
            bitmap = Glide.with(mContext).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(
                    Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}
