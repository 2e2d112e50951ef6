/*
 * Models a detail response as a three-level tree: one UnusedMapBean record, a list of
 * CommentListBean entries, and under each comment a list of ReplyListBean replies. The outer class
 * holds the record and the comment list itself, and binds BaseBean's type parameter to its own
 * type. Every class here only stores and returns values through getter and setter pairs, with no
 * checks, defaults or conversions. Unset ints therefore read as 0, and unset Strings, Objects and
 * Lists read as null. Fields keep snake_case and short lowercase names, and each accessor repeats
 * the field name after get or set.
 */
package com.example.user.shop.beans.result;

import com.jallano.users.common.bean.BaseBean;

import java.util.List;

/**
 * Passes its own class as BaseBean's type argument; unusedMap and commentList are declared here,
 * not inherited, so they sit beside anything BaseBean defines.
 */
public class ShouTouXianZhiDetailsBean extends BaseBean<ShouTouXianZhiDetailsBean>{

    /**
     * Single record for the detail view; null until setUnusedMap is called, since nothing in this
     * class creates one.
     */
    private UnusedMapBean unusedMap;
    /**
     * Stays null rather than empty when never set, so code that loops over it must check for null
     * first.
     */
    private List<CommentListBean> commentList;

    public UnusedMapBean getUnusedMap() {
        return unusedMap;
    }

