/*
 * Holds one parsed shop-and-goods response as plain mutable objects: a top-level code and info
 * string wrap a DataBean. The DataBean carries a shop profile, three product counts and a list of
 * categories, and each category has its own product list. No method does more than read or write
 * one field, so nothing is validated or copied, and the counts are not kept consistent with the
 * lists. Every nested class implements Serializable but the outer class does not, so a DataBean
 * subtree can be serialized on its own while the whole wrapper cannot. ProListBean is the item
 * type passed to the goods-selection callback in the add-goods interface.
 */
package com.tencent.qcloud.xiaoshipin.videopublish;

import java.io.Serializable;
import java.util.List;

/**
 * Outer wrapper whose fields stay null until set, so callers must null-check getData before
 * reading the shop or category data.
 */
public class ShopGoodsBean {

    /**
     * The status code is a string, so compare it with equals rather than ==, and expect null when
     * it was never set.
     */
    private String code;
    private String info;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Payload node: because it is Serializable, Java serialization succeeds only if everything it
     * reaches is serializable too, including the stored list implementations and whatever value
     * lrzh holds.
     */
    public static class DataBean implements Serializable {

        private ShopMapBean shopMap;
        /**
         * The three counts are independent ints with no link to classList, and an unset count
         * reads as 0, which cannot be told apart from a real zero.
         */
        private int allProNum;
        private int shelfProNum;
        private int violationsProNum;
        /**
         * Categories are kept in the order they were set; the field is null until assigned, and an
         * empty list is stored as given.
         */
        private List<ClassListBean> classList;

        public ShopMapBean getShopMap() {
            return shopMap;
        }

        public void setShopMap(ShopMapBean shopMap) {
            this.shopMap = shopMap;
        }

        public int getAllProNum() {
            return allProNum;
        }

        public void setAllProNum(int allProNum) {
            this.allProNum = allProNum;
        }

        public int getShelfProNum() {
            return shelfProNum;
        }

        public void setShelfProNum(int shelfProNum) {
            this.shelfProNum = shelfProNum;
        }

        public int getViolationsProNum() {
            return violationsProNum;
        }

