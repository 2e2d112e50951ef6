/*
 * Holds a list of ShopListBean entries, each of which may carry its own list of ProListBean
 * entries, giving two levels of nesting. Both nested classes repeat the same car_ and pro_ fields
 * and add a package-private int type and boolean isCheck that callers in this package can set
 * directly or through setters. Getters return the stored list references themselves, so changes to
 * a returned list show up in the bean.
 */
package com.example.user.shop.adapter.bean;

import com.jallano.users.common.bean.BaseBean;

import java.util.List;

public class ShopCarBean extends BaseBean<ShopCarBean> {

    /**
     * Null until setShopList is called; nothing here creates an empty list, so callers must check
     * for null before iterating.
     */
    private List<ShopListBean> shopList;

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<ShopListBean> shopList) {
        this.shopList = shopList;
    }

    /**
     * Static nested, so it needs no ShopCarBean instance; unlike ProListBean it also carries
     * shop_name and a nested proList.
     */
    public static class ShopListBean {

        private String car_delivered;
        private int car_id;
        private int car_num;
        private List<ProListBean> proList;
        private String pro_describe;
        private int pro_id;
        private String pro_logo;
        private String pro_name;
        /**
         * pro_sale_price is a boxed Double, so it can be null; assigning it to a double unboxes it
         * and throws NullPointerException when null.
         */
        private Double pro_sale_price;
        private int shop_id;
        private String shop_name;
        /**
         * type and isCheck have no access modifier, so any class in this package can read or write
         * them without the accessors; they default to 0 and false.
         */
        int type;
        boolean isCheck;

        public String getCar_delivered() {
            return car_delivered;
        }

        public void setCar_delivered(String car_delivered) {
            this.car_delivered = car_delivered;
        }

        public int getCar_id() {
            return car_id;
        }

        public void setCar_id(int car_id) {
            this.car_id = car_id;
        }

        public int getCar_num() {
            return car_num;
        }

        public void setCar_num(int car_num) {
            this.car_num = car_num;
        }

        public List<ProListBean> getProList() {
            return proList;
        }

        public void setProList(List<ProListBean> proList) {
            this.proList = proList;
        }

        public String getPro_describe() {
            return pro_describe;
        }

        public void setPro_describe(String pro_describe) {
            this.pro_describe = pro_describe;
        }

        public int getPro_id() {
            return pro_id;
        }

        public void setPro_id(int pro_id) {
            this.pro_id = pro_id;
        }

        public String getPro_logo() {
            return pro_logo;
        }

        public void setPro_logo(String pro_logo) {
            this.pro_logo = pro_logo;
        }

        public String getPro_name() {
            return pro_name;
        }

        public void setPro_name(String pro_name) {
            this.pro_name = pro_name;
        }

        public Double getPro_sale_price() {
            return pro_sale_price;
        }

        public void setPro_sale_price(Double pro_sale_price) {
            this.pro_sale_price = pro_sale_price;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Named isCheck and setCheck, so JavaBeans introspection sees a property called check,
         * while tools reading fields directly see isCheck.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        /**
         * Nested inside ShopListBean; it has shop_id but no shop_name or proList, so a shop name
         * is only available on the ShopListBean level.
         */
        public static class ProListBean {
            private String car_delivered;
            private int car_id;
            private int car_num;
            /**
             * isCheck sits among private fields but is package-private, as is type below, and
             * starts false.
             */
            boolean isCheck;
            private String pro_describe;
            private int pro_id;
            private String pro_logo;
            private String pro_name;
            /**
             * Also a boxed Double that may be null; unboxing a null throws NullPointerException.
             */
            private Double pro_sale_price;
            private int shop_id;
            int type;

            public String getCar_delivered() {
                return car_delivered;
            }

            public void setCar_delivered(String car_delivered) {
                this.car_delivered = car_delivered;
            }

            public int getCar_id() {
                return car_id;
            }

            public void setCar_id(int car_id) {
                this.car_id = car_id;
            }

            public int getCar_num() {
                return car_num;
            }

            public void setCar_num(int car_num) {
                this.car_num = car_num;
            }

            /**
             * Same isCheck and setCheck pairing as ShopListBean, so introspection again reports a
             * property named check.
             */
            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            public String getPro_describe() {
                return pro_describe;
            }

            public void setPro_describe(String pro_describe) {
                this.pro_describe = pro_describe;
            }

            public int getPro_id() {
                return pro_id;
            }

            public void setPro_id(int pro_id) {
                this.pro_id = pro_id;
            }

            public String getPro_logo() {
                return pro_logo;
            }

            public void setPro_logo(String pro_logo) {
                this.pro_logo = pro_logo;
            }

            public String getPro_name() {
                return pro_name;
            }

            public void setPro_name(String pro_name) {
                this.pro_name = pro_name;
            }

            public Double getPro_sale_price() {
                return pro_sale_price;
            }

            public void setPro_sale_price(Double pro_sale_price) {
                this.pro_sale_price = pro_sale_price;
            }

            public int getShop_id() {
                return shop_id;
            }

            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

    }
}
