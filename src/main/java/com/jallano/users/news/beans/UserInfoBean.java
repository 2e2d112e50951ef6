/*
 * Holds a response made of a code, an info string and one DataBean record whose fields are mostly
 * prefixed user_ and shop_. Every accessor reads or writes a single field with no checks, so
 * object fields are null and numeric fields zero until set. Neither type implements Serializable.
 */
package com.jallano.users.news.beans;

public class UserInfoBean {

    private String code;
    /**
     * Null until setData runs, so callers must check it before reading any field of the record.
     */
    private DataBean data;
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
     * Does not implement Serializable, so it cannot go through Java serialization as it stands.
     */
    public static class DataBean {

        private int shop_id;
        private int shop_type;
        private String user_address;
        private String user_autograph;
        /**
         * user_birthday is text with no date parsing here; any format check is left to the caller.
         */
        private String user_birthday;
        private String user_img;
        private int user_integral;
        /**
         * user_money and yesterday_num are doubles and carry binary floating-point rounding; for
         * example 0.1 + 0.2 gives 0.30000000000000004, so display code should format values rather
         * than print raw sums.
         */
        private double user_money;
        private String user_nickname;
        /**
         * The attestation fields and user_sex are ints defaulting to 0, so a record whose setters
         * never ran reads the same as one explicitly set to 0.
         */
        private int user_phone_attestation;
        private int user_sex;
        private int user_shop_attestation;
        private double yesterday_num;

        /**
         * Getters here return their fields directly, and the setters below store input with no
         * range or null check.
         */
        public int getShop_id() {
            return shop_id;
        }

        public int getShop_type() {
            return shop_type;
        }

        public String getUser_address() {
            return user_address;
        }

        public String getUser_autograph() {
            return user_autograph;
        }

        public String getUser_birthday() {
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

        public void setUser_autograph(String user_autograph) {
            this.user_autograph = user_autograph;
        }

        public void setUser_birthday(String user_birthday) {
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
