/*
 * Carries a list of product entries. Each entry is a ProListBean that holds one product's values
 * as plain properties with getters and setters and no other logic. The outer class only stores and
 * returns the list reference it is given, so a caller that changes the returned List changes the
 * bean's contents. ProListBean is a static nested class with no link to an enclosing instance, and
 * unlike the outer class it does not extend BaseBean.
 */
package com.jallano.users.person.beans;

import com.jallano.users.common.bean.BaseBean;

import java.util.List;

public class PaySucShopBean extends BaseBean<PaySucShopBean> {

    /**
     * Holds the exact List passed to setProList. It starts null, so getProList returns null until
     * a list is set.
     */
    private List<ProListBean> proList;

    public List<ProListBean> getProList() {
        return proList;
    }

    public void setProList(List<ProListBean> proList) {
        this.proList = proList;
    }

    /**
     * Static and nested, so an entry is created without a PaySucShopBean, as new
     * PaySucShopBean.ProListBean().
     */
    public static class ProListBean  {

        private int pro_id;
        private String pro_name;
        private String pro_price_unit;
        private String pro_regimentsize;
        /**
         * pro_sale_price and pro_cost_price are doubles, while pro_price_unit and pro_regimentsize
         * just above them are Strings.
         */
        private double pro_sale_price;
        private double pro_cost_price;
        private int shop_id;
        private int class_id;
        private String pro_describe;
        private String pro_img;
        private String pro_cover;
        private String pro_launch_time;
        private String pro_activity_start;
        private String pro_activity_end;
        private int pro_top;
        private int pro_sort;
        private String lrsj;
        private String lrzh;
        private String bz;
        /**
         * zt is a String in this class, whereas JallaNoUserBean keeps its own zt as an int.
         */
        private String zt;
        private String gxsj;
        private String class_name;
        private int activity_time_remaining;
        private int pro_sales;
        private int pro_stock;
        /**
         * pro_zhuimg, pro_integral and pro_violations are typed Object. Their getters return
         * whatever value was last set, so callers must check and cast it themselves, and each one
         * starts null.
         */
        private Object pro_zhuimg;
        /**
         * The only field with an explicit initialiser, so a new ProListBean returns 1 from
         * getPro_type(). Every other int field starts at 0 and every reference field at null.
         */
        private int pro_type = 1;
        private Object pro_integral;
        private Object pro_violations;
        private String pro_violations_reason;
        /**
         * No check in this class relates pro_limit to pro_limit_num; setting one leaves the other
         * unchanged.
         */
        private int pro_limit;
        private int pro_limit_num;
        private String pro_logo;
        private int pro_comment;
        private int pro_is_video;
        private String pro_video;

        public int getPro_comment() {
            return pro_comment;
        }

        public void setPro_comment(int pro_comment) {
            this.pro_comment = pro_comment;
        }

        public int getPro_is_video() {
            return pro_is_video;
        }

        /**
         * Stored apart from pro_video, so setting either one does not clear or check the other.
         */
        public void setPro_is_video(int pro_is_video) {
            this.pro_is_video = pro_is_video;
        }

        public String getPro_video() {
            return pro_video;
        }

        public void setPro_video(String pro_video) {
            this.pro_video = pro_video;
        }

        public int getPro_id() {
            return pro_id;
        }

        public void setPro_id(int pro_id) {
            this.pro_id = pro_id;
        }

        public String getPro_name() {
            return pro_name;
        }

        public void setPro_name(String pro_name) {
            this.pro_name = pro_name;
        }

        public String getPro_price_unit() {
            return pro_price_unit;
        }

        public void setPro_price_unit(String pro_price_unit) {
            this.pro_price_unit = pro_price_unit;
        }

        public String getPro_regimentsize() {
            return pro_regimentsize;
        }

        public void setPro_regimentsize(String pro_regimentsize) {
            this.pro_regimentsize = pro_regimentsize;
        }

        public double getPro_sale_price() {
            return pro_sale_price;
        }

        public void setPro_sale_price(double pro_sale_price) {
            this.pro_sale_price = pro_sale_price;
        }

