/*
 * Groups two lists, carousel entries and recruit entries, whose elements are plain static nested
 * holder classes with one private field and one get/set pair per value. Data goes in only through
 * the setters and comes out through the getters. No method reads another field, computes,
 * validates or copies anything, so each object is mutable state shared between whoever fills it
 * and whoever reads it. No call order is required: unset references read as null and unset ints as
 * 0.
 */
package com.jallano.users.news.beans;

import com.jallano.users.common.bean.BaseBean;

import java.util.List;

/**
 * The type argument is the class itself, so any BaseBean member declared with that type parameter
 * works in terms of ZhaoPinItemBean here.
 */
public class ZhaoPinItemBean extends BaseBean<ZhaoPinItemBean> {
    /**
     * Null until setCarouselList runs. The list is kept by reference, so a later add or clear on
     * the caller's list changes what getCarouselList returns.
     */
    private List<CarouselListBean> carouselList;
    /**
     * Same rules as carouselList: null until set, and stored by reference, so the caller's list
     * and this field are one object.
     */
    private List<RecruitListBean> recruitList;

    /**
     * Returns the stored list itself, not a copy, and nothing here creates an empty list, so
     * callers must check for null before iterating.
     */
    public List<CarouselListBean> getCarouselList() {
        return carouselList;
    }

    public List<RecruitListBean> getRecruitList() {
        return recruitList;
    }

    /**
     * Accepts null or an empty list without complaint and replaces any earlier list in one
     * assignment.
     */
    public void setCarouselList(List<CarouselListBean> carouselList) {
        this.carouselList = carouselList;
    }

    public void setRecruitList(List<RecruitListBean> recruitList) {
        this.recruitList = recruitList;
    }

    /**
     * Static, so an instance can be created without an outer ZhaoPinItemBean. It has only the
     * implicit no-argument constructor, so it is filled one field at a time through its setters.
     */
    public static class CarouselListBean {
        /**
         * bz, gxsj, lrsj, lrzh and zt are kept as raw strings with no parsing. Any meaning they
         * carry is left to the code that reads them.
         */
        private String bz;
        private String carousel_details;
        /**
         * carousel_id, carousel_position and carousel_sort are plain ints. A value never set reads
         * as 0, so 0 cannot be told apart from missing, and negative values are stored as given.
         */
        private int carousel_id;
        private String carousel_img;
        private String carousel_name;
        private int carousel_position;
        /**
         * Nothing in this class orders carouselList by carousel_sort. The list keeps whatever
         * order it was handed in.
         */
        private int carousel_sort;
        /**
         * carousel_url, carousel_img and carousel_way stay unparsed strings, and no format check
         * is made when they are set.
         */
        private String carousel_url;
        private String carousel_way;
        private String gxsj;
        private String lrsj;
        private String lrzh;
        private String zt;

        public String getBz() {
            return bz;
        }

        public String getCarousel_details() {
            return carousel_details;
        }

        public int getCarousel_id() {
            return carousel_id;
        }

        public String getCarousel_img() {
            return carousel_img;
        }

        public String getCarousel_name() {
            return carousel_name;
        }

        public int getCarousel_position() {
            return carousel_position;
        }

        public int getCarousel_sort() {
            return carousel_sort;
        }

        public String getCarousel_url() {
            return carousel_url;
        }