        public void setViolationsProNum(int violationsProNum) {
            this.violationsProNum = violationsProNum;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing categories through it
         * changes this bean.
         */
        public List<ClassListBean> getClassList() {
            return classList;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list also
         * show up here.
         */
        public void setClassList(List<ClassListBean> classList) {
            this.classList = classList;
        }

        /**
         * Shop profile with one field per attribute; no field is derived from or checked against
         * another, for example shop_month_sales is never compared with shop_total_sales.
         */
        public static class ShopMapBean implements Serializable {

            private int shop_id;
            private String shop_name;
            private int shop_total_sales;
            private int shop_month_sales;
            private int user_id;
            private String shop_user_name;
            private String shop_address;
            /**
             * Coordinates are kept as text and nothing here parses them, so a caller that needs
             * numbers must convert them and handle null or malformed values itself.
             */
            private String shop_address_lon;
            private String shop_address_lat;
            private String shop_introduction;
            private String shop_notice;
            private String shop_license_img;
            private String shop_logo;
            private String shop_phone;
            private String shop_region;
            private int industry_id;
            private String industry_name;
            private int shop_pro_num;
            private int shop_evaluate_num;
            private String shop_img;
            /**
             * The score is a double, so a value such as 4.1 is stored only approximately and
             * should be rounded or formatted before display.
             */
            private double shop_score;
            private int shop_type;
            private int shop_attribute;
            private int shop_sort;
            private int zt;
            private int shop_follow;
            /**
             * gxsj, bz and lrsj are plain strings with no format enforced here; lrzh is typed
             * Object, so whatever is set is stored as is, and callers must check its runtime type
             * before casting.
             */
            private String gxsj;
            private String bz;
            private String lrsj;
            private Object lrzh;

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

            public int getShop_total_sales() {
                return shop_total_sales;
            }

            public void setShop_total_sales(int shop_total_sales) {
                this.shop_total_sales = shop_total_sales;
            }

            public int getShop_month_sales() {
                return shop_month_sales;
            }

            public void setShop_month_sales(int shop_month_sales) {
                this.shop_month_sales = shop_month_sales;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getShop_user_name() {
                return shop_user_name;
            }

            public void setShop_user_name(String shop_user_name) {
                this.shop_user_name = shop_user_name;
            }

            public String getShop_address() {
                return shop_address;
            }

            public void setShop_address(String shop_address) {
                this.shop_address = shop_address;
            }

            public String getShop_address_lon() {
                return shop_address_lon;
            }

            public void setShop_address_lon(String shop_address_lon) {
                this.shop_address_lon = shop_address_lon;
            }

            public String getShop_address_lat() {
                return shop_address_lat;
            }

            public void setShop_address_lat(String shop_address_lat) {
                this.shop_address_lat = shop_address_lat;
            }

            public String getShop_introduction() {
                return shop_introduction;
            }

            public void setShop_introduction(String shop_introduction) {
                this.shop_introduction = shop_introduction;
            }

            public String getShop_notice() {
                return shop_notice;
            }

            public void setShop_notice(String shop_notice) {
                this.shop_notice = shop_notice;
            }

            public String getShop_license_img() {
                return shop_license_img;
            }

            public void setShop_license_img(String shop_license_img) {
                this.shop_license_img = shop_license_img;
            }

            public String getShop_logo() {
                return shop_logo;
            }

            public void setShop_logo(String shop_logo) {
                this.shop_logo = shop_logo;
            }

            public String getShop_phone() {
                return shop_phone;
            }

            public void setShop_phone(String shop_phone) {
                this.shop_phone = shop_phone;
            }

            public String getShop_region() {
                return shop_region;
            }

            public void setShop_region(String shop_region) {
                this.shop_region = shop_region;
            }

            public int getIndustry_id() {
                return industry_id;
            }

            public void setIndustry_id(int industry_id) {
                this.industry_id = industry_id;
            }

            public String getIndustry_name() {
                return industry_name;
            }

            public void setIndustry_name(String industry_name) {
                this.industry_name = industry_name;
            }

            public int getShop_pro_num() {
                return shop_pro_num;
            }

            public void setShop_pro_num(int shop_pro_num) {
                this.shop_pro_num = shop_pro_num;
            }

            public int getShop_evaluate_num() {
                return shop_evaluate_num;
            }

            public void setShop_evaluate_num(int shop_evaluate_num) {
                this.shop_evaluate_num = shop_evaluate_num;
            }

            public String getShop_img() {
                return shop_img;
            }

            public void setShop_img(String shop_img) {
                this.shop_img = shop_img;
            }

            public double getShop_score() {
                return shop_score;
            }

            public void setShop_score(double shop_score) {
                this.shop_score = shop_score;
            }

            public int getShop_type() {
                return shop_type;
            }

            public void setShop_type(int shop_type) {
                this.shop_type = shop_type;
            }

            public int getShop_attribute() {
                return shop_attribute;
            }

            public void setShop_attribute(int shop_attribute) {
                this.shop_attribute = shop_attribute;
            }

            public int getShop_sort() {
                return shop_sort;
            }

            public void setShop_sort(int shop_sort) {
                this.shop_sort = shop_sort;
            }

            public int getZt() {
                return zt;
            }

            public void setZt(int zt) {
                this.zt = zt;
            }

            public int getShop_follow() {
                return shop_follow;
            }

            public void setShop_follow(int shop_follow) {
                this.shop_follow = shop_follow;
            }

            public String getGxsj() {
                return gxsj;
            }

            public void setGxsj(String gxsj) {
                this.gxsj = gxsj;
            }

            public String getBz() {
                return bz;
            }

            public void setBz(String bz) {
                this.bz = bz;
            }

            public String getLrsj() {
                return lrsj;
            }

            public void setLrsj(String lrsj) {
                this.lrsj = lrsj;
            }

            /**
             * Returns the stored value without conversion, so casting it to the wrong type fails
             * at runtime with ClassCastException.
             */
            public Object getLrzh() {
                return lrzh;
            }

            public void setLrzh(Object lrzh) {
                this.lrzh = lrzh;
            }
        }

        /**
         * Category node that pairs a name and id with its products and a selection flag.
         */
        public static class ClassListBean implements Serializable {

            private String class_name;
            private int class_id;
            private List<ProListBean> proList;

            /**
             * Selection flag, false on a new instance; nothing here ties it to the flags of the
             * products in proList, so checking a category does not check its products, or the
             * reverse.
             */
            private boolean isCheck;

            /**
             * Under boolean bean naming the property is "check", with isCheck as its getter and
             * setCheck as its setter, so bean-based tools see "check", not "isCheck".
             */
            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean check) {
                isCheck = check;
            }

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public int getClass_id() {
                return class_id;
            }

            public void setClass_id(int class_id) {
                this.class_id = class_id;
            }

            /**
             * Returns the live list, so toggling isCheck on an element changes the object shared
             * with every other holder of that list.
             */
            public List<ProListBean> getProList() {
                return proList;
            }

            public void setProList(List<ProListBean> proList) {
                this.proList = proList;
            }

            /**
             * Product entry, the same type passed to showGoodsChooseLatout in the add-goods
             * interface, so a product chosen there carries its selection flag and price with it.
             */
            public static class ProListBean  implements Serializable{

                /**
                 * Declared before the data fields but otherwise the same as them; it stays false
                 * until setCheck(true) is called.
                 */
                private boolean isCheck;

                public boolean isCheck() {
                    return isCheck;
                }

                public void setCheck(boolean check) {
                    isCheck = check;
                }

                /**
                 * pro_id defaults to 0 when unset, so an id of 0 cannot be told apart from a
                 * missing one when matching products.
                 */
                private int pro_id;
                private String pro_name;
                private String pro_logo;
                /**
                 * The price is a double, so adding 0.1 and 0.2 gives 0.30000000000000004, and
                 * totals built from several prices need rounding before display.
                 */
                private double pro_sale_price;
                private int pro_sales;
                /**
                 * pro_stock and pro_sales are plain ints with no bounds enforced, so nothing here
                 * prevents a negative stock or limits the sales count.
                 */
                private int pro_stock;
                private String pro_describe;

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

                public String getPro_logo() {
                    return pro_logo;
                }

                public void setPro_logo(String pro_logo) {
                    this.pro_logo = pro_logo;
                }

                public double getPro_sale_price() {
                    return pro_sale_price;
                }

                public void setPro_sale_price(double pro_sale_price) {
                    this.pro_sale_price = pro_sale_price;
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

                /**
                 * Returns the description as stored; it may be null or empty, and no length limit
                 * is applied.
                 */
                public String getPro_describe() {
                    return pro_describe;
                }

                public void setPro_describe(String pro_describe) {
                    this.pro_describe = pro_describe;
                }
            }
        }
    }
}
