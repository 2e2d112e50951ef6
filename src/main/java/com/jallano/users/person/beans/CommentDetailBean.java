/*
 * Holds one response's comment page: a list of comment rows plus one summary of the product the
 * comments are about, each as its own static nested type. The outer class only stores the two
 * references it is given, and its generic parent is parameterized with the class itself. Rows and
 * summary are independent objects; nothing here ties a row's pro_id to the summary's pro_id or
 * checks that they match.
 */
package com.jallano.users.person.beans;

import com.jallano.users.common.bean.BaseBean;

import java.util.List;

public class CommentDetailBean extends BaseBean<CommentDetailBean> {


    /**
     * Null until setCommentList runs; the getter hands back this same list object, so a caller
     * that adds or removes rows changes what every other holder of this bean sees.
     */
    private List<CommentListBean> commentList;
    private ProMapBean proMap;

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public ProMapBean getProMap() {
        return proMap;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    public void setProMap(ProMapBean proMap) {
        this.proMap = proMap;
    }

    /**
     * One comment row. All ints read 0 and all references null when never set, so an unset id and
     * an id of 0 look the same.
     */
    public static class CommentListBean {

        private String bz;
        private String comment_detail;
        private int comment_id;
        private String comment_img;
        private int comment_likes;
        private int comment_reply;
        /**
         * The star rating is text, so ordering or averaging ratings needs parsing; comparing two
         * ratings with == compares String references, not their contents, so use equals.
         */
        private String comment_star;
        private String gxsj;
        /**
         * Declared as Object, so it holds whatever value it is handed, such as a Boolean, a Number
         * or a String; callers must check the runtime type before casting, or a ClassCastException
         * follows.
         */
        private Object is_anonymous;
        private String lrsj;
        /**
         * Also Object, with the same need to check the runtime type before use.
         */
        private Object lrzh;
        private int order_detail_id;
        private int order_id;
        private int pro_id;
        private int shop_id;
        private int user_id;
        private String user_img;
        private String user_nickname;
        /**
         * Unlike in the order beans, zt is an int here, so it compares with == and reads 0 when
         * unset.
         */
        private int zt;

        public String getBz() {
            return bz;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public String getComment_detail() {
            return comment_detail;
        }

        public void setComment_detail(String comment_detail) {
            this.comment_detail = comment_detail;
        }

        public int getComment_id() {
            return comment_id;
        }

        public void setComment_id(int comment_id) {
            this.comment_id = comment_id;
        }

        public String getComment_img() {
            return comment_img;
        }

        public void setComment_img(String comment_img) {
            this.comment_img = comment_img;
        }

        public int getComment_likes() {
            return comment_likes;
        }

        public void setComment_likes(int comment_likes) {
            this.comment_likes = comment_likes;
        }

        public int getComment_reply() {
            return comment_reply;
        }

        public void setComment_reply(int comment_reply) {
            this.comment_reply = comment_reply;
        }

        public String getComment_star() {
            return comment_star;
        }

        public void setComment_star(String comment_star) {
            this.comment_star = comment_star;
        }

        public String getGxsj() {
            return gxsj;
        }

        public void setGxsj(String gxsj) {
            this.gxsj = gxsj;
        }

        public Object getIs_anonymous() {
            return is_anonymous;
        }

        public void setIs_anonymous(Object is_anonymous) {
            this.is_anonymous = is_anonymous;
        }

        public String getLrsj() {
            return lrsj;
        }

        public void setLrsj(String lrsj) {
            this.lrsj = lrsj;
        }

        public Object getLrzh() {
            return lrzh;
        }

        public void setLrzh(Object lrzh) {
            this.lrzh = lrzh;
        }

        public int getOrder_detail_id() {
            return order_detail_id;
        }

        public void setOrder_detail_id(int order_detail_id) {
            this.order_detail_id = order_detail_id;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getPro_id() {
            return pro_id;
        }

        public void setPro_id(int pro_id) {
            this.pro_id = pro_id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public int getZt() {
            return zt;
        }

        public void setZt(int zt) {
            this.zt = zt;
        }
    }

    /**
     * Summary of the one product the comments are about; its price is a double, so values such as
     * 0.1 and 0.2 add to 0.30000000000000004 and need rounding before display.
     */
    public static class ProMapBean {

        private String pro_describe;
        private int pro_id;
        private String pro_logo;
        private String pro_name;
        private double pro_sale_price;

        /**
         * Starts at 1 rather than 0: the initializer runs in the implicit no-arg constructor, so a
         * freshly built summary reports 1 until setPro_type replaces it.
         */
        private int pro_type = 1;

        public int getPro_type() {
            return pro_type;
        }

        public void setPro_type(int pro_type) {
            this.pro_type = pro_type;
        }

        /**
         * Declared below the pro_type accessors, but field order has no effect on behaviour; it
         * reads null until setShop_name runs.
         */
        private String shop_name;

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

        public double getPro_sale_price() {
            return pro_sale_price;
        }

        public void setPro_sale_price(double pro_sale_price) {
            this.pro_sale_price = pro_sale_price;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }
    }
}
