/*
 * Groups products under a class: a class id and name plus a list of ProList entries. Each entry
 * has an id, name, logo, description, sales, price, a pro_top int and a type. The list is held by
 * reference: setProList stores the caller's list and getProList returns that same object, so a
 * change made through either side is visible to both. An unset list is null rather than empty.
 */
package com.example.user.shop.beans;

import com.jallano.users.common.bean.BaseBean;

import java.util.List;

public class ClassList extends BaseBean<ClassList> implements IBaseBean {

    private int class_id;
    private String class_name;
    private List<ProList> proList;

    public int getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public List<ProList> getProList() {
        return proList;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setProList(List<ProList> proList) {
        this.proList = proList;
    }

    /**
     * As a non-static inner class, each ProList holds a hidden reference to an enclosing ClassList
     * and must be created through one, as in classList.new ProList(). Creating it by reflection
     * without an outer instance fails because it has no no-argument constructor.
     */
    public class ProList implements IBaseBean {

        private String pro_id;
        private String pro_name;
        private String pro_logo;
        private String pro_describe;
        private String pro_sales;
        private String pro_sale_price;
        private int pro_top;
        /**
         * pro_type starts at 1 for every new ProList, not 0, until setPro_type overwrites it.
         */
        private int pro_type = 1;

        public String getPro_describe() {
            return pro_describe;
        }

        public String getPro_id() {
            return pro_id;
        }

        public String getPro_logo() {
            return pro_logo;
        }

        public String getPro_name() {
            return pro_name;
        }

        public String getPro_sale_price() {
            return pro_sale_price;
        }

        public String getPro_sales() {
            return pro_sales;
        }

        public int getPro_top() {
            return pro_top;
        }

        public int getPro_type() {
            return pro_type;
        }

        public void setPro_describe(String pro_describe) {
            this.pro_describe = pro_describe;
        }

        public void setPro_id(String pro_id) {
            this.pro_id = pro_id;
        }

        public void setPro_logo(String pro_logo) {
            this.pro_logo = pro_logo;
        }

        public void setPro_name(String pro_name) {
            this.pro_name = pro_name;
        }

        public void setPro_sale_price(String pro_sale_price) {
            this.pro_sale_price = pro_sale_price;
        }

        public void setPro_sales(String pro_sales) {
            this.pro_sales = pro_sales;
        }

        public void setPro_top(int pro_top) {
            this.pro_top = pro_top;
        }

        public void setPro_type(int pro_type) {
            this.pro_type = pro_type;
        }
    }
}
