/*
 * Plain data holder for an order being confirmed, shaped as a tree: one address record, a list of
 * per-shop groups, and inside each group a list of item records. None of the classes computes
 * totals, freight or defaults; the only preset values are the two pro_type fields, which start at
 * 1. Callers fill the tree through setters and read it back through getters. Lists and nested
 * objects are passed by reference, so every reader of one instance shares the same mutable data.
 */
package com.example.user.shop.beans;

import com.jallano.users.common.bean.BaseBean;

import java.util.List;

/**
 * 确认订单
 */

public class ConfirmOrder extends BaseBean<ConfirmOrder> {
    /**
     * Kept as a double and starts at 0.0. Nothing in this class recalculates it from carShopList,
     * so it holds only what a caller last set and can differ from the sum of item prices.
     */
    private double originalOrderPrice;//总原始价格    //商品价格合计
    /**
     * Null until setAddressMap is called, so readers of getAddressMap must handle that case.
     */
    private AddressMapBean addressMap;//顶部地址
    /**
     * Null, not empty, until set; each element is one group with its own nested shopList.
     */
    private List<CarShopListBean> carShopList;//集合（结构请参照购物车数据结构）

    public AddressMapBean getAddressMap() {
        return addressMap;
    }

    /**
     * Returns the stored list object itself, so adding or removing elements through it changes
     * this order in place.
     */
    public List<CarShopListBean> getCarShopList() {
        return carShopList;
    }

    public double getOriginalOrderPrice() {
        return originalOrderPrice;
    }