        public String getCarousel_way() {
            return carousel_way;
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

        public String getZt() {
            return zt;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public void setCarousel_details(String carousel_details) {
            this.carousel_details = carousel_details;
        }

        /**
         * Overwrites the id with no range or uniqueness check, so two entries in one list may
         * share an id.
         */
        public void setCarousel_id(int carousel_id) {
            this.carousel_id = carousel_id;
        }

        public void setCarousel_img(String carousel_img) {
            this.carousel_img = carousel_img;
        }

        public void setCarousel_name(String carousel_name) {
            this.carousel_name = carousel_name;
        }

        public void setCarousel_position(int carousel_position) {
            this.carousel_position = carousel_position;
        }

        public void setCarousel_sort(int carousel_sort) {
            this.carousel_sort = carousel_sort;
        }

        public void setCarousel_url(String carousel_url) {
            this.carousel_url = carousel_url;
        }

        public void setCarousel_way(String carousel_way) {
            this.carousel_way = carousel_way;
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

        public void setZt(String zt) {
            this.zt = zt;
        }
    }

    /**
     * Holds one recruit entry. Like CarouselListBean, it has only the default constructor and
     * keeps each value in its own private field.
     */
    public static class RecruitListBean {
        private String bz;
        private int class_id;
        private String class_name;
        private String gxsj;
        private String lrsj;
        /**
         * Declared Object here, unlike the String lrzh in CarouselListBean, so a value of any type
         * can be stored. A reader must test its runtime type before casting.
         */
        private Object lrzh;
        private String recruit_address;
        /**
         * Latitude and longitude are Strings. Using them as numbers needs a parse by the caller,
         * which throws NumberFormatException on non-numeric text.
         */
        private String recruit_address_lat;
        private String recruit_address_lon;
        private String recruit_class;
        /**
         * The counters from recruit_collections to recruit_shares are ints set directly. Nothing
         * here increments them, so a count changes only when its setter is called with a new
         * total.
         */
        private int recruit_collections;
        private int recruit_comments;
        private String recruit_content;
        private String recruit_cover;
        private int recruit_id;
        private String recruit_imgs;
        /**
         * recruit_launch_time is also Object, so it may hold whatever type was assigned, or null.
         * The getter returns it unconverted.
         */
        private Object recruit_launch_time;
        private int recruit_likes;
        private String recruit_logo;
        private int recruit_looks;
        private String recruit_name;
        private String recruit_phone;
        private String recruit_position;
        private int recruit_shares;
        private int recruit_sort;
        /**
         * Storing recruit_top or recruit_sort has no effect on the order of recruitList. Any
         * sorting has to happen where the list is read.
         */
        private int recruit_top;
        private String recruit_type;
        private String recruit_video;
        private String recruit_wages;
        /**
         * user_id reads 0 until set, like every int field here.
         */
        private int user_id;
        private String user_img;
        private String user_nickname;
        private String zt;

        public String getBz() {
            return bz;
        }

        public int getClass_id() {
            return class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getGxsj() {
            return gxsj;
        }

        public String getLrsj() {
            return lrsj;
        }

        /**
         * Returns Object, so cast only after an instanceof check, since a wrong cast throws
         * ClassCastException.
         */
        public Object getLrzh() {
            return lrzh;
        }

        public String getRecruit_address() {
            return recruit_address;
        }

        public String getRecruit_address_lat() {
            return recruit_address_lat;
        }

        public String getRecruit_address_lon() {
            return recruit_address_lon;
        }

        public String getRecruit_class() {
            return recruit_class;
        }

        public int getRecruit_collections() {
            return recruit_collections;
        }

        public int getRecruit_comments() {
            return recruit_comments;
        }

        public String getRecruit_content() {
            return recruit_content;
        }

        public String getRecruit_cover() {
            return recruit_cover;
        }

        public int getRecruit_id() {
            return recruit_id;
        }

        public String getRecruit_imgs() {
            return recruit_imgs;
        }

        public Object getRecruit_launch_time() {
            return recruit_launch_time;
        }

        public int getRecruit_likes() {
            return recruit_likes;
        }

        public String getRecruit_logo() {
            return recruit_logo;
        }

        public int getRecruit_looks() {
            return recruit_looks;
        }

        public String getRecruit_name() {
            return recruit_name;
        }

        public String getRecruit_phone() {
            return recruit_phone;
        }

        public String getRecruit_position() {
            return recruit_position;
        }

        public int getRecruit_shares() {
            return recruit_shares;
        }

        public int getRecruit_sort() {
            return recruit_sort;
        }

        public int getRecruit_top() {
            return recruit_top;
        }

        public String getRecruit_type() {
            return recruit_type;
        }

        public String getRecruit_video() {
            return recruit_video;
        }

        public String getRecruit_wages() {
            return recruit_wages;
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

        public String getZt() {
            return zt;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public void setGxsj(String gxsj) {
            this.gxsj = gxsj;
        }

        public void setLrsj(String lrsj) {
            this.lrsj = lrsj;
        }

        /**
         * Accepts any object, including null, with no type check.
         */
        public void setLrzh(Object lrzh) {
            this.lrzh = lrzh;
        }

        public void setRecruit_address(String recruit_address) {
            this.recruit_address = recruit_address;
        }

        public void setRecruit_address_lat(String recruit_address_lat) {
            this.recruit_address_lat = recruit_address_lat;
        }

        public void setRecruit_address_lon(String recruit_address_lon) {
            this.recruit_address_lon = recruit_address_lon;
        }

        public void setRecruit_class(String recruit_class) {
            this.recruit_class = recruit_class;
        }

        public void setRecruit_collections(int recruit_collections) {
            this.recruit_collections = recruit_collections;
        }

        public void setRecruit_comments(int recruit_comments) {
            this.recruit_comments = recruit_comments;
        }

        public void setRecruit_content(String recruit_content) {
            this.recruit_content = recruit_content;
        }

        public void setRecruit_cover(String recruit_cover) {
            this.recruit_cover = recruit_cover;
        }

        public void setRecruit_id(int recruit_id) {
            this.recruit_id = recruit_id;
        }

        public void setRecruit_imgs(String recruit_imgs) {
            this.recruit_imgs = recruit_imgs;
        }

        /**
         * Same as setLrzh: any type, or null, is stored as given.
         */
        public void setRecruit_launch_time(Object recruit_launch_time) {
            this.recruit_launch_time = recruit_launch_time;
        }

        public void setRecruit_likes(int recruit_likes) {
            this.recruit_likes = recruit_likes;
        }

        public void setRecruit_logo(String recruit_logo) {
            this.recruit_logo = recruit_logo;
        }

        public void setRecruit_looks(int recruit_looks) {
            this.recruit_looks = recruit_looks;
        }

        public void setRecruit_name(String recruit_name) {
            this.recruit_name = recruit_name;
        }

        public void setRecruit_phone(String recruit_phone) {
            this.recruit_phone = recruit_phone;
        }

        public void setRecruit_position(String recruit_position) {
            this.recruit_position = recruit_position;
        }

        public void setRecruit_shares(int recruit_shares) {
            this.recruit_shares = recruit_shares;
        }

        public void setRecruit_sort(int recruit_sort) {
            this.recruit_sort = recruit_sort;
        }

        public void setRecruit_top(int recruit_top) {
            this.recruit_top = recruit_top;
        }

        public void setRecruit_type(String recruit_type) {
            this.recruit_type = recruit_type;
        }

        public void setRecruit_video(String recruit_video) {
            this.recruit_video = recruit_video;
        }

        public void setRecruit_wages(String recruit_wages) {
            this.recruit_wages = recruit_wages;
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

        /**
         * Like every setter in this file, it replaces the field in one assignment with no check,
         * so the last call wins.
         */
        public void setZt(String zt) {
            this.zt = zt;
        }
    }
}
