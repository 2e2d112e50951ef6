/*
 * Typed recommended-feed reply with two levels that are both named data. BaseBean's data is a
 * DataBeanX, whose own data is the item list, so items are read as getData().getData(). Each level
 * is null when the reply omits it. The X suffix only keeps the two nested class names apart.
 */
package com.jallano.users.Bean;

import com.jallano.users.common.bean.BaseBean;

import java.util.List;

/**
 * Reply of getRecommendList.do: {code, info, data:{tabName, data:[...]}}. tabName labels the first
 * home tab; the items fill the recommended feed.
 */
public class ReCommendListBean extends BaseBean<ReCommendListBean.DataBeanX> {

    public static class DataBeanX {

        private String tabName;
        /**
         * Null when the reply has no item array; an empty array gives an empty list.
         */
        private List<DataBean> data;

        public String getTabName() {
            return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One feed item. type: "6" video, "8" and "5" posts, "11" goods, "12" idle item, "13" job.
         */
        public static class DataBean {

            /**
             * Numeric item id; 0 when absent.
             */
            private int id;
            /**
             * Kept as text, so compare it with strings such as "6" or "11", not with numbers.
             */
            private String type;
            private String affairs_content;
            /**
             * A JSON array inside a string, e.g. [{"img":"http://..."}].
             */
            private String affairs_imgs;
            private String affairs_logo;
            /**
             * View count; 0 when absent.
             */
            private int affairs_looks;
            /**
             * Price held as text exactly as sent; no arithmetic is done on it here.
             */
            private String sale_price;
            private String user_img;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getAffairs_content() {
                return affairs_content;
            }

            public void setAffairs_content(String affairs_content) {
                this.affairs_content = affairs_content;
            }

            /**
             * Returns the JSON text as received; a caller parses it to reach each img entry.
             */
            public String getAffairs_imgs() {
                return affairs_imgs;
            }

            public void setAffairs_imgs(String affairs_imgs) {
                this.affairs_imgs = affairs_imgs;
            }

            public String getAffairs_logo() {
                return affairs_logo;
            }

            public void setAffairs_logo(String affairs_logo) {
                this.affairs_logo = affairs_logo;
            }

            public int getAffairs_looks() {
                return affairs_looks;
            }

            public void setAffairs_looks(int affairs_looks) {
                this.affairs_looks = affairs_looks;
            }

            public String getSale_price() {
                return sale_price;
            }

            public void setSale_price(String sale_price) {
                this.sale_price = sale_price;
            }

            public String getUser_img() {
                return user_img;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }
        }
    }
}
