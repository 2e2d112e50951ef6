/*
 * Holds one comment and the replies under it as plain mutable data: the outer class carries the
 * comment's text, author, like count and three int ids, and its replyList holds ReplyListBean
 * instances, each carrying one reply's content, author and like count. Every method only reads or
 * assigns its matching field, so there is no check, conversion or shared state, and the two levels
 * connect only through the list reference.
 */
package com.jallano.users.news.beans;

import java.util.List;

/**
 * A new instance starts with every int field at 0 and every String, Object and List field at null,
 * so a comment never filled in reads as id 0 with no text and no replies.
 */
public class LiaojiejiaxiangCommentListBean {

    private String gxsj;
    private String user_nickname;
    private int comment_id;
    private String comment_detail;
    private int comment_likes;
    /**
     * like_id is a String here, while the comment beans in LingHuoZhaoPinDetailsBean hold it as an
     * int, so code shared between the two cannot read it the same way.
     */
    private String like_id;
    /**
     * comment_reply, is_anonymous and lrzh are typed Object, so callers get no compile-time type
     * and must test with instanceof before casting; a wrong cast fails with ClassCastException at
     * run time.
     */
    private Object comment_reply;
    private Object is_anonymous;
    private int user_id;
    private String lrsj;
    private int zt;
    private String user_img;
    private Object lrzh;
    private String bz;
    /**
     * cultures_id, humanitys_id and hometowns_id are all int, so an id left unset reads as 0 and
     * cannot be told apart from a stored 0.
     */
    private int cultures_id;
    private int humanitys_id;
    private int hometowns_id;
    /**
     * replyList stays null until setReplyList is called, so a caller looping over getReplyList()
     * must check for null first; null and an empty list are distinct states.
     */
    private List<ReplyListBean> replyList;

    public String getGxsj() {
        return gxsj;
    }

    public void setGxsj(String gxsj) {
        this.gxsj = gxsj;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public String getComment_detail() {
        return comment_detail;
    }

    public void setComment_detail(String comment_detail) {
        this.comment_detail = comment_detail;
    }

    public int getComment_likes() {
        return comment_likes;
    }

    public void setComment_likes(int comment_likes) {
        this.comment_likes = comment_likes;
    }

    public String getLike_id() {
        return like_id;
    }

    public void setLike_id(String like_id) {
        this.like_id = like_id;
    }

    public Object getComment_reply() {
        return comment_reply;
    }

    public void setComment_reply(Object comment_reply) {
        this.comment_reply = comment_reply;
    }

    public Object getIs_anonymous() {
        return is_anonymous;
    }

    public void setIs_anonymous(Object is_anonymous) {
        this.is_anonymous = is_anonymous;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getLrsj() {
        return lrsj;
    }

    public void setLrsj(String lrsj) {
        this.lrsj = lrsj;
    }

    public int getZt() {
        return zt;
    }

    public void setZt(int zt) {
        this.zt = zt;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public Object getLrzh() {
        return lrzh;
    }

    public void setLrzh(Object lrzh) {
        this.lrzh = lrzh;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public int getCultures_id() {
        return cultures_id;
    }

    public void setCultures_id(int cultures_id) {
        this.cultures_id = cultures_id;
    }

    public int getHumanitys_id() {
        return humanitys_id;
    }

    public void setHumanitys_id(int humanitys_id) {
        this.humanitys_id = humanitys_id;
    }

    public int getHometowns_id() {
        return hometowns_id;
    }

    public void setHometowns_id(int hometowns_id) {
        this.hometowns_id = hometowns_id;
    }

    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    /**
     * Stores the given list reference without copying, so later adds or removals made through the
     * caller's list show up in getReplyList, and passing null clears the replies.
     */
    public void setReplyList(List<ReplyListBean> replyList) {
        this.replyList = replyList;
    }

    /**
     * Static, so a reply can be created without an outer comment instance; it is tied to a comment
     * only by being placed in replyList, and its own comment_id is set separately, so nothing
     * keeps the two in agreement.
     */
    public static class ReplyListBean {

        private String gxsj;
        private String user_nickname;
        private int comment_id;
        private int reply_id;
        private String like_id;
        private String bz;
        private int zt;
        private String lrsj;
        private String reply_content;
        private int user_id;
        private Object lrzh;
        private int hometowns_id;
        private String user_img;
        /**
         * reply_likes defaults to 0, and no method here adjusts it, so any increment is done by
         * callers through setReply_likes.
         */
        private int reply_likes;

        public String getGxsj() {
            return gxsj;
        }

        public void setGxsj(String gxsj) {
            this.gxsj = gxsj;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public int getComment_id() {
            return comment_id;
        }

        public void setComment_id(int comment_id) {
            this.comment_id = comment_id;
        }

        public int getReply_id() {
            return reply_id;
        }

        public void setReply_id(int reply_id) {
            this.reply_id = reply_id;
        }

        public String getLike_id() {
            return like_id;
        }

        public void setLike_id(String like_id) {
            this.like_id = like_id;
        }

        public String getBz() {
            return bz;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public int getZt() {
            return zt;
        }

        public void setZt(int zt) {
            this.zt = zt;
        }

        public String getLrsj() {
            return lrsj;
        }

        public void setLrsj(String lrsj) {
            this.lrsj = lrsj;
        }

        public String getReply_content() {
            return reply_content;
        }

        public void setReply_content(String reply_content) {
            this.reply_content = reply_content;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public Object getLrzh() {
            return lrzh;
        }

        public void setLrzh(Object lrzh) {
            this.lrzh = lrzh;
        }

        public int getHometowns_id() {
            return hometowns_id;
        }

        public void setHometowns_id(int hometowns_id) {
            this.hometowns_id = hometowns_id;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public int getReply_likes() {
            return reply_likes;
        }

        public void setReply_likes(int reply_likes) {
            this.reply_likes = reply_likes;
        }
    }
}