    public void setAddressMap(AddressMapBean addressMap) {
        this.addressMap = addressMap;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes the caller makes to that
     * list show up here; passing null clears the groups.
     */
    public void setCarShopList(List<CarShopListBean> carShopList) {
        this.carShopList = carShopList;
    }

    public void setOriginalOrderPrice(double originalOrderPrice) {
        this.originalOrderPrice = originalOrderPrice;
    }

    /**
     * Address block of the order; its fields start at 0 or null and no setter checks its input.
     */
    public static class AddressMapBean {

        private int address_id;//地址id
        private String address_person;//收货人姓名
        private String address_region;//省市区
        private String address_detail;//详细地址
        /**
         * An int flag rather than a boolean; nothing here restricts it to particular values, so
         * any int can be stored.
         */
        private int address_is_default;//是否设为默认地址
        private String address_phone;
        /**
         * Defaults to 0 when never set, which cannot be told apart from an explicit 0.
         */
        private int user_id;

        public String getAddress_detail() {
            return address_detail;
        }

        public int getAddress_id() {
            return address_id;
        }

        public int getAddress_is_default() {
            return address_is_default;
        }

        public String getAddress_person() {
            return address_person;
        }

        public String getAddress_phone() {
            return address_phone;
        }

        public String getAddress_region() {
            return address_region;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setAddress_detail(String address_detail) {
            this.address_detail = address_detail;
        }

        public void setAddress_id(int address_id) {
            this.address_id = address_id;
        }

        public void setAddress_is_default(int address_is_default) {
            this.address_is_default = address_is_default;
        }

        public void setAddress_person(String address_person) {
            this.address_person = address_person;
        }

        public void setAddress_phone(String address_phone) {
            this.address_phone = address_phone;
        }

        public void setAddress_region(String address_region) {
            this.address_region = address_region;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * One group in carShopList, holding shop fields, freight settings and the items under that
     * group.
     */
    public static class CarShopListBean {
        /**
         * 订单类型
         */
        private int pro_type=1;
        /**
         * Held as a String, so any numeric use needs parsing; it stays null until set.
         */
        private String pro_integral;//商品使用积分
        /**
         * shop_id : 商家id
         * shop_name : 商家名称
         * shop_address : 商家地址区域
         * shop_phone : 商家电话
         * shop_region : 省市区
         * shop_freight :商品项的总运费
         * shop_full_fare :商品项达到全免商品的数量
         * shop_full_price :商品项达到全免商品的金额
         */

        private String shop_id;
        private String shop_name;
        private String shop_address;
        private String shop_phone;
        private int type;
        private String shop_region;
        /**
         * A double here, while the field of the same name in ShopListBean is a String, so moving a
         * value between them needs conversion; for example, Double.parseDouble("8.5") gives 8.5.
         */
        private double shop_freight;
        /**
         * Stored only: no code in this class compares item counts or amounts against this field or
         * shop_full_price.
         */
        private double shop_full_fare;//满免运费数量
        private double shop_full_price;//满免运费金额

        /**
         * Null until setShopList is called; the getter hands back this same list object.
         */
        private List<ShopListBean> shopList;

        public String getPro_integral() {
            return pro_integral;
        }

        /**
         * Returns 1 for a fresh instance because of the field initializer, until setPro_type
         * stores another value.
         */
        public int getPro_type() {
            return pro_type;
        }

        public List<ShopListBean> getShopList() {
            return shopList;
        }

        public String getShop_address() {
            return shop_address;
        }

        public double getShop_freight() {
            return shop_freight;
        }

        public double getShop_full_fare() {
            return shop_full_fare;
        }

        public double getShop_full_price() {
            return shop_full_price;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public String getShop_region() {
            return shop_region;
        }

        public void setPro_integral(String pro_integral) {
            this.pro_integral = pro_integral;
        }

        /**
         * Accepts any int, including 0 or negatives, with no check.
         */
        public void setPro_type(int pro_type) {
            this.pro_type = pro_type;
        }

        public void setShopList(List<ShopListBean> shopList) {
            this.shopList = shopList;
        }

        public void setShop_address(String shop_address) {
            this.shop_address = shop_address;
        }

        public void setShop_freight(double shop_freight) {
            this.shop_freight = shop_freight;
        }

        public void setShop_full_fare(double shop_full_fare) {
            this.shop_full_fare = shop_full_fare;
        }

        public void setShop_full_price(double shop_full_price) {
            this.shop_full_price = shop_full_price;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public void setShop_phone(String shop_phone) {
            this.shop_phone = shop_phone;
        }

        public void setShop_region(String shop_region) {
            this.shop_region = shop_region;
        }

        /**
         * One item line inside a group. It repeats shop_id, shop_name and the full-fare fields of
         * its group, and no code here keeps those copies in step.
         */
        public static class ShopListBean {
            private int car_id;
            private int pro_id;
            private String pro_name;
            private String pro_logo;
            private double pro_sale_price;
            private String pro_describe;
            /**
             * num, car_num and pro_stock are separate ints and no code here compares them; setting
             * num to 5 while pro_stock is 3 is stored as is.
             */
            private int num;
            private int pro_stock;
            private int shop_distribution;
            private int car_num;
            /**
             * A String, unlike the double shop_freight of the enclosing group, so summing item
             * freight needs parsing, which throws NumberFormatException on non-numeric text.
             */
            private String shop_freight;  //商品单品的运费
            /**
             * A String here, while LimitPro stores shop_id as an int.
             */
            private String shop_id;
            private String shop_name;
            private double shop_full_fare;//满免运费数量
            private double shop_full_price;//满免运费金额
            /**
             * Starts at 1 like the group's pro_type; the two are independent fields, and setting
             * one does not change the other.
             */
            private int pro_type=1;
            public int getCar_id() {
                return car_id;
            }
            public int getCar_num(){
                return car_num;
            }

            public int getNum() {
                return num;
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

            /**
             * Returns the stored double unchanged with no rounding, so a display may need
             * formatting.
             */
            public double getPro_sale_price() {
                return pro_sale_price;
            }

            public int getPro_stock() {
                return pro_stock;
            }

            public int getPro_type() {
                return pro_type;
            }

            public int getShop_distribution() {
                return shop_distribution;
            }

            public String getShop_freight() {
                return shop_freight;
            }

            public double getShop_full_fare() {
                return shop_full_fare;
            }

            public double getShop_full_price() {
                return shop_full_price;
            }

            public String getShop_id() {
                return shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }
            public void setCar_id(int car_id) {
                this.car_id = car_id;
            }
            public void setCar_num(int car_num) {
                this.car_num = car_num;
            }

            /**
             * Stores the count as given, without range checks.
             */
            public void setNum(int num) {
                this.num = num;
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

            public void setPro_sale_price(double pro_sale_price) {
                this.pro_sale_price = pro_sale_price;
            }

            public void setPro_stock(int pro_stock) {
                this.pro_stock = pro_stock;
            }

            public void setPro_type(int pro_type) {
                this.pro_type = pro_type;
            }

            public void setShop_distribution(int shop_distribution) {
                this.shop_distribution = shop_distribution;
            }

            public void setShop_freight(String shop_freight) {
                this.shop_freight = shop_freight;
            }

            public void setShop_full_fare(double shop_full_fare) {
                this.shop_full_fare = shop_full_fare;
            }

            public void setShop_full_price(double shop_full_price) {
                this.shop_full_price = shop_full_price;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }
        }
    }



}
