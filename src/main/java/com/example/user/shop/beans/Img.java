/*
 * Bean with a single img String, plus a helper that turns a JSON array into a list of these beans.
 */
package com.example.user.shop.beans;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallano.users.common.bean.BaseBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Img extends BaseBean<Img> {
    /**
     * img : "url"
     */
    private String img;

    /**
     * Null or empty input returns a new empty ArrayList without calling Gson. Otherwise the
     * TypeToken keeps the ArrayList<Img> element type that erasure would lose, so
     * [{"img":"a.jpg"}] yields one Img; malformed JSON makes Gson throw JsonSyntaxException.
     */
    public static List<Img> fromJson(String json) {
        if (TextUtils.isEmpty(json))
            return new ArrayList<>();
        Type type = new TypeToken<ArrayList<Img>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

}