        public double getPro_cost_price() {
            return pro_cost_price;
        }

        public void setPro_cost_price(double pro_cost_price) {
            this.pro_cost_price = pro_cost_price;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public int getClass_id() {
            return class_id;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public String getPro_describe() {
            return pro_describe;
        }

        public void setPro_describe(String pro_describe) {
            this.pro_describe = pro_describe;
        }

        public String getPro_img() {
            return pro_img;
        }

        public void setPro_img(String pro_img) {
            this.pro_img = pro_img;
        }

        public String getPro_cover() {
            return pro_cover;
        }

        public void setPro_cover(String pro_cover) {
            this.pro_cover = pro_cover;
        }

        public String getPro_launch_time() {
            return pro_launch_time;
        }

        public void setPro_launch_time(String pro_launch_time) {
            this.pro_launch_time = pro_launch_time;
        }

        public String getPro_activity_start() {
            return pro_activity_start;
        }

        public void setPro_activity_start(String pro_activity_start) {
            this.pro_activity_start = pro_activity_start;
        }

        public String getPro_activity_end() {
            return pro_activity_end;
        }

        public void setPro_activity_end(String pro_activity_end) {
            this.pro_activity_end = pro_activity_end;
        }

        public int getPro_top() {
            return pro_top;
        }

        public void setPro_top(int pro_top) {
            this.pro_top = pro_top;
        }

        public int getPro_sort() {
            return pro_sort;
        }

        public void setPro_sort(int pro_sort) {
            this.pro_sort = pro_sort;
        }

        public String getLrsj() {
            return lrsj;
        }

        public void setLrsj(String lrsj) {
            this.lrsj = lrsj;
        }

        public String getLrzh() {
            return lrzh;
        }

        public void setLrzh(String lrzh) {
            this.lrzh = lrzh;
        }

        public String getBz() {
            return bz;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public String getZt() {
            return zt;
        }

        public void setZt(String zt) {
            this.zt = zt;
        }

        public String getGxsj() {
            return gxsj;
        }

        public void setGxsj(String gxsj) {
            this.gxsj = gxsj;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public int getActivity_time_remaining() {
            return activity_time_remaining;
        }

        public void setActivity_time_remaining(int activity_time_remaining) {
            this.activity_time_remaining = activity_time_remaining;
        }

        public int getPro_sales() {
            return pro_sales;
        }

        public void setPro_sales(int pro_sales) {
            this.pro_sales = pro_sales;
        }

        public int getPro_stock() {
            return pro_stock;
        }

        public void setPro_stock(int pro_stock) {
            this.pro_stock = pro_stock;
        }

        public Object getPro_zhuimg() {
            return pro_zhuimg;
        }

        public void setPro_zhuimg(Object pro_zhuimg) {
            // Accepts any Object, including null, and stores it as given.
            this.pro_zhuimg = pro_zhuimg;
        }

        public int getPro_type() {
            return pro_type;
        }

        public void setPro_type(int pro_type) {
            // Overwrites the initial value of 1 from the field declaration; no range is enforced
            // here.
            this.pro_type = pro_type;
        }

        public Object getPro_integral() {
            return pro_integral;
        }

        public void setPro_integral(Object pro_integral) {
            this.pro_integral = pro_integral;
        }

        public Object getPro_violations() {
            return pro_violations;
        }

        public void setPro_violations(Object pro_violations) {
            this.pro_violations = pro_violations;
        }

        public String getPro_violations_reason() {
            return pro_violations_reason;
        }

        public void setPro_violations_reason(String pro_violations_reason) {
            this.pro_violations_reason = pro_violations_reason;
        }

        public int getPro_limit() {
            return pro_limit;
        }

        public void setPro_limit(int pro_limit) {
            this.pro_limit = pro_limit;
        }

        public int getPro_limit_num() {
            return pro_limit_num;
        }

        public void setPro_limit_num(int pro_limit_num) {
            this.pro_limit_num = pro_limit_num;
        }

        public String getPro_logo() {
            return pro_logo;
        }

        public void setPro_logo(String pro_logo) {
            this.pro_logo = pro_logo;
        }

    }


}
