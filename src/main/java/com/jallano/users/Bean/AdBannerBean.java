/*
 * Binds BaseBean's reply envelope to a payload that holds a single list. carouselList is null when
 * the reply leaves it out, so a caller checks it before iterating.
 */
package com.jallano.users.Bean;

import com.jallano.users.common.bean.BannerBean;
import com.jallano.users.common.bean.BaseBean;

import java.util.List;

/**
 * Reply of index_getAskme_somethingList.do, the splash ads: {code, info, data:{carouselList}}.
 */
public class AdBannerBean extends BaseBean<AdBannerBean.DataBean> {

    public static class DataBean {

        private List<BannerBean> carouselList;

        public List<BannerBean> getCarouselList() {
            return carouselList;
        }

        public void setCarouselList(List<BannerBean> carouselList) {
            this.carouselList = carouselList;
        }
    }
}
