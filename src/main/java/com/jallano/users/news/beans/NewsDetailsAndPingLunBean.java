/*
 * Holds one item record together with its comments, and each comment together with its replies, as
 * a three-level tree of plain getter/setter beans. The outer class keeps one AffairsMapBean and a
 * List of CommentListBean. Each CommentListBean keeps its own List of ReplyListBean, so a caller
 * walks getAffairsMap, then getCommentList, then getReplyList on each entry. Nothing is computed
 * or validated: each setter stores the given value or reference as-is, and each getter hands it
 * back. Fields that are never set keep Java defaults: 0 for ints, null for Strings, Objects and
 * Lists.
 */
package com.jallano.users.news.beans;

import com.jallano.users.common.bean.BaseBean;

import java.util.List;

/**
 * Passes itself as BaseBean's type argument, the same self-typed pattern used by NewsXianBean,
 * NewsXiangBean and the two map beans.
 */
public class NewsDetailsAndPingLunBean extends BaseBean<NewsDetailsAndPingLunBean> {

    /**
     * The single item whose comments sit in commentList. It stays null until setAffairsMap is
     * called, so getAffairsMap can return null.
     */
    private AffairsMapBean affairsMap;
    /**
     * Comments for affairsMap, kept in the order of the list that was passed in. It is null rather
     * than empty when never set, so loops over getCommentList must check for null first.
     */
    private List<CommentListBean> commentList;

