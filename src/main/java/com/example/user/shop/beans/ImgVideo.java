/*
 * Bean for one media entry with img, type, video and cover fields, plus a static fromJson that
 * parses a JSON array of such entries with Gson.
 */
package com.example.user.shop.beans;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jallano.users.common.bean.BaseBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ImgVideo extends BaseBean<ImgVideo> {
    /**
     * img : 照片地址
     * type : 类型（照片则是0，视频则是1）
     * video : 视频地址
     * cover : 视频封面地址
     */

    private String img;
    /**
     * A plain int with no check, so values other than those listed above can still be stored.
     */
    private int type;
    private String video;
    private String cover;

    public String getCover() {
        return cover;
    }

    public String getImg() {
        return img;
    }

    public int getType() {
        return type;
    }

    public String getVideo() {
        return video;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Null or empty input gives a new empty list. Otherwise Gson parses into ArrayList<ImgVideo>
     * through the TypeToken, whose local variable named type is unrelated to the type field;
     * malformed JSON makes Gson throw JsonSyntaxException.
     */
    public static List<ImgVideo> fromJson(String json) {
        if (TextUtils.isEmpty(json))
            return new ArrayList<>();
        Type type = new TypeToken<ArrayList<ImgVideo>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }
}
