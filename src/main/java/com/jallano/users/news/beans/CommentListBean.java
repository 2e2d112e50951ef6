/*
 * Holds one comment record together with its nested list of replies, as plain fields read and
 * written only through getters and setters with no logic of their own. The outer class and its
 * static nested ReplyListBean both implement Serializable. The nested type must keep doing so,
 * because Java serialization of a comment also writes every reply in replyList. The two types
 * repeat several field names (comment_id, takes_id, user_id, like_id, bz, gxsj, lrsj, zt), so a
 * reply can carry the comment_id of its parent, though nothing here checks that the two match.
 */
package com.jallano.users.news.beans;

import java.io.Serializable;
import java.util.List;

/**
 * When filled by a reflection-based mapper such as Gson, keys bind to these field names and not to
 * the getter names, so renaming a field leaves it unset without any error.
 */
public class CommentListBean implements Serializable{
    private String bz;
    private String comment_detail;
    /**
     * Primitive int fields start at 0 on a fresh instance, so a comment_id of 0 cannot be told
     * apart from one that was never set.
     */
    private int comment_id;
    private int comment_likes;
    /**
     * comment_reply is a stored number set independently of replyList; a comment with
     * comment_reply 3 may hold a replyList of any size, or none.
     */
    private int comment_reply;
    private String gxsj;
    /**
     * is_anonymous is kept as a String, not a boolean, so callers must compare its text; it is
     * null until set.
     */
    private String is_anonymous;
    /**
     * like_id is a String while the other ids are int, so it alone can be null when no value was
     * supplied.
     */
    private String like_id;
    private String lrsj;
    private int takes_id;
    private int user_id;
    private String user_img;
    private String user_nickname;
    private int zt;

    /**
     * Null until setReplyList is called, since no empty list is created by default; callers
     * iterating it must check for null first.
     */
    private List<ReplyListBean> replyList;

    public String getBz() {
        return bz;
    }

    public String getComment_detail() {
        return comment_detail;
    }

    public int getComment_id() {
        return comment_id;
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

    public String getLike_id() {
        return like_id;
    }

    public String getLrsj() {
        return lrsj;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing replies through it changes
     * this bean.
     */
    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    public int getTakes_id() {
        return takes_id;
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

    public void setLike_id(String like_id) {
        this.like_id = like_id;
    }

    public void setLrsj(String lrsj) {
        this.lrsj = lrsj;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setReplyList(List<ReplyListBean> replyList) {
        this.replyList = replyList;
    }

    public void setTakes_id(int takes_id) {
        this.takes_id = takes_id;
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

    public void setZt(int zt) {
        this.zt = zt;
    }

    /**
     * Static, so it can be created without an outer CommentListBean instance; it holds its own
     * comment_id rather than a link back to the parent object.
     */
    public static class ReplyListBean implements Serializable {
        private String bz;
        private int comment_id;
        private String gxsj;
        private String like_id;
        private String lrsj;
        private String reply_content;
        private int reply_id;
        /**
         * Like the other int fields, reply_likes reads 0 until set.
         */
        private int reply_likes;
        private int takes_id;
        private int user_id;
        private String user_img;
        private String user_nickname;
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

        public String getLike_id() {
            return like_id;
        }

        public String getLrsj() {
            return lrsj;
        }

        public String getReply_content() {
            return reply_content;
        }

        public int getReply_id() {
            return reply_id;
        }

        public int getReply_likes() {
            return reply_likes;
        }

        public int getTakes_id() {
            return takes_id;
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

        public void setLike_id(String like_id) {
            this.like_id = like_id;
        }

        public void setLrsj(String lrsj) {
            this.lrsj = lrsj;
        }

        public void setReply_content(String reply_content) {
            this.reply_content = reply_content;
        }

        public void setReply_id(int reply_id) {
            this.reply_id = reply_id;
        }

        public void setReply_likes(int reply_likes) {
            this.reply_likes = reply_likes;
        }

        public void setTakes_id(int takes_id) {
            this.takes_id = takes_id;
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

        public void setZt(int zt) {
            this.zt = zt;
        }
    }
}
