/*
 * Models a detail response made of one MapBean record and a list of comments, both plain fields
 * with getters and setters. The class extends BaseBean parameterized with its own type. It nests
 * MapBean as a static class so that MapBean can be created without an enclosing instance. No field
 * here is derived from another: hometowns_comments and the size of commentList are set separately
 * and can differ.
 */
package com.jallano.users.news.beans;

import com.jallano.users.common.bean.BaseBean;

import java.util.List;

public class LiaoJieJiaXiangNewsDetailsBean extends BaseBean<LiaoJieJiaXiangNewsDetailsBean> {
    /**
     * Null until set; the element type is the separately declared LiaojiejiaxiangCommentListBean,
     * not this package's CommentListBean.
     */
    private List<LiaojiejiaxiangCommentListBean> commentList;
    /**
     * Null until set, so callers reading its fields must check it first.
     */
    private MapBean map;

    public List<LiaojiejiaxiangCommentListBean> getCommentList() {
        return commentList;
    }

    public MapBean getMap() {
        return map;
    }

    public void setCommentList(List<LiaojiejiaxiangCommentListBean> commentList) {
        this.commentList = commentList;
    }

    public void setMap(MapBean map) {
        this.map = map;
    }

    /**
     * Unlike CommentListBean, this class does not implement Serializable, so writing a MapBean
     * with Java serialization throws NotSerializableException.
     */
    public static class MapBean {
        private String bz;
        /**
         * collection_id and like_id are Strings, unlike the int ids and counts, so they alone can
         * be null when absent.
         */
        private String collection_id;
        private String gxsj;
        /**
         * The int counts default to 0 on a fresh instance, so a missing value reads as 0 rather
         * than null.
         */
        private int hometowns_collections;
        private int hometowns_comments;
        private String hometowns_content;
        private String hometowns_cover;
        private int hometowns_id;
        /**
         * hometowns_imgs is raw text, not a list; if it holds a JSON array of img objects,
         * ImgBean.fromJson in this package can turn it into a list.
         */
        private String hometowns_imgs;
        private int hometowns_likes;
        private int hometowns_looks;
        private String hometowns_name;
        private int hometowns_shares;
        /**
         * hometowns_top is an int, not a boolean, and this class gives no meaning to its values.
         */
        private int hometowns_top;
        private String hometowns_type;
        private String hometowns_video;
        private String like_id;
        private String lrsj;
        private String lrzh;
        private int zt;

        public String getBz() {
            return bz;
        }

        public String getCollection_id() {
            return collection_id;
        }

        public String getGxsj() {
            return gxsj;
        }

        public int getHometowns_collections() {
            return hometowns_collections;
        }

        public int getHometowns_comments() {
            return hometowns_comments;
        }

        public String getHometowns_content() {
            return hometowns_content;
        }

        public String getHometowns_cover() {
            return hometowns_cover;
        }

        public int getHometowns_id() {
            return hometowns_id;
        }

        public String getHometowns_imgs() {
            return hometowns_imgs;
        }

        public int getHometowns_likes() {
            return hometowns_likes;
        }

        public int getHometowns_looks() {
            return hometowns_looks;
        }

        public String getHometowns_name() {
            return hometowns_name;
        }

        public int getHometowns_shares() {
            return hometowns_shares;
        }

        public int getHometowns_top() {
            return hometowns_top;
        }

        public String getHometowns_type() {
            return hometowns_type;
        }

        public String getHometowns_video() {
            return hometowns_video;
        }

        public String getLike_id() {
            return like_id;
        }

        public String getLrsj() {
            return lrsj;
        }

        public String getLrzh() {
            return lrzh;
        }

        public int getZt() {
            return zt;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public void setCollection_id(String collection_id) {
            this.collection_id = collection_id;
        }

        public void setGxsj(String gxsj) {
            this.gxsj = gxsj;
        }

        public void setHometowns_collections(int hometowns_collections) {
            this.hometowns_collections = hometowns_collections;
        }

        public void setHometowns_comments(int hometowns_comments) {
            this.hometowns_comments = hometowns_comments;
        }

        public void setHometowns_content(String hometowns_content) {
            this.hometowns_content = hometowns_content;
        }

        public void setHometowns_cover(String hometowns_cover) {
            this.hometowns_cover = hometowns_cover;
        }

        public void setHometowns_id(int hometowns_id) {
            this.hometowns_id = hometowns_id;
        }

        public void setHometowns_imgs(String hometowns_imgs) {
            this.hometowns_imgs = hometowns_imgs;
        }

        public void setHometowns_likes(int hometowns_likes) {
            this.hometowns_likes = hometowns_likes;
        }

        public void setHometowns_looks(int hometowns_looks) {
            this.hometowns_looks = hometowns_looks;
        }

        public void setHometowns_name(String hometowns_name) {
            this.hometowns_name = hometowns_name;
        }

        public void setHometowns_shares(int hometowns_shares) {
            this.hometowns_shares = hometowns_shares;
        }

        public void setHometowns_top(int hometowns_top) {
            this.hometowns_top = hometowns_top;
        }

        public void setHometowns_type(String hometowns_type) {
            this.hometowns_type = hometowns_type;
        }

        public void setHometowns_video(String hometowns_video) {
            this.hometowns_video = hometowns_video;
        }

        public void setLike_id(String like_id) {
            this.like_id = like_id;
        }

        public void setLrsj(String lrsj) {
            this.lrsj = lrsj;
        }

        public void setLrzh(String lrzh) {
            this.lrzh = lrzh;
        }

        public void setZt(int zt) {
            this.zt = zt;
        }
    }

    /**
     * Returns an empty string whatever the fields hold, so logging or concatenating this bean
     * shows none of its data.
     */
    @Override
    public String toString() {
        return "";
    }
}
