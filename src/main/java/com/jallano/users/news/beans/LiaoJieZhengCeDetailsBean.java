/*
 * Models a policy detail response: one PolicysMapBean record plus a list of comments, each comment
 * carrying its own list of replies, all as plain fields with getters and setters. Its nested
 * CommentListBean has the same simple name as the top-level CommentListBean in this package.
 * Inside this file the nested one wins, so commentList holds
 * LiaoJieZhengCeDetailsBean.CommentListBean elements, while other code in the package that writes
 * just CommentListBean gets the other class. The nesting is three levels deep and every level is
 * static, so each type can be built on its own. None of these nested types implements
 * Serializable.
 */
package com.jallano.users.news.beans;

import com.jallano.users.common.bean.BaseBean;

import java.util.List;

public class LiaoJieZhengCeDetailsBean extends BaseBean<LiaoJieZhengCeDetailsBean> {
    /**
     * Resolves to the nested CommentListBean declared below, not the top-level class of the same
     * name; null until set.
     */
    private List<CommentListBean> commentList;
    /**
     * Null until set; the counts inside PolicysMapBean are stored values and are not recomputed
     * from commentList.
     */
    private PolicysMapBean policysMap;

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public PolicysMapBean getPolicysMap() {
        return policysMap;
    }

    /**
     * Stores the caller's list reference as is, so the caller's later edits to that list appear
     * here and getCommentList returns that same list.
     */
    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    public void setPolicysMap(PolicysMapBean policysMap) {
        this.policysMap = policysMap;
    }

    /**
     * Shares many field names with the top-level CommentListBean, but has affairs_id and
     * policys_id where that class has takes_id, and adds lrzh, so neither type can be passed for
     * the other.
     */
    public static class CommentListBean {
        /**
         * affairs_id and policys_id are both plain ints; a fresh instance holds 0 in each, so an
         * unset id reads as 0.
         */
        private int affairs_id;
        private String bz;
        private String comment_detail;
        private int comment_id;
        private int comment_likes;
        /**
         * comment_reply is set on its own and is not tied to replyList's size; nothing in this
         * class reconciles the two.
         */
        private int comment_reply;
        private String gxsj;
        /**
         * is_anonymous is a String, not a boolean, and is null until set.
         */
        private String is_anonymous;
        private String like_id;
        private String lrsj;
        /**
         * lrzh is typed Object here but String in PolicysMapBean; with Gson, an Object field takes
         * whatever the JSON holds, such as null, a String, a Double for a number, or a map for an
         * object.
         */
        private Object lrzh;
        private int policys_id;
        private int user_id;
        private String user_img;
        private String user_nickname;
        private int zt;
        /**
         * Null until setReplyList runs, since no empty list is created by default.
         */
        private List<ReplyListBean> replyList;

        public int getAffairs_id() {
            return affairs_id;
        }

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
         * Returns the Object as stored; a caller wanting text must test instanceof String first,
         * because a cast fails on a Double or a map.
         */
        public Object getLrzh() {
            return lrzh;
        }

