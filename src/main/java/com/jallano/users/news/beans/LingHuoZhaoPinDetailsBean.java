/*
 * Holds a recruitment detail record together with the comments on it: recruitMap carries the
 * record's text, contact, location, media and counter fields, and commentList holds
 * CommentListBean entries that each nest their own replyList of ReplyListBean entries. The outer
 * class extends BaseBean with itself as the type argument, so anything BaseBean declares in terms
 * of its type parameter is typed as LingHuoZhaoPinDetailsBean. Every method only reads or assigns
 * one field, so the tree is built and walked entirely by callers, and both top-level fields and
 * every nested list start as null.
 */
package com.jallano.users.news.beans;

import com.jallano.users.common.bean.BaseBean;

import java.util.List;

/**
 * Both accessors hand back the stored references directly, so a caller that mutates the returned
 * list or RecruitMapBean changes this object's state as well.
 */
public class LingHuoZhaoPinDetailsBean extends BaseBean<LingHuoZhaoPinDetailsBean> {

    /**
     * commentList is null until setCommentList runs, so code that renders comments must handle
     * null as well as an empty list.
     */
    private List<CommentListBean> commentList;
    /**
     * recruitMap can likewise be null; a chained call such as getRecruitMap().getRecruit_name()
     * throws NullPointerException when it was never set.
     */
    private RecruitMapBean recruitMap;

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    public RecruitMapBean getRecruitMap() {
        return recruitMap;
    }

    public void setRecruitMap(RecruitMapBean recruitMap) {
        this.recruitMap = recruitMap;
    }

    /**
     * Static nested, so it is instantiated without an outer LingHuoZhaoPinDetailsBean; it shares
     * most field names with LiaojiejiaxiangCommentListBean, but here like_id and comment_reply are
     * ints and recruit_id stands in place of cultures_id, humanitys_id and hometowns_id.
     */
    public static class CommentListBean {

        private String gxsj;
        private String user_nickname;
        private int comment_id;
        private String comment_detail;
        private int comment_likes;
        /**
         * like_id is an int, so an unset value reads as 0 and cannot be told apart from a stored
         * 0.
         */
        private int like_id;
        private int comment_reply;
        private int recruit_id;
        /**
         * is_anonymous is a String here, so a caller comparing it must use equals rather than ==,
         * and calling a method directly on a null value throws NullPointerException.
         */
        private String is_anonymous;
        private int user_id;
        private String lrsj;
        private int zt;
        private String user_img;
        private Object lrzh;
        private String bz;
        /**
         * Each comment owns its own replyList reference, null until set; the nested ReplyListBean
         * has the same simple name as LiaojiejiaxiangCommentListBean.ReplyListBean, so code
         * importing both must qualify one of them.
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

        public int getLike_id() {
            return like_id;
        }

        public void setLike_id(int like_id) {
            this.like_id = like_id;
        }

        public int getComment_reply() {
            return comment_reply;
        }

        public void setComment_reply(int comment_reply) {
            // comment_reply is stored as given; no method derives it from replyList, so it can
            // differ from replyList.size().
            this.comment_reply = comment_reply;
        }

        public int getRecruit_id() {
            return recruit_id;
        }

        public void setRecruit_id(int recruit_id) {
            this.recruit_id = recruit_id;
        }

        public String getIs_anonymous() {
            return is_anonymous;
        }

        public void setIs_anonymous(String is_anonymous) {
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

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        public void setReplyList(List<ReplyListBean> replyList) {
            this.replyList = replyList;
        }

        /**
         * Reached as LingHuoZhaoPinDetailsBean.CommentListBean.ReplyListBean; compared with the
         * reply type in LiaojiejiaxiangCommentListBean it has affairs_id in place of hometowns_id
         * and an int like_id, so the two reply types are not interchangeable and nothing here
         * converts between them.
         */
        public static class ReplyListBean {

            private String gxsj;
            private String user_nickname;
            /**
             * comment_id is an independent int; nothing checks that it matches the comment_id of
             * the CommentListBean whose replyList holds this reply.
             */
            private int comment_id;
            private int reply_id;
            private int like_id;
            private int affairs_id;
            private String bz;
            private int zt;
            private String lrsj;
            private String reply_content;
            private int user_id;
            private Object lrzh;
            private String user_img;
            private int reply_likes;

