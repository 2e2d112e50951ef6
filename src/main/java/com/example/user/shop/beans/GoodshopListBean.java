/*
 * Groups four lists, of Carousel, Industryl, LimitPro and Shop records, into one object. It only
 * stores and returns them: each list starts null, and the getters return the same list objects the
 * setters received.
 */
package com.example.user.shop.beans;

import com.jallano.users.common.bean.BaseBean;

import java.util.List;

public class GoodshopListBean extends BaseBean<GoodshopListBean> {

    /**
     * industrylList : industry_logo;industry_id;industry_name;
     * limitProList : pro_id; pro_name; pro_logo; pro_describe; pro_sale_price; pro_img
     */

    private List<Carousel> carouselList;
    private List<Industryl> industrylList;
    /**
     * Elements are LimitPro records, whose pro_type starts at 1 for each new instance.
     */
    private List<LimitPro> limitProList;
    private List<Shop> shopList;

    public List<Carousel> getCarouselList() {
        return carouselList;
    }

    public List<Industryl> getIndustrylList() {
        return industrylList;
    }

    public List<LimitPro> getLimitProList() {
        return limitProList;
    }

    public List<Shop> getShopList() {
        return shopList;
    }

    public void setCarouselList(List<Carousel> carouselList) {
        this.carouselList = carouselList;
    }

    public void setIndustrylList(List<Industryl> industrylList) {
        this.industrylList = industrylList;
    }

    public void setLimitProList(List<LimitPro> limitProList) {
        this.limitProList = limitProList;
    }

    public void setShopList(List<Shop> shopList) {
        this.shopList = shopList;
    }
}
