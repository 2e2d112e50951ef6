/*
 * Holds a shopping-cart listing as a list of ShopListBean entries, each carrying shop identifiers,
 * product details and its own nested list of ProListBean items. The classes are plain state with
 * paired getters and setters and no logic, so nothing keeps an entry's product fields consistent
 * with those of the items in its proList. Both nested classes also carry a type code and a checked
 * flag beside the data fields, read and written through getType/setType and isCheck/setCheck.
 */
package com.jallano.users.person.beans;

import com.jallano.users.common.bean.BaseBean;

import java.util.List;

public class ShopCarBean extends BaseBean<ShopCarBean> {


    /**
     * Stays null until setShopList is called. getShopList returns the very list reference stored,
     * so callers must handle null, and any change they make to that list is seen by every holder
     * of this bean.
     */
    private List<ShopListBean> shopList;

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<ShopListBean> shopList) {
        this.shopList = shopList;
    }

    /**
     * One entry of the cart list; being static, it can be created without an enclosing ShopCarBean
     * instance.
     */
    public static class ShopListBean {

        private String shop_name;
        private int car_id;
        private int car_num;
        private String pro_logo;
        private String pro_describe;
        private String pro_name;
        /**
         * Boxed Double rather than double, so a missing price can be null; unboxing it into a
         * double then throws NullPointerException.
         */
        private Double pro_sale_price;
        private int pro_id;
        private int shop_id;
        private String car_delivered;
        private int pro_stock;
        /**
         * Items nested under this entry; null until setProList is called, and getProList hands
         * back the same list object rather than a copy made here.
         */
        private List<ProListBean> proList;
        /**
         * Package-private, unlike the private data fields, so classes in this package can read or
         * write it without the accessors; an int, so it starts at 0.
         */
        int type;
        /**
         * Starts false; its accessors are isCheck() and setCheck(boolean), which assigns its
         * parameter named check to this field.
         */
        boolean isCheck;

        public String getCar_delivered() {
            return car_delivered;
        }

        public int getCar_id() {
            return car_id;
        }

        public int getCar_num() {
            return car_num;
        }

        public List<ProListBean> getProList() {
            return proList;
        }

        public String getPro_describe() {
            return pro_describe;
        }

        public int getPro_id() {
            return pro_id;
        }

        public String getPro_logo() {
            return pro_logo;
        }

        public String getPro_name() {
            return pro_name;
        }

        public Double getPro_sale_price() {
            return pro_sale_price;
        }

        public int getPro_stock() {
            return pro_stock;
        }

        /**
         * 店铺编号
         */
        public int getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setCar_delivered(String car_delivered) {
            this.car_delivered = car_delivered;
        }

        public void setCar_id(int car_id) {
            this.car_id = car_id;
        }

        public void setCar_num(int car_num) {
            this.car_num = car_num;
        }

        public void setProList(List<ProListBean> proList) {
            this.proList = proList;
        }

        public void setPro_describe(String pro_describe) {
            this.pro_describe = pro_describe;
        }

        public void setPro_id(int pro_id) {
            this.pro_id = pro_id;
        }

        public void setPro_logo(String pro_logo) {
            this.pro_logo = pro_logo;
        }

        public void setPro_name(String pro_name) {
            this.pro_name = pro_name;
        }

        public void setPro_sale_price(Double pro_sale_price) {
            this.pro_sale_price = pro_sale_price;
        }

        public void setPro_stock(int pro_stock) {
            this.pro_stock = pro_stock;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Carries the same fields as ShopListBean except shop_name and proList, so an item cannot
         * nest a further list; values enter only through its setters.
         */
        public static class ProListBean {

            private String pro_describe;
            private String pro_logo;
            private String car_delivered;
            /**
             * Boxed like the entry's price: null when unset, and unboxing a null to double throws
             * NullPointerException.
             */
            private Double pro_sale_price;
            private int car_id;
            private int pro_stock;
            private int shop_id;
            private int car_num;
            private String pro_name;
            private int pro_id;
            /**
             * Package-private like the entry's type and isCheck, so same-package code can bypass
             * getType/setType; starts at 0, and the flag below starts false.
             */
            int type;
            boolean isCheck;

            public String getCar_delivered() {
                return car_delivered;
            }

            public int getCar_id() {
                return car_id;
            }

            public int getCar_num() {
                return car_num;
            }

            public String getPro_describe() {
                return pro_describe;
            }

            public int getPro_id() {
                return pro_id;
            }

            public String getPro_logo() {
                return pro_logo;
            }

            public String getPro_name() {
                return pro_name;
            }

            public Double getPro_sale_price() {
                return pro_sale_price;
            }

            public int getPro_stock() {
                return pro_stock;
            }

            /**
             * 店铺编号
             */
            public int getShop_id() {
                return shop_id;
            }

            public void setCar_delivered(String car_delivered) {
                this.car_delivered = car_delivered;
            }

            public void setCar_id(int car_id) {
                this.car_id = car_id;
            }

            public void setCar_num(int car_num) {
                this.car_num = car_num;
            }

            public void setPro_describe(String pro_describe) {
                this.pro_describe = pro_describe;
            }

            public void setPro_id(int pro_id) {
                this.pro_id = pro_id;
            }

            public void setPro_logo(String pro_logo) {
                this.pro_logo = pro_logo;
            }

            public void setPro_name(String pro_name) {
                this.pro_name = pro_name;
            }

            public void setPro_sale_price(Double pro_sale_price) {
                this.pro_sale_price = pro_sale_price;
            }

            public void setPro_stock(int pro_stock) {
                this.pro_stock = pro_stock;
            }

            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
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
