package com.jallano.users.common.bean;

/**
 * Reply of the yiketianqi weather API: the weather text (wea) and its icon code (wea_img: qing,
 * yun, yin, yu, xue, lei, wu, shachen, bingbao).
 */
public class TianQiBean {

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