    public AffairsMapBean getAffairsMap() {
        return affairsMap;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setAffairsMap(AffairsMapBean affairsMap) {
        this.affairsMap = affairsMap;
    }

    /**
     * Keeps the caller's list reference without copying it. Later adds or removes on that same
     * list therefore show through getCommentList.
     */
    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    @Override
    public String toString() {
        // String concatenation turns a null affairsMap or commentList into the word null;
        // otherwise it calls AffairsMapBean.toString and the List's own toString. CommentListBean
        // declares no toString, so its entries print in Object's default class-name-and-hash form.
        return "NewsDetailsAndPingLunBean{" +
                "affairsMap=" + affairsMap +
                ", commentList=" + commentList +
                '}';
    }

    /**
     * Flat record of one item: ids, text and media fields, counters, the shared
     * lrsj/lrzh/zt/bz/gxsj fields and the poster's display fields. Each field has one get/set
     * pair, with no logic between them.
     */
    public static class AffairsMapBean {

        /**
         * Ints default to 0 when unset, so an affairs_id of 0 cannot be told apart from a value
         * that never arrived.
         */
        private int affairs_id;
        /**
         * Id of the item's user. user_nickname and user_img below are stored separately, and
         * nothing here checks that they belong to this id.
         */
        private int user_id;
        private String affairs_logo;
        private String affairs_name;
        private String affairs_content;
        private String affairs_type;
        /**
         * A single String rather than a list; if it holds several entries, splitting them is left
         * to the caller.
         */
        private String affairs_imgs;
        private String affairs_cover;
        private String affairs_video;
        /**
         * A plain int with no range check; whatever the setter receives is kept.
         */
        private int affairs_top;
        /**
         * These counters are stored, not derived. For example, affairs_comments is not tied to the
         * size of the outer commentList, so the two can differ.
         */
        private int affairs_collections;
        private int affairs_likes;
        private int affairs_comments;
        private int affairs_shares;
        private int affairs_looks;
        private String affairs_address;
        /**
         * The _lon and _lat values are Strings. Any numeric use has to parse them, and
         * Double.parseDouble throws on text that is not a number.
         */
        private String affairs_address_lon;
        private String affairs_address_lat;
        private String lrsj;
        /**
         * Typed Object here but String in NewsXianBean and NewsXiangBean. Code shared across these
         * beans must cast or call toString, and must handle null.
         */
        private Object lrzh;
        /**
         * An int, so it reads 0 when never set; no range is enforced.
         */
        private int zt;
        private String bz;
        private String gxsj;
        /**
         * toString below stops at gxsj, so user_nickname, follow_id and user_img do not appear in
         * its output.
         */
        private String user_nickname;
        /**
         * A String, unlike the int ids, so it can be null. The class attaches no meaning to null
         * versus a value.
         */
        private String follow_id;
        private String user_img;

        public int getAffairs_id() {
            return affairs_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getAffairs_logo() {
            return affairs_logo;
        }

        public String getAffairs_name() {
            return affairs_name;
        }

        public String getAffairs_content() {
            return affairs_content;
        }

        public String getAffairs_type() {
            return affairs_type;
        }

        public String getAffairs_imgs() {
            return affairs_imgs;
        }

        public String getAffairs_cover() {
            return affairs_cover;
        }

        public String getAffairs_video() {
            return affairs_video;
        }

        public int getAffairs_top() {
            return affairs_top;
        }

        public int getAffairs_collections() {
            return affairs_collections;
        }

        public int getAffairs_likes() {
            return affairs_likes;
        }

        public int getAffairs_comments() {
            return affairs_comments;
        }

        public int getAffairs_shares() {
            return affairs_shares;
        }

        public int getAffairs_looks() {
            return affairs_looks;
        }

        public String getAffairs_address() {
            return affairs_address;
        }

        public String getAffairs_address_lon() {
            return affairs_address_lon;
        }

        public String getAffairs_address_lat() {
            return affairs_address_lat;
        }

        public String getLrsj() {
            return lrsj;
        }

        /**
         * Returns the raw Object exactly as it was set, with no conversion.
         */
        public Object getLrzh() {
            return lrzh;
        }

        public int getZt() {
            return zt;
        }

        public String getBz() {
            return bz;
        }

        public String getGxsj() {
            return gxsj;
        }

        public void setAffairs_id(int affairs_id) {
            this.affairs_id = affairs_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setAffairs_logo(String affairs_logo) {
            this.affairs_logo = affairs_logo;
        }

        public void setAffairs_name(String affairs_name) {
            this.affairs_name = affairs_name;
        }

        public void setAffairs_content(String affairs_content) {
            this.affairs_content = affairs_content;
        }

        public void setAffairs_type(String affairs_type) {
            this.affairs_type = affairs_type;
        }

        public void setAffairs_imgs(String affairs_imgs) {
            this.affairs_imgs = affairs_imgs;
        }

        public void setAffairs_cover(String affairs_cover) {
            this.affairs_cover = affairs_cover;
        }

        public void setAffairs_video(String affairs_video) {
            this.affairs_video = affairs_video;
        }

        public void setAffairs_top(int affairs_top) {
            this.affairs_top = affairs_top;
        }

        public void setAffairs_collections(int affairs_collections) {
            this.affairs_collections = affairs_collections;
        }

        public void setAffairs_likes(int affairs_likes) {
            this.affairs_likes = affairs_likes;
        }

        public void setAffairs_comments(int affairs_comments) {
            this.affairs_comments = affairs_comments;
        }

        public void setAffairs_shares(int affairs_shares) {
            this.affairs_shares = affairs_shares;
        }

        public void setAffairs_looks(int affairs_looks) {
            this.affairs_looks = affairs_looks;
        }

        public void setAffairs_address(String affairs_address) {
            this.affairs_address = affairs_address;
        }

        public void setAffairs_address_lon(String affairs_address_lon) {
            this.affairs_address_lon = affairs_address_lon;
        }

        public void setAffairs_address_lat(String affairs_address_lat) {
            this.affairs_address_lat = affairs_address_lat;
        }

        public void setLrsj(String lrsj) {
            this.lrsj = lrsj;
        }

        public void setLrzh(Object lrzh) {
            this.lrzh = lrzh;
        }

        public void setZt(int zt) {
            this.zt = zt;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public void setGxsj(String gxsj) {
            this.gxsj = gxsj;
        }

        /**
         * These accessors sit after the setters, but member order has no effect; they follow the
         * same JavaBean naming as the rest.
         */
        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getFollow_id() {
            return follow_id;
        }

        public void setFollow_id(String follow_id) {
            this.follow_id = follow_id;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes and ints are not. For example, affairs_id
            // 5 with a null affairs_name prints as "AffairsMapBean{affairs_id=5, ...,
            // affairs_name='null', ...}". affairs_imgs and lrzh print without quotes.
            return "AffairsMapBean{" +
                    "affairs_id=" + affairs_id +
                    ", user_id=" + user_id +
                    ", affairs_logo='" + affairs_logo + '\'' +
                    ", affairs_name='" + affairs_name + '\'' +
                    ", affairs_content='" + affairs_content + '\'' +
                    ", affairs_type='" + affairs_type + '\'' +
                    ", affairs_imgs=" + affairs_imgs +
                    ", affairs_cover='" + affairs_cover + '\'' +
                    ", affairs_video='" + affairs_video + '\'' +
                    ", affairs_top=" + affairs_top +
                    ", affairs_collections=" + affairs_collections +
                    ", affairs_likes=" + affairs_likes +
                    ", affairs_comments=" + affairs_comments +
                    ", affairs_shares=" + affairs_shares +
                    ", affairs_looks=" + affairs_looks +
                    ", affairs_address='" + affairs_address + '\'' +
                    ", affairs_address_lon='" + affairs_address_lon + '\'' +
                    ", affairs_address_lat='" + affairs_address_lat + '\'' +
                    ", lrsj='" + lrsj + '\'' +
                    ", lrzh=" + lrzh +
                    ", zt=" + zt +
                    ", bz='" + bz + '\'' +
                    ", gxsj='" + gxsj + '\'' +
                    '}';
        }
    }

    /**
     * One comment on the item, carrying its own replies in replyList. Its affairs_id points back
     * at the item, but no setter checks that it matches the enclosing AffairsMapBean.
     */
    public static class CommentListBean {

        private int affairs_id;
        /**
         * The id that ReplyListBean.comment_id refers to. The nesting in replyList already groups
         * the replies, and nothing here checks that the two ids agree.
         */
        private int comment_id;
        private int user_id;
        private String comment_detail;
        private int comment_likes;
        /**
         * A stored count, independent of replyList's size; setting one does not update the other.
         */
        private int comment_reply;
        /**
         * A String, not a boolean, so callers must compare its text. Any value is accepted.
         */
        private String is_anonymous;
        private String lrsj;
        private Object lrzh;
        private int zt;
        private String bz;
        private String gxsj;
        private String user_nickname;
        /**
         * A String that can be null, kept apart from the int counter comment_likes.
         */
        private String like_id;
        private String user_img;
        /**
         * Null until setReplyList is called, so callers that loop over it must treat a missing
         * list and an empty list differently.
         */
        private List<ReplyListBean> replyList;

        public int getAffairs_id() {
            return affairs_id;
        }

        public int getComment_id() {
            return comment_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getComment_detail() {
            return comment_detail;
        }

        public int getComment_likes() {
            return comment_likes;
        }

        public int getComment_reply() {
            return comment_reply;
        }

        public String getIs_anonymous() {
            return is_anonymous;
        }

        public String getLrsj() {
            return lrsj;
        }

        public Object getLrzh() {
            return lrzh;
        }

        public int getZt() {
            return zt;
        }

        public String getBz() {
            return bz;
        }

        public String getGxsj() {
            return gxsj;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getLike_id() {
            return like_id;
        }

        public String getUser_img() {
            return user_img;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        public void setAffairs_id(int affairs_id) {
            this.affairs_id = affairs_id;
        }

        public void setComment_id(int comment_id) {
            this.comment_id = comment_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setComment_detail(String comment_detail) {
            this.comment_detail = comment_detail;
        }

        public void setComment_likes(int comment_likes) {
            this.comment_likes = comment_likes;
        }

        public void setComment_reply(int comment_reply) {
            this.comment_reply = comment_reply;
        }

        public void setIs_anonymous(String is_anonymous) {
            this.is_anonymous = is_anonymous;
        }

        public void setLrsj(String lrsj) {
            this.lrsj = lrsj;
        }

        public void setLrzh(Object lrzh) {
            this.lrzh = lrzh;
        }

        public void setZt(int zt) {
            this.zt = zt;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public void setGxsj(String gxsj) {
            this.gxsj = gxsj;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public void setLike_id(String like_id) {
            this.like_id = like_id;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        /**
         * Stores the given list reference as-is, so the caller and this bean share one list.
         */
        public void setReplyList(List<ReplyListBean> replyList) {
            this.replyList = replyList;
        }

        /**
         * A reply under one comment. Because it is nested inside CommentListBean, code outside
         * refers to it as CommentListBean.ReplyListBean.
         */
        public static class ReplyListBean {

            private int affairs_id;
            /**
             * Repeats the parent comment's id alongside affairs_id. Both are plain ints, and the
             * setter does not compare them with the enclosing CommentListBean.
             */
            private int comment_id;
            private int user_id;
            private String reply_content;
            private int reply_likes;
            private String lrsj;
            /**
             * Object-typed here as well, matching the other nested beans rather than the String
             * used in NewsXianBean.
             */
            private Object lrzh;
            private int zt;
            private String bz;
            private String gxsj;
            private String user_nickname;
            private String like_id;
            /**
             * The reply's own id, declared after the shared fields. Like the other ints, it reads
             * 0 when unset.
             */
            private int reply_id;
            /**
             * ReplyListBean defines no toString, so a printed reply shows Object's default form.
             */
            private String user_img;

            public int getAffairs_id() {
                return affairs_id;
            }

            public int getComment_id() {
                return comment_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getReply_content() {
                return reply_content;
            }

            public int getReply_likes() {
                return reply_likes;
            }

            public String getLrsj() {
                return lrsj;
            }

            public Object getLrzh() {
                return lrzh;
            }

            public int getZt() {
                return zt;
            }

            public String getBz() {
                return bz;
            }

            public String getGxsj() {
                return gxsj;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getLike_id() {
                return like_id;
            }

            public int getReply_id() {
                return reply_id;
            }

            public String getUser_img() {
                return user_img;
            }

            public void setAffairs_id(int affairs_id) {
                this.affairs_id = affairs_id;
            }

            public void setComment_id(int comment_id) {
                this.comment_id = comment_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setReply_content(String reply_content) {
                this.reply_content = reply_content;
            }

            public void setReply_likes(int reply_likes) {
                this.reply_likes = reply_likes;
            }

            public void setLrsj(String lrsj) {
                this.lrsj = lrsj;
            }

            public void setLrzh(Object lrzh) {
                this.lrzh = lrzh;
            }

            public void setZt(int zt) {
                this.zt = zt;
            }

            public void setBz(String bz) {
                this.bz = bz;
            }

            public void setGxsj(String gxsj) {
                this.gxsj = gxsj;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public void setLike_id(String like_id) {
                this.like_id = like_id;
            }

            public void setReply_id(int reply_id) {
                this.reply_id = reply_id;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }
        }
    }
}
