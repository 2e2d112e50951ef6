/*
 * Holds a response envelope: a code, an info string and a list of DataBean records, where each
 * record can carry its own list of DetailListBean rows. That gives three nested levels, all plain
 * mutable holders with no logic. Values go in through setters or reflection and come back
 * unchanged from getters. All three classes implement Serializable, which Java serialization needs
 * at every level because it walks into the nested lists and writes each element; one
 * non-serializable element would raise NotSerializableException.
 */
package com.jallano.users.news.beans;

import java.io.Serializable;
import java.util.List;

public class NoticeBean implements Serializable {

    /**
     * code is a String, so tests against it must use equals rather than ==, and a null code (the
     * unset value) needs a guard before calling methods on it.
     */
    private String code;
    private String info;
    /**
     * Stays null until setData runs or a mapper fills it, so callers that loop over it must check
     * for null first.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Returns the stored list itself, not a copy, so sorting or editing the result changes this
     * bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Keeps the caller's list reference as given, so later edits to that list show through
     * getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Field names are in snake_case, so a mapper that binds by field name, as Gson does by
     * default, expects keys spelled exactly this way; renaming a field changes the key it binds
     * to.
     */
    public static class DataBean implements Serializable {

        /**
         * The int fields here default to 0 when never set, so a 0 read back cannot be told apart
         * from a missing value.
         */
        private int data_id;
        private String logo;
        private String lrsj;
        private String name;
        private String notice_content;
        private int notice_id;
        private String notice_join;
        private String notice_title;
        private int notice_type;
        private String pro_describe;
        private String pro_logo;
        /**
         * user_id is a String here but an int in DetailListBean, so matching a record to its rows
         * needs a conversion such as Integer.parseInt, which throws NumberFormatException on
         * non-numeric or empty text.
         */
        private String user_id;
        private String user_img;
        private String user_nickname;
        private int user_type;
        private int zt;
        /**
         * data_type is text while notice_type is an int, so the two are compared in different
         * ways: equals for one and == for the other.
         */
        private String data_type;
        /**
         * Rows nested under this record; null until set, and, as with the outer data list, the
         * reference is stored and returned without copying.
         */
        private List<DetailListBean> detailList;

        public int getData_id() {
            return data_id;
        }

        public String getLogo() {
            return logo;
        }

        public String getLrsj() {
            return lrsj;
        }

        public String getName() {
            return name;
        }

        public String getNotice_content() {
            return notice_content;
        }

        public int getNotice_id() {
            return notice_id;
        }

        public String getNotice_join() {
            return notice_join;
        }

        public String getNotice_title() {
            return notice_title;
        }

        public int getNotice_type() {
            return notice_type;
        }

        public String getPro_describe() {
            return pro_describe;
        }

        public String getPro_logo() {
            return pro_logo;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_img() {
            return user_img;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public int getUser_type() {
            return user_type;
        }

        public int getZt() {
            return zt;
        }

        public void setData_id(int data_id) {
            this.data_id = data_id;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setLrsj(String lrsj) {
            this.lrsj = lrsj;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNotice_content(String notice_content) {
            this.notice_content = notice_content;
        }

        public void setNotice_id(int notice_id) {
            this.notice_id = notice_id;
        }

        public void setNotice_join(String notice_join) {
            this.notice_join = notice_join;
        }

        public void setNotice_title(String notice_title) {
            this.notice_title = notice_title;
        }

        public void setNotice_type(int notice_type) {
            this.notice_type = notice_type;
        }

        public void setPro_describe(String pro_describe) {
            this.pro_describe = pro_describe;
        }

        public void setPro_logo(String pro_logo) {
            this.pro_logo = pro_logo;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public void setZt(int zt) {
            this.zt = zt;
        }

        public String getData_type() {
            return data_type;
        }

        public void setData_type(String data_type) {
            this.data_type = data_type;
        }

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public void setDetailList(List<DetailListBean> detailList) {
            this.detailList = detailList;
        }

        /**
         * Repeats pro_describe and pro_logo from the parent record as its own fields, so the two
         * copies are set independently and can differ.
         */
        public static class DetailListBean implements Serializable{

            private int order_id;
            private String pro_describe;
            private int pro_id;
            private String pro_logo;
            /**
             * sum is a double, so binary rounding shows through: 0.1 + 0.2 gives
             * 0.30000000000000004, and values should be rounded or formatted before display.
             */
            private double sum;
            private int user_id;
            private String user_img;
            private String user_nickname;

            public int getOrder_id() {
                return order_id;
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

            public double getSum() {
                return sum;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getUser_img() {
                return user_img;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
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

            public void setSum(double sum) {
                this.sum = sum;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }
        }
    }
}