        public int getPolicys_id() {
            return policys_id;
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

        /**
         * Returns the stored list itself, so changes made through it alter this comment's replies.
         */
        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        public void setAffairs_id(int affairs_id) {
            this.affairs_id = affairs_id;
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

        public void setLrzh(Object lrzh) {
            this.lrzh = lrzh;
        }

        public void setPolicys_id(int policys_id) {
            this.policys_id = policys_id;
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

        public void setReplyList(List<ReplyListBean> replyList) {
            this.replyList = replyList;
        }

        /**
         * Nested inside the nested CommentListBean, so outside code names it
         * LiaoJieZhengCeDetailsBean.CommentListBean.ReplyListBean; it is distinct from the
         * top-level CommentListBean.ReplyListBean, which has takes_id and implements Serializable.
         */
        public static class ReplyListBean {
            private String bz;
            /**
             * comment_id repeats the parent's id as a number; the reply keeps no reference to its
             * parent object, so matching is by value.
             */
            private int comment_id;
            private String gxsj;
            private String like_id;
            private String lrsj;
            /**
             * Typed Object like the parent's lrzh, so its runtime type must also be checked before
             * use.
             */
            private Object lrzh;
            private int policys_id;
            private String reply_content;
            private int reply_id;
            private int reply_likes;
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

            public Object getLrzh() {
                return lrzh;
            }

            public int getPolicys_id() {
                return policys_id;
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

            public void setLrzh(Object lrzh) {
                this.lrzh = lrzh;
            }

            public void setPolicys_id(int policys_id) {
                this.policys_id = policys_id;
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

    /**
     * Holds the policy record itself; its lrzh is a String, unlike the Object-typed lrzh in the
     * comment and reply types.
     */
    public static class PolicysMapBean {
        private String bz;
        private String gxsj;
        private String lrsj;
        private String lrzh;
        /**
         * The int counts default to 0 on a fresh instance, so a missing count reads as 0.
         */
        private int policys_collections;
        private int policys_comments;
        private String policys_content;
        private String policys_cover;
        private int policys_id;
        /**
         * policys_imgs is raw text, not a list; if it carries a JSON array of img objects,
         * ImgBean.fromJson can turn it into a list, or into an empty one when the text is null or
         * empty.
         */
        private String policys_imgs;
        private int policys_likes;
        private String policys_logo;
        private int policys_looks;
        private String policys_name;
        private int policys_shares;
        /**
         * policys_top is an int, not a boolean, and this class gives no meaning to its values.
         */
        private int policys_top;
        private String policys_type;
        private String policys_video;
        private int zt;

        public String getBz() {
            return bz;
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

        public int getPolicys_collections() {
            return policys_collections;
        }

        public int getPolicys_comments() {
            return policys_comments;
        }

        public String getPolicys_content() {
            return policys_content;
        }

        public String getPolicys_cover() {
            return policys_cover;
        }

        public int getPolicys_id() {
            return policys_id;
        }

        public String getPolicys_imgs() {
            return policys_imgs;
        }

        public int getPolicys_likes() {
            return policys_likes;
        }

        public String getPolicys_logo() {
            return policys_logo;
        }

        public int getPolicys_looks() {
            return policys_looks;
        }

        public String getPolicys_name() {
            return policys_name;
        }

        public int getPolicys_shares() {
            return policys_shares;
        }

        public int getPolicys_top() {
            return policys_top;
        }

        public String getPolicys_type() {
            return policys_type;
        }

        public String getPolicys_video() {
            return policys_video;
        }

        public int getZt() {
            return zt;
        }

        public void setBz(String bz) {
            this.bz = bz;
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

        /**
         * Setters store values without checks, so negative counts or ids pass through unchanged.
         */
        public void setPolicys_collections(int policys_collections) {
            this.policys_collections = policys_collections;
        }

        public void setPolicys_comments(int policys_comments) {
            this.policys_comments = policys_comments;
        }

        public void setPolicys_content(String policys_content) {
            this.policys_content = policys_content;
        }

        public void setPolicys_cover(String policys_cover) {
            this.policys_cover = policys_cover;
        }

        public void setPolicys_id(int policys_id) {
            this.policys_id = policys_id;
        }

        public void setPolicys_imgs(String policys_imgs) {
            this.policys_imgs = policys_imgs;
        }

        public void setPolicys_likes(int policys_likes) {
            this.policys_likes = policys_likes;
        }

        public void setPolicys_logo(String policys_logo) {
            this.policys_logo = policys_logo;
        }

        public void setPolicys_looks(int policys_looks) {
            this.policys_looks = policys_looks;
        }

        public void setPolicys_name(String policys_name) {
            this.policys_name = policys_name;
        }

        public void setPolicys_shares(int policys_shares) {
            this.policys_shares = policys_shares;
        }

        public void setPolicys_top(int policys_top) {
            this.policys_top = policys_top;
        }

        public void setPolicys_type(String policys_type) {
            this.policys_type = policys_type;
        }

        public void setPolicys_video(String policys_video) {
            this.policys_video = policys_video;
        }

        public void setZt(int zt) {
            this.zt = zt;
        }
    }
}