            public String getUser_img() {
                return user_img;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }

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

            public int getLike_id() {
                return like_id;
            }

            public void setLike_id(int like_id) {
                this.like_id = like_id;
            }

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

            public int getReply_likes() {
                return reply_likes;
            }

            /**
             * Stores the count as passed, negatives included; an int holds at most 2147483647.
             */
            public void setReply_likes(int reply_likes) {
                this.reply_likes = reply_likes;
            }
        }
    }

    /**
     * Holds the detail record's own fields; counters, ids and the top and sort values are ints
     * defaulting to 0, while wages, position, phone numbers and coordinates are kept as Strings
     * that no method here parses or validates.
     */
    public static class RecruitMapBean {

        private String recruit_address;
        private String recruit_name;
        private String recruit_cover;
        private int recruit_id;
        private String recruit_type;
        private String recruit_position;
        private String recruit_video;
        private String recruit_content;
        /**
         * Longitude and latitude are Strings, so map code must parse them, for example
         * Double.parseDouble("120.5") gives 120.5; parseDouble throws NumberFormatException on
         * text that is not a number and NullPointerException on null.
         */
        private String recruit_address_lon;
        private String recruit_address_lat;
        /**
         * recruit_launch_time is an Object, so its runtime type depends on what was assigned;
         * callers must check with instanceof before treating it as a String or a number.
         */
        private Object recruit_launch_time;
        private int recruit_shares;
        private String recruit_logo;
        /**
         * recruit_comments is a stored count, not derived from commentList; setting one does not
         * change the other, so the count may differ from commentList.size().
         */
        private int recruit_comments;
        private int recruit_likes;
        private int recruit_top;
        private String recruit_wages;
        /**
         * recruit_collections, recruit_looks, recruit_shares and recruit_likes are plain int
         * counters with no increment method, so callers read, change and write them back
         * themselves.
         */
        private int recruit_collections;
        private int recruit_looks;
        private int recruit_sort;
        /**
         * zt is a String in this bean but an int in both comment beans, so the same name needs a
         * string comparison here and an int comparison there.
         */
        private String zt;
        /**
         * recruit_imgs is one String rather than a list, and no method here splits it.
         */
        private String recruit_imgs;
        private String bz;
        private String lrsj;
        private String user_nickname;
        private String user_img;
        private Object lrzh;
        private String recruit_phone;
        private String unused_phone;
        /**
         * recruit_class, class_id and class_name are set independently; no method keeps them in
         * step, so changing one leaves the others as they were.
         */
        private String recruit_class;
        private int class_id;
        private String gxsj;
        private int user_id;
        /**
         * like_id and collection_id are ints defaulting to 0, so a bean never given them reads the
         * same as one where they were set to 0.
         */
        private int like_id;
        private int collection_id;
        private String class_name;

        public String getRecruit_address_lon() {
            return recruit_address_lon;
        }

        public void setRecruit_address_lon(String recruit_address_lon) {
            this.recruit_address_lon = recruit_address_lon;
        }

        public String getRecruit_address_lat() {
            return recruit_address_lat;
        }

        public void setRecruit_address_lat(String recruit_address_lat) {
            this.recruit_address_lat = recruit_address_lat;
        }

        public String getRecruit_address() {
            return recruit_address;
        }

        public void setRecruit_address(String recruit_address) {
            this.recruit_address = recruit_address;
        }

        public String getRecruit_name() {
            return recruit_name;
        }

        public void setRecruit_name(String recruit_name) {
            this.recruit_name = recruit_name;
        }

        public String getRecruit_cover() {
            return recruit_cover;
        }

        public void setRecruit_cover(String recruit_cover) {
            this.recruit_cover = recruit_cover;
        }

        public int getRecruit_id() {
            return recruit_id;
        }

        public void setRecruit_id(int recruit_id) {
            this.recruit_id = recruit_id;
        }

