/*
 * Holds a recommendation reply: a title, a URL and a RecommendData that carries a tab name and a
 * list of RecommendItem entries. Every member is a private field with a plain getter and setter,
 * and none validate, copy or default their values, so nulls and zeros pass straight through. The
 * two nested classes implement Serializable and can go into a Bundle or Intent. The outer class
 * does not, so it cannot be passed with putSerializable as it stands.
 */
package com.jallano.users.home;

import java.io.Serializable;
import java.util.List;

public class RecommendBean {

    private String title;
    /**
     * The part that can be serialized on its own; null until setRecommend is called.
     */
    private RecommendData recommend;
    private String url;

    public String getTitle() {
        return title;
    }

    public RecommendData getRecommend() {
        return recommend;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRecommend(RecommendData recommend) {
        this.recommend = recommend;
    }

    /**
     * No serialVersionUID is declared, so Java derives the id from the class shape. Adding or
     * removing a field changes it, and copies serialized before the change then fail to read.
     */
    public static class RecommendData implements Serializable {

        private String tabName;                                 // TabName
        /**
         * Serializing this needs the actual List implementation, as well as each element, to be
         * serializable; RecommendItem itself is.
         */
        private List<RecommendItem> data;                       // Item 集合

        public List<RecommendItem> getData() {
            return data;
        }

        public String getTabName() {
            return tabName;
        }

        public void setData(List<RecommendItem> data) {
            this.data = data;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public static class RecommendItem implements Serializable {

            /**
             * Numeric fields are primitives. A field never set stays 0 (0.0 for sale_price) and
             * cannot be told apart from a real zero.
             */
            private int id;
            private String type;
            private String affairs_name;
            private String affairs_content;
            private String affairs_logo;
            /**
             * A single string, not a list; this class does no splitting.
             */
            private String affairs_imgs;
            private String video_url;
            private String video_cover;
            private String affairs_address;
            /**
             * Coordinates are kept as strings and must be parsed before numeric use.
             * Double.parseDouble throws on null or an empty string.
             */
            private String address_lon;
            private String address_lat;
            private int affairs_likes;
            private int affairs_comments;
            private int affairs_shares;
            private int affairs_collections;
            private int affairs_looks;
            private int affairs_top;
            /**
             * A double, so amounts like 0.1 are binary approximations; round or format before
             * showing or comparing.
             */
            private double sale_price;
            private String user_img;
            private String user_nickname;
            private String affairs_type;
            private String lrsj;
            /**
             * The three is_ flags are strings, so tests must use equals against the values the
             * data source sends, not boolean logic.
             */
            private String is_like;
            private String is_collection;
            private String is_share;
            /**
             * The element type is not declared. Callers must check or cast each element, and an
             * unchecked cast can fail later with ClassCastException.
             */
            private List<?> shop_pros;

            public String getAddress_lat() {
                return address_lat;
            }

            public String getAddress_lon() {
                return address_lon;
            }

            public String getAffairs_address() {
                return affairs_address;
            }

            public int getAffairs_collections() {
                return affairs_collections;
            }

            public int getAffairs_comments() {
                return affairs_comments;
            }

            public String getAffairs_content() {
                return affairs_content;
            }

            public String getAffairs_imgs() {
                return affairs_imgs;
            }

            public int getAffairs_likes() {
                return affairs_likes;
            }

            public String getAffairs_logo() {
                return affairs_logo;
            }

            public int getAffairs_looks() {
                return affairs_looks;
            }

            public String getAffairs_name() {
                return affairs_name;
            }

            public int getAffairs_shares() {
                return affairs_shares;
            }

            public int getAffairs_top() {
                return affairs_top;
            }

            public String getAffairs_type() {
                return affairs_type;
            }

            public int getId() {
                return id;
            }

            public String getIs_collection() {
                return is_collection;
            }

            public String getIs_like() {
                return is_like;
            }

            public String getIs_share() {
                return is_share;
            }

            public String getLrsj() {
                return lrsj;
            }

            public double getSale_price() {
                return sale_price;
            }

            /**
             * Returns the stored list itself, so edits made through it change this item.
             */
            public List<?> getShop_pros() {
                return shop_pros;
            }

            public String getType() {
                return type;
            }

            public String getUser_img() {
                return user_img;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getVideo_cover() {
                return video_cover;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setAddress_lat(String address_lat) {
                this.address_lat = address_lat;
            }

            public void setAddress_lon(String address_lon) {
                this.address_lon = address_lon;
            }

            public void setAffairs_address(String affairs_address) {
                this.affairs_address = affairs_address;
            }

            public void setAffairs_collections(int affairs_collections) {
                this.affairs_collections = affairs_collections;
            }

            public void setAffairs_comments(int affairs_comments) {
                this.affairs_comments = affairs_comments;
            }

            public void setAffairs_content(String affairs_content) {
                this.affairs_content = affairs_content;
            }

            public void setAffairs_imgs(String affairs_imgs) {
                this.affairs_imgs = affairs_imgs;
            }

            public void setAffairs_likes(int affairs_likes) {
                this.affairs_likes = affairs_likes;
            }

            public void setAffairs_logo(String affairs_logo) {
                this.affairs_logo = affairs_logo;
            }

            public void setAffairs_looks(int affairs_looks) {
                this.affairs_looks = affairs_looks;
            }

            public void setAffairs_name(String affairs_name) {
                this.affairs_name = affairs_name;
            }

            public void setAffairs_shares(int affairs_shares) {
                this.affairs_shares = affairs_shares;
            }

            public void setAffairs_top(int affairs_top) {
                this.affairs_top = affairs_top;
            }

            public void setAffairs_type(String affairs_type) {
                this.affairs_type = affairs_type;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_collection(String is_collection) {
                this.is_collection = is_collection;
            }

            public void setIs_like(String is_like) {
                this.is_like = is_like;
            }

            public void setIs_share(String is_share) {
                this.is_share = is_share;
            }

            public void setLrsj(String lrsj) {
                this.lrsj = lrsj;
            }

            public void setSale_price(double sale_price) {
                this.sale_price = sale_price;
            }

            /**
             * Keeps the caller's list without copying, so later changes by the caller show through
             * this item.
             */
            public void setShop_pros(List<?> shop_pros) {
                this.shop_pros = shop_pros;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public void setVideo_cover(String video_cover) {
                this.video_cover = video_cover;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }
        }
    }

}
