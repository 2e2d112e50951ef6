/*
 * Holds the two weather strings with plain accessors; the inherited code and info stay at 0 and
 * null for this reply, since it carries neither, which is why a check of the code would reject it.
 */
package com.jallano.users.common.bean;

import com.jallano.users.common.dao.BaseResponse;

/**
 * Reply of the yiketianqi weather API: the weather text (wea) and its icon code (wea_img: qing,
 * yun, yin, yu, xue, lei, wu, shachen, bingbao). A BaseResponse so the Retrofit variant
 * (NetworkApi.fetchWeather) can pass it through AlwaysTrueFilter; the weather API sends no code.
 */
public class TianQiBean extends BaseResponse {

    private String wea;
    private String wea_img;

    public String getWea() {
        return wea;
    }

    public void setWea(String wea) {
        this.wea = wea;
    }

    public String getWea_img() {
        return wea_img;
    }

    public void setWea_img(String wea_img) {
        this.wea_img = wea_img;
    }
}