        public String getRecruit_type() {
            return recruit_type;
        }

        public void setRecruit_type(String recruit_type) {
            this.recruit_type = recruit_type;
        }

        public String getRecruit_position() {
            return recruit_position;
        }

        public void setRecruit_position(String recruit_position) {
            this.recruit_position = recruit_position;
        }

        public String getRecruit_video() {
            return recruit_video;
        }

        public void setRecruit_video(String recruit_video) {
            this.recruit_video = recruit_video;
        }

        public String getRecruit_content() {
            return recruit_content;
        }

        public void setRecruit_content(String recruit_content) {
            this.recruit_content = recruit_content;
        }

        public Object getRecruit_launch_time() {
            return recruit_launch_time;
        }

        public void setRecruit_launch_time(Object recruit_launch_time) {
            this.recruit_launch_time = recruit_launch_time;
        }

        public int getRecruit_shares() {
            return recruit_shares;
        }

        public void setRecruit_shares(int recruit_shares) {
            this.recruit_shares = recruit_shares;
        }

        public String getRecruit_logo() {
            return recruit_logo;
        }

        public void setRecruit_logo(String recruit_logo) {
            this.recruit_logo = recruit_logo;
        }

        public int getRecruit_comments() {
            return recruit_comments;
        }

        public void setRecruit_comments(int recruit_comments) {
            this.recruit_comments = recruit_comments;
        }

        public int getRecruit_likes() {
            return recruit_likes;
        }

        public void setRecruit_likes(int recruit_likes) {
            this.recruit_likes = recruit_likes;
        }

        public int getRecruit_top() {
            return recruit_top;
        }

        public void setRecruit_top(int recruit_top) {
            this.recruit_top = recruit_top;
        }

        public String getRecruit_wages() {
            return recruit_wages;
        }

        public void setRecruit_wages(String recruit_wages) {
            this.recruit_wages = recruit_wages;
        }

        public int getRecruit_collections() {
            return recruit_collections;
        }

        public void setRecruit_collections(int recruit_collections) {
            this.recruit_collections = recruit_collections;
        }

        public int getRecruit_looks() {
            return recruit_looks;
        }

        public void setRecruit_looks(int recruit_looks) {
            this.recruit_looks = recruit_looks;
        }

        public int getRecruit_sort() {
            return recruit_sort;
        }

        public void setRecruit_sort(int recruit_sort) {
            this.recruit_sort = recruit_sort;
        }

        public String getZt() {
            return zt;
        }

        public void setZt(String zt) {
            this.zt = zt;
        }

        public String getRecruit_imgs() {
            return recruit_imgs;
        }

        public void setRecruit_imgs(String recruit_imgs) {
            this.recruit_imgs = recruit_imgs;
        }

        public String getBz() {
            return bz;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public String getLrsj() {
            return lrsj;
        }

        public void setLrsj(String lrsj) {
            this.lrsj = lrsj;
        }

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

        public Object getLrzh() {
            return lrzh;
        }

        public void setLrzh(Object lrzh) {
            this.lrzh = lrzh;
        }

        public String getRecruit_phone() {
            return recruit_phone;
        }

        public void setRecruit_phone(String recruit_phone) {
            this.recruit_phone = recruit_phone;
        }

        public String getUnused_phone() {
            return unused_phone;
        }

        public void setUnused_phone(String unused_phone) {
            this.unused_phone = unused_phone;
        }

        public String getRecruit_class() {
            return recruit_class;
        }

        public void setRecruit_class(String recruit_class) {
            this.recruit_class = recruit_class;
        }

        public int getClass_id() {
            return class_id;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public String getGxsj() {
            return gxsj;
        }

        public void setGxsj(String gxsj) {
            this.gxsj = gxsj;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getLike_id() {
            return like_id;
        }

        public void setLike_id(int like_id) {
            this.like_id = like_id;
        }

        public int getCollection_id() {
            return collection_id;
        }

        public void setCollection_id(int collection_id) {
            this.collection_id = collection_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            // Stores the value as given, null included, like every other setter in this bean.
            this.class_name = class_name;
        }
    }
}
