/*
 * Holds one reply record as plain fields, each with a matching getter and setter. Nothing is
 * computed, validated or cross-checked, so each getter returns exactly what the last setter
 * stored. It extends BaseBean parameterized with its own type. Until they are set, int fields read
 * 0 and String fields read null.
 */
package com.example.user.shop.beans;

import com.jallano.users.common.bean.BaseBean;

public class ReplyList extends BaseBean<ReplyList> {

    private String bz;
    /**
     * An int id, so a value that was never set and a real id of 0 read the same.
     */
    private int comment_id;
    private String gxsj;
    private String lrsj;
    private String lrzh;
    private int pro_id;
    private String reply_content;
    private int reply_id;
    /**
     * Likes are kept as a String, not a number: arithmetic needs Integer.parseInt first, which
     * throws NumberFormatException for text such as "12a" and for null.
     */
    private String reply_likes;
    /**
     * user_id is an int here but a String in Shop, so matching the two needs a conversion.
     */
    private int user_id;
    private String user_nickname;
    private String user_phone;
    private int zt;

    public String getBz() {
        return bz;
    }

    public int getComment_id() {
        return comment_id;
    }

    public String getGxsj() {
        return gxsj;
    }

    public String getLrsj() {
        return lrsj;
    }

    public String getLrzh() {
        return lrzh;
    }

    public int getPro_id() {
        return pro_id;
    }

    public String getReply_content() {
        return reply_content;
    }

    public int getReply_id() {
        return reply_id;
    }

    public String getReply_likes() {
        return reply_likes;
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

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public void setGxsj(String gxsj) {
        this.gxsj = gxsj;
    }

    public void setLrsj(String lrsj) {
        this.lrsj = lrsj;
    }

    public void setLrzh(String lrzh) {
        this.lrzh = lrzh;
    }

    public void setPro_id(int pro_id) {
        this.pro_id = pro_id;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public void setReply_id(int reply_id) {
        this.reply_id = reply_id;
    }

    public void setReply_likes(String reply_likes) {
        this.reply_likes = reply_likes;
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
