/*
 * Carries one comment record. It holds ids linking it to a shop, user, order, order detail and
 * product, along with the comment text, image, like and reply counts, a user phone and nickname,
 * and a list of ReplyList entries. Each accessor just reads or assigns its field with no
 * validation, so counts and ids hold whatever the caller supplies. The reply list is kept by
 * reference, so the object passed to setReplyList is the same one getReplyList returns.
 */
package com.example.user.shop.beans;

import com.jallano.users.common.bean.BaseBean;

import java.util.List;

public class CommentList extends BaseBean<CommentList> {

    /**
     * All int fields default to 0, so a comment built without ids reports 0 for shop, user, order
     * and product rather than a missing value.
     */
    private int comment_id;
    /**
     * comment_reply is an int kept apart from replyList, and setting the list does not update it.
     * As a result, the count and replyList.size() can disagree.
     */
    private int comment_reply;
    private int shop_id;
    private int user_id;
    private int order_detail_id;
    private int order_id;
    private int pro_id;
    private String comment_img;
    private String comment_detail;
    private int comment_likes;
    private String gxsj;
    private String bz;
    private String lrzh;
    private String lrsj;
    /**
     * zt is an int here, while the zt fields in the other classes of this package are Strings.
     * Values passed between these classes need converting.
     */
    private int zt;
    /**
     * is_anonymous is a String, not a boolean, so callers test its text value and must handle
     * null.
     */
    private String is_anonymous;
    private String user_phone;
    private String user_nickname;
    /**
     * replyList is null until setReplyList is called, so code that iterates it must check for null
     * first.
     */
    private List<ReplyList> replyList;

    public String getBz() {
        return bz;
    }

    public String getComment_detail() {
        return comment_detail;
    }

    public int getComment_id() {
        return comment_id;
    }

    public String getComment_img() {
        return comment_img;
    }

    public int getComment_likes() {
        return comment_likes;
    }

    public int getComment_reply() {
        return comment_reply;
    }

    public String getGxsj() {
        return gxsj;
    }

    public String getIs_anonymous() {
        return is_anonymous;
    }

    public String getLrsj() {
        return lrsj;
    }

    public String getLrzh() {
        return lrzh;
    }

    public int getOrder_detail_id() {
        return order_detail_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getPro_id() {
        return pro_id;
    }

    public List<ReplyList> getReplyList() {
        return replyList;
    }

    public int getShop_id() {
        return shop_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public int getZt() {
        return zt;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setComment_detail(String comment_detail) {
        this.comment_detail = comment_detail;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public void setComment_img(String comment_img) {
        this.comment_img = comment_img;
    }

    public void setComment_likes(int comment_likes) {
        this.comment_likes = comment_likes;
    }

    public void setComment_reply(int comment_reply) {
        this.comment_reply = comment_reply;
    }

    public void setGxsj(String gxsj) {
        this.gxsj = gxsj;
    }

    public void setIs_anonymous(String is_anonymous) {
        this.is_anonymous = is_anonymous;
    }

    public void setLrsj(String lrsj) {
        this.lrsj = lrsj;
    }

    public void setLrzh(String lrzh) {
        this.lrzh = lrzh;
    }

    public void setOrder_detail_id(int order_detail_id) {
        this.order_detail_id = order_detail_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setPro_id(int pro_id) {
        this.pro_id = pro_id;
    }

    public void setReplyList(List<ReplyList> replyList) {
        this.replyList = replyList;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public void setZt(int zt) {
        this.zt = zt;
    }
}