    public void setUnusedMap(UnusedMapBean unusedMap) {
        this.unusedMap = unusedMap;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference show up in
     * this bean too.
     */
    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later edits to that list change
     * this bean's contents.
     */
    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    /**
     * Flat record holding one entry's own fields plus its owner's user fields, each kept in the
     * raw type it is set with; nothing ties it to the comments except that CommentListBean also
     * has an unused_id field.
     */
    public static class UnusedMapBean {

        private String bz;
        /**
         * Ints such as collection_id and like_id default to 0, so a 0 here cannot be told apart
         * from a value that was never set.
         */
        private int collection_id;
        private String gxsj;
        private int like_id;
        private String lrsj;
        private String lrzh;
        private String unused_address;
        /**
         * Coordinates are Strings, so they must be parsed, for example with Double.parseDouble,
         * before any numeric use; a null or non-numeric value throws at that point.
         */
        private String unused_address_lat;
        private String unused_address_lon;
        private int unused_comments;
        private String unused_describe;
        private int unused_id;
        private String unused_img;
        private String unused_launch_time;
        private String unused_logo;
        private String unused_name;
        private String unused_phone;
        private String unused_price_unit;
        /**
         * The sale price is held as text, not a number, so sums or comparisons need it parsed
         * first.
         */
        private String unused_sale_price;
        private int unused_sort;
        private int unused_stock;
        private int unused_top;
        private int user_id;
        private String user_img;
        private String user_nickname;
        private String user_phone;
        /**
         * zt is a String in this class but an int in CommentListBean and ReplyListBean, so the
         * same name needs different comparisons in each class.
         */
        private String zt;

        public String getBz() {
            return bz;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public int getCollection_id() {
            return collection_id;
        }

        public void setCollection_id(int collection_id) {
            this.collection_id = collection_id;
        }

        public String getGxsj() {
            return gxsj;
        }

        public void setGxsj(String gxsj) {
            this.gxsj = gxsj;
        }

        public int getLike_id() {
            return like_id;
        }

        public void setLike_id(int like_id) {
            this.like_id = like_id;
        }

        public String getLrsj() {
            return lrsj;
        }

        public void setLrsj(String lrsj) {
            this.lrsj = lrsj;
        }

        public String getLrzh() {
            return lrzh;
        }

        public void setLrzh(String lrzh) {
            this.lrzh = lrzh;
        }

        public String getUnused_address() {
            return unused_address;
        }

        public void setUnused_address(String unused_address) {
            this.unused_address = unused_address;
        }

        /**
         * Returns the stored text unchanged, with no parsing or range check.
         */
        public String getUnused_address_lat() {
            return unused_address_lat;
        }

        public void setUnused_address_lat(String unused_address_lat) {
            this.unused_address_lat = unused_address_lat;
        }

        public String getUnused_address_lon() {
            return unused_address_lon;
        }

        public void setUnused_address_lon(String unused_address_lon) {
            this.unused_address_lon = unused_address_lon;
        }

        public int getUnused_comments() {
            return unused_comments;
        }

        public void setUnused_comments(int unused_comments) {
            this.unused_comments = unused_comments;
        }

        public String getUnused_describe() {
            return unused_describe;
        }

        public void setUnused_describe(String unused_describe) {
            this.unused_describe = unused_describe;
        }

        public int getUnused_id() {
            return unused_id;
        }

        public void setUnused_id(int unused_id) {
            this.unused_id = unused_id;
        }

        public String getUnused_img() {
            return unused_img;
        }

        public void setUnused_img(String unused_img) {
            this.unused_img = unused_img;
        }

        public String getUnused_launch_time() {
            return unused_launch_time;
        }

        public void setUnused_launch_time(String unused_launch_time) {
            this.unused_launch_time = unused_launch_time;
        }

        public String getUnused_logo() {
            return unused_logo;
        }

        public void setUnused_logo(String unused_logo) {
            this.unused_logo = unused_logo;
        }

        public String getUnused_name() {
            return unused_name;
        }

        public void setUnused_name(String unused_name) {
            this.unused_name = unused_name;
        }

        public String getUnused_phone() {
            return unused_phone;
        }

        public void setUnused_phone(String unused_phone) {
            this.unused_phone = unused_phone;
        }

        public String getUnused_price_unit() {
            return unused_price_unit;
        }

        public void setUnused_price_unit(String unused_price_unit) {
            this.unused_price_unit = unused_price_unit;
        }

        /**
         * Returns the text exactly as set; no formatting or rounding happens here.
         */
        public String getUnused_sale_price() {
            return unused_sale_price;
        }

        public void setUnused_sale_price(String unused_sale_price) {
            this.unused_sale_price = unused_sale_price;
        }

        public int getUnused_sort() {
            return unused_sort;
        }

        public void setUnused_sort(int unused_sort) {
            this.unused_sort = unused_sort;
        }

        public int getUnused_stock() {
            return unused_stock;
        }

        public void setUnused_stock(int unused_stock) {
            this.unused_stock = unused_stock;
        }

        public int getUnused_top() {
            return unused_top;
        }

        public void setUnused_top(int unused_top) {
            this.unused_top = unused_top;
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

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        /**
         * Returns the String form of zt; since it is an object, compare it with equals, not ==.
         */
        public String getZt() {
            return zt;
        }

        public void setZt(String zt) {
            this.zt = zt;
        }
    }

    /**
     * One comment on the record, carrying its own reply list so that a comment and its replies
     * travel together as nested objects.
     */
    public static class CommentListBean {

        private String bz;
        private String comment_detail;
        private int comment_id;
        /**
         * comment_likes and comment_reply are plain counts kept apart from replyList; nothing here
         * keeps comment_reply equal to replyList's size.
         */
        private int comment_likes;
        private int comment_reply;
        private String gxsj;
        /**
         * Held as a String rather than a boolean, so callers test it by string comparison, not as
         * a flag.
         */
        private String is_anonymous;
        private int like_id;
        private String lrsj;
        /**
         * Typed Object, unlike the String lrzh in UnusedMapBean, so any String use needs an
         * instanceof check or a cast.
         */
        private Object lrzh;
        /**
         * Shares its name with UnusedMapBean's unused_id; only the values set into each bean
         * relate the two.
         */
        private int unused_id;
        private int user_id;
        private String user_img;
        private String user_nickname;
        private int zt;
        /**
         * Null until set; a missing list and an empty list look different to callers, so both
         * cases need handling.
         */
        private List<ReplyListBean> replyList;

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

        public String getGxsj() {
            return gxsj;
        }

        public void setGxsj(String gxsj) {
            this.gxsj = gxsj;
        }

        public String getIs_anonymous() {
            return is_anonymous;
        }

        public void setIs_anonymous(String is_anonymous) {
            this.is_anonymous = is_anonymous;
        }

        public int getLike_id() {
            return like_id;
        }

        public void setLike_id(int like_id) {
            this.like_id = like_id;
        }

        public String getLrsj() {
            return lrsj;
        }

        public void setLrsj(String lrsj) {
            this.lrsj = lrsj;
        }

        /**
         * Callers get an Object back and must cast it; a wrong cast fails with ClassCastException
         * at the call site.
         */
        public Object getLrzh() {
            return lrzh;
        }

        /**
         * Accepts any object, so nothing here stops a non-String value from being stored.
         */
        public void setLrzh(Object lrzh) {
            this.lrzh = lrzh;
        }

        public int getUnused_id() {
            return unused_id;
        }

        public void setUnused_id(int unused_id) {
            this.unused_id = unused_id;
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

        /**
         * Takes an int to match the field, so a String zt read from UnusedMapBean cannot be passed
         * in without conversion.
         */
        public void setZt(int zt) {
            this.zt = zt;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        /**
         * Stores the reference as given, shared with the caller.
         */
        public void setReplyList(List<ReplyListBean> replyList) {
            this.replyList = replyList;
        }

        /**
         * Leaf of the tree: it has no list of its own, so nesting stops here. Its comment_id is a
         * plain value, and nothing checks that it matches the comment_id of the CommentListBean
         * whose replyList holds it.
         */
        public static class ReplyListBean {

            /**
             * affairs_id
             * bz
             * comment_id
             * gxsj
             * like_id
             * lrsj
             * lrzh
             * reply_content
             * reply_id
             * reply_likes
             * user_id
             * user_img
             * user_nickname
             * zt
             */

            private int affairs_id;
            private String bz;
            private int comment_id;
            private String gxsj;
            private int like_id;
            private String lrsj;
            /**
             * Object again, as in CommentListBean, so comment and reply lrzh values need the same
             * cast handling.
             */
            private Object lrzh;
            private String reply_content;
            private int reply_id;
            /**
             * A count stored as given; nothing in this class derives or updates it.
             */
            private int reply_likes;
            private int user_id;
            private String user_img;
            private String user_nickname;
            /**
             * An int, like CommentListBean's zt, so comment and reply values compare directly as
             * numbers.
             */
            private int zt;

            public int getAffairs_id() {
                return affairs_id;
            }

            public void setAffairs_id(int affairs_id) {
                this.affairs_id = affairs_id;
            }

            public String getBz() {
                return bz;
            }

            public void setBz(String bz) {
                this.bz = bz;
            }

            public int getComment_id() {
                return comment_id;
            }

            public void setComment_id(int comment_id) {
                this.comment_id = comment_id;
            }

            public String getGxsj() {
                return gxsj;
            }

            public void setGxsj(String gxsj) {
                this.gxsj = gxsj;
            }

            public int getLike_id() {
                return like_id;
            }

            public void setLike_id(int like_id) {
                this.like_id = like_id;
            }

            public String getLrsj() {
                return lrsj;
            }

            public void setLrsj(String lrsj) {
                this.lrsj = lrsj;
            }

            /**
             * Returns whatever object was stored, possibly null.
             */
            public Object getLrzh() {
                return lrzh;
            }

            public void setLrzh(Object lrzh) {
                this.lrzh = lrzh;
            }

            /**
             * Returns the text as stored, or null if it was never set.
             */
            public String getReply_content() {
                return reply_content;
            }

            public void setReply_content(String reply_content) {
                this.reply_content = reply_content;
            }

            public int getReply_id() {
                return reply_id;
            }

            public void setReply_id(int reply_id) {
                this.reply_id = reply_id;
            }

            public int getReply_likes() {
                return reply_likes;
            }

            public void setReply_likes(int reply_likes) {
                this.reply_likes = reply_likes;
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

            /**
             * Plain assignment; any int is accepted, negative values included.
             */
            public void setZt(int zt) {
                this.zt = zt;
            }
        }
    }
}
