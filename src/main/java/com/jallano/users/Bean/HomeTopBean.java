/*
 * Holds the payload of the home top request. The parser fills both lists, and each stays null when
 * absent. Each limit product keeps its pictures as JSON text in pro_img, which readers must parse
 * a second time to get the image addresses.
 */
package com.jallano.users.Bean;

import com.jallano.users.common.bean.BannerBean;

import java.util.List;

/**
 * "data" of index_getIndex.do, the top of the home page: the carousel and the limit products whose
 * pictures fill the two small banners.
 */
public class HomeTopBean {

    private List<BannerBean> carouselList;
    private List<LimitProListBean> limitProList;

    public List<BannerBean> getCarouselList() {
        return carouselList;
    }

    public void setCarouselList(List<BannerBean> carouselList) {
        this.carouselList = carouselList;
    }

    public List<LimitProListBean> getLimitProList() {
        return limitProList;
    }

    public void setLimitProList(List<LimitProListBean> limitProList) {
        this.limitProList = limitProList;
    }

    public static class LimitProListBean {

        /**
         * A JSON array inside a string, e.g. [{"img":"http://..."}].
         */
        private String pro_img;

        /**
         * Returns the raw text without parsing it; null when the product has no pro_img.
         */
        public String getPro_img() {
            return pro_img;
        }

        public void setPro_img(String pro_img) {
            this.pro_img = pro_img;
        }
    }
}
