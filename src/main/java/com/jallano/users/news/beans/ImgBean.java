/*
 * Holds one img string, and fromJson parses JSON text holding an array of such objects into a
 * list, returning an empty ArrayList for null or empty input without calling Gson.
 */
package com.jallano.users.news.beans;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ImgBean {
    private String img;

    public static List<ImgBean> fromJson(String json){
        if(TextUtils.isEmpty(json)){
            return new ArrayList<ImgBean>();
        }
        // The anonymous TypeToken subclass keeps the ArrayList<ImgBean> type that erasure would
        // drop, so Gson builds ImgBean elements rather than maps.
        Type type = new TypeToken<ArrayList<ImgBean>>(){}.getType();
        return new Gson().fromJson(json,type);
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
