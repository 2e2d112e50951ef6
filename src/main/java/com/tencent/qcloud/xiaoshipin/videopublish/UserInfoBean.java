/*
 * Holds the user-profile reply that VideoAddGoodsPresenter.getUserInfo receives through
 * HttpCallback<UserInfoBean>: a status code and info text around a nested DataBean with the
 * profile fields. The presenter reads only data, and from it only shop_id, user_shop_attestation
 * and shop_type. Every member is a plain getter or setter with no checks, so null or missing
 * values pass straight through.
 */
package com.tencent.qcloud.xiaoshipin.videopublish;

/**
 * 用户信息实体类
 */
public class UserInfoBean {
    /**
     * Status code kept as a String; getUserInfo does not inspect it and relies only on data being
     * non-null.
     */
    private String code;
    private DataBean data;
    /**
     * Text sent alongside the code; the presenter does not read it.
     */
    private String info;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }


    /**
     * Profile payload; getUserInfo stores it as mUserInfoBean and, when user_shop_attestation is 1
     * and shop_type is 0 or 2, sends shop_id as the shop_id parameter of the goods request.
     */
    public static class DataBean {
        /**
         * Sent as a string parameter by getShopGoods and passed to showGoodsChooseLatout with each
         * chosen product.
         */
        private int shop_id;
        /**
         * Only the values 0 and 2 let the presenter show the goods picker; any other value, such
         * as 1, leaves it hidden.
         */
        private int shop_type;
        private String user_address;
        /**
         * Typed Object, so the field keeps whatever value the response parser produces, including
         * null, and callers must check or cast it.
         */
        private Object user_address_lat;
        private Object user_address_lon;
        private String user_autograph;
        private Object user_birthday;
        private String user_img;
        private int user_integral;
        private double user_money;
        private String user_nickname;
        private int user_phone_attestation;
        private int user_sex;
        /**
         * Must equal 1, together with an allowed shop_type, for getUserInfo to mark the shop and
         * request its goods.
         */
        private int user_shop_attestation;
        private double yesterday_num;

        public int getShop_id() {
            return shop_id;
        }

        public int getShop_type() {
            return shop_type;
        }

        public String getUser_address() {
            return user_address;
        }

        public Object getUser_address_lat() {
            return user_address_lat;
        }

        public Object getUser_address_lon() {
            return user_address_lon;
        }

        public String getUser_autograph() {
            return user_autograph;
        }

        public Object getUser_birthday() {
            return user_birthday;
        }

        public String getUser_img() {
            return user_img;
        }

        public int getUser_integral() {
            return user_integral;
        }

        public double getUser_money() {
            return user_money;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public int getUser_phone_attestation() {
            return user_phone_attestation;
        }

        public int getUser_sex() {
            return user_sex;
        }

        public int getUser_shop_attestation() {
            return user_shop_attestation;
        }

        public double getYesterday_num() {
            return yesterday_num;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public void setShop_type(int shop_type) {
            this.shop_type = shop_type;
        }

        public void setUser_address(String user_address) {
            this.user_address = user_address;
        }

        public void setUser_address_lat(Object user_address_lat) {
            this.user_address_lat = user_address_lat;
        }

        public void setUser_address_lon(Object user_address_lon) {
            this.user_address_lon = user_address_lon;
        }

        public void setUser_autograph(String user_autograph) {
            this.user_autograph = user_autograph;
        }

        public void setUser_birthday(Object user_birthday) {
            this.user_birthday = user_birthday;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public void setUser_integral(int user_integral) {
            this.user_integral = user_integral;
        }

        public void setUser_money(double user_money) {
            this.user_money = user_money;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public void setUser_phone_attestation(int user_phone_attestation) {
            this.user_phone_attestation = user_phone_attestation;
        }

        public void setUser_sex(int user_sex) {
            this.user_sex = user_sex;
        }

        public void setUser_shop_attestation(int user_shop_attestation) {
            this.user_shop_attestation = user_shop_attestation;
        }

        public void setYesterday_num(double yesterday_num) {
            this.yesterday_num = yesterday_num;
        }
    }
}
