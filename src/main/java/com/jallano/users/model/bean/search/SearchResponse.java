/*
 * Models a JSON response that Gson maps onto objects: an outer envelope with a code, an info text
 * and a data block, where the data block carries up to six item lists, each under its own numeric
 * JSON key. Gson fills the fields by reflection and picks each list's element class from the
 * field's declared generic type, so the getters and setters play no part in parsing. A key missing
 * from the JSON leaves an object field null and a numeric field zero. Every class here also
 * implements Serializable and holds nothing beyond fields and their accessors.
 */
package com.jallano.users.model.bean.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level envelope. It has only the implicit no-argument constructor, which Gson uses before
 * writing the fields directly. No serialVersionUID is declared, so Java serialization derives one
 * from the class structure; adding, removing or retyping a field changes that value, and bytes
 * written before such a change can no longer be read back afterwards. The same holds for every
 * nested class below, since each one declares Serializable the same way.
 */
public class SearchResponse implements Serializable {

    /**
     * Read from the JSON key "code" under Gson's default naming, so renaming the Java field breaks
     * the mapping. It is a String, so comparisons need equals rather than ==, which tests identity
     * only; it stays null when the key is absent.
     */
    private String code;
    /**
     * Null when the JSON has no data key or holds null there, so a chain such as
     * getData().getShopItems().size() needs a null check at each step; the lists inside can each
     * be null on their own as well.
     */
    private SearchResultData data;
    /**
     * Free text from the response, null when absent; nothing in this class links its value to
     * code.
     */
    private String info;

    public String getCode() {
        return code;
    }

    /**
     * Returns the stored reference, not a copy, so any change made through the returned object is
     * seen by every other holder of this response.
     */
    public SearchResultData getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Setters store values without validation, and Gson does not call them while parsing, so any
     * check placed here would not run on data read from JSON.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setData(SearchResultData data) {
        this.data = data;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Holds the typed lists. It is a static nested class, as are the item classes below, so no
     * enclosing instance is needed and Gson can create each one directly; Gson cannot build
     * non-static inner classes without extra setup. Only the six annotated keys are read, and Gson
     * skips any other key it finds in the JSON data object.
     */
    public static class SearchResultData implements Serializable{
        @SerializedName("3")
        private List<JobItem> affairNotes;
        /**
         * Key "6"; the elements are VideoItem, whose affairs_type is an int, unlike the String in
         * JobItem.
         */
        @SerializedName("6")
        private List<VideoItem> affairSummaries;
        /**
         * Key "5"; the elements are NewsItem, which shares the field set of JobItem including its
         * String affairs_type.
         */
        @SerializedName("5")
        private List<NewsItem> affairRecords;

        @SerializedName("999")
        private List<AffairItem> affairInfos;
        /**
         * Key "888"; the elements are GoodsItem, field for field the same as AffairItem and
         * VideoItem.
         */
        @SerializedName("888")
        private List<GoodsItem> affairDetails;
        /**
         * Key "777"; the elements are ShopItem, the one row class with a different shape and a
         * nested product list.
         */
        @SerializedName("777")
        private List<ShopItem> shopItems;

        /**
         * Each getter returns the list Gson built, or null if its key was absent; an empty JSON
         * array gives an empty list instead, so callers must handle both null and size zero.
         */
        public List<JobItem> getAffairNotes() {
            return affairNotes;
        }

        public List<NewsItem> getAffairRecords() {
            return affairRecords;
        }

        public List<VideoItem> getAffairSummaries() {
            return affairSummaries;
        }

        public List<ShopItem> getShopItems() {
            return shopItems;
        }

        public List<GoodsItem> getAffairDetails() {
            return affairDetails;
        }

        public List<AffairItem> getAffairInfos() {
            return affairInfos;
        }

        /**
         * Each setter stores the given reference as it is; the caller and this object then share
         * one list, so later changes on either side are visible to both.
         */
        public void setAffairNotes(List<JobItem> affairNotes) {
            this.affairNotes = affairNotes;
        }

        public void setAffairRecords(List<NewsItem> affairRecords) {
            this.affairRecords = affairRecords;
        }

        public void setAffairSummaries(List<VideoItem> affairSummaries) {
            this.affairSummaries = affairSummaries;
        }

        public void setShopItems(List<ShopItem> shopItems) {
            this.shopItems = shopItems;
        }

        public void setAffairDetails(List<GoodsItem> affairDetails) {
            this.affairDetails = affairDetails;
        }

        public void setAffairInfos(List<AffairItem> affairInfos) {
            this.affairInfos = affairInfos;
        }

        public static class JobItem implements Serializable{
            /**
             * Coordinates are kept as text, so arithmetic needs parsing first; Double.parseDouble
             * throws NullPointerException on null and NumberFormatException on text such as "abc".
             */
            private String address_lat;
            private String address_lon;
            private String affairs_address;
            private String affairs_content;
            private String affairs_imgs;
            private String affairs_logo;
            private String affairs_name;
            /**
             * As an int, this accepts JSON 1 or "1" through Gson, but a fractional value such as
             * 1.5 fails the whole parse with JsonSyntaxException. When absent it stays 0.
             */
            private int affairs_top;
            /**
             * A String here; Gson copies a JSON number's literal text, so 2 arrives as "2" and 2.0
             * as "2.0", and only the first equals "2".
             */
            private String affairs_type;
            /**
             * An int that stays 0 when the key is absent, so an id of 0 cannot be told apart from
             * a missing one.
             */
            private int id;
            private String lrsj;
            /**
             * Separate from affairs_type; nothing in this class relates the two values.
             */
            private String type;
            private String user_img;
            private String user_nickname;

            public String getAddress_lat() {
                return address_lat;
            }

            public String getAddress_lon() {
                return address_lon;
            }

            public String getAffairs_address() {
                return affairs_address;
            }

            public String getAffairs_content() {
                return affairs_content;
            }

            public String getAffairs_imgs() {
                return affairs_imgs;
            }

            public String getAffairs_logo() {
                return affairs_logo;
            }

            public String getAffairs_name() {
                return affairs_name;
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

            public String getLrsj() {
                return lrsj;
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

            public void setAddress_lat(String address_lat) {
                this.address_lat = address_lat;
            }

            public void setAddress_lon(String address_lon) {
                this.address_lon = address_lon;
            }

            public void setAffairs_address(String affairs_address) {
                this.affairs_address = affairs_address;
            }

            public void setAffairs_content(String affairs_content) {
                this.affairs_content = affairs_content;
            }

            public void setAffairs_imgs(String affairs_imgs) {
                this.affairs_imgs = affairs_imgs;
            }

            public void setAffairs_logo(String affairs_logo) {
                this.affairs_logo = affairs_logo;
            }

            public void setAffairs_name(String affairs_name) {
                this.affairs_name = affairs_name;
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

            public void setLrsj(String lrsj) {
                this.lrsj = lrsj;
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
        }

        /**
         * Row type for key "6". Its fields match AffairItem and GoodsItem exactly, and match
         * JobItem except that affairs_type is an int.
         */
        public static class VideoItem implements Serializable{
            private String address_lat;
            private String address_lon;
            private String affairs_address;
            private String affairs_content;
            private String affairs_imgs;
            private String affairs_logo;
            private String affairs_name;
            private int affairs_top;
            /**
             * Gson reads an int from a JSON number or from a numeric string such as "4", but text
             * like "abc" or an empty string raises JsonSyntaxException and aborts the parse of the
             * whole response.
             */
            private int affairs_type;
            private int id;
            private String lrsj;
            private String type;
            private String user_img;
            private String user_nickname;

            public String getAddress_lat() {
                return address_lat;
            }

            public String getAddress_lon() {
                return address_lon;
            }

            public String getAffairs_address() {
                return affairs_address;
            }

            public String getAffairs_content() {
                return affairs_content;
            }

            public String getAffairs_imgs() {
                return affairs_imgs;
            }

            public String getAffairs_logo() {
                return affairs_logo;
            }

            public String getAffairs_name() {
                return affairs_name;
            }

            public int getAffairs_top() {
                return affairs_top;
            }

            public int getAffairs_type() {
                return affairs_type;
            }

            public int getId() {
                return id;
            }

            public String getLrsj() {
                return lrsj;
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

            public void setAddress_lat(String address_lat) {
                this.address_lat = address_lat;
            }

            public void setAddress_lon(String address_lon) {
                this.address_lon = address_lon;
            }

            public void setAffairs_address(String affairs_address) {
                this.affairs_address = affairs_address;
            }

            public void setAffairs_content(String affairs_content) {
                this.affairs_content = affairs_content;
            }

            public void setAffairs_imgs(String affairs_imgs) {
                this.affairs_imgs = affairs_imgs;
            }

            public void setAffairs_logo(String affairs_logo) {
                this.affairs_logo = affairs_logo;
            }

            public void setAffairs_name(String affairs_name) {
                this.affairs_name = affairs_name;
            }

            public void setAffairs_top(int affairs_top) {
                this.affairs_top = affairs_top;
            }

            public void setAffairs_type(int affairs_type) {
                this.affairs_type = affairs_type;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLrsj(String lrsj) {
                this.lrsj = lrsj;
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
        }

        /**
         * Row type for key "5", with the same fields and types as JobItem; the two classes are
         * separate, so an edit to one does not carry over to the other.
         */
        public static class NewsItem implements Serializable{
            private String address_lat;
            private String address_lon;
            private String affairs_address;
            private String affairs_content;
            private String affairs_imgs;
            private String affairs_logo;
            private String affairs_name;
            private int affairs_top;
            /**
             * A String, as in JobItem; copying a value into the int field of VideoItem, AffairItem
             * or GoodsItem needs Integer.parseInt, which throws NumberFormatException on null or
             * non-numeric text.
             */
            private String affairs_type;
            private int id;
            private String lrsj;
            private String type;
            private String user_img;
            private String user_nickname;

            public String getAddress_lat() {
                return address_lat;
            }

            public String getAddress_lon() {
                return address_lon;
            }

            public String getAffairs_address() {
                return affairs_address;
            }

            public String getAffairs_content() {
                return affairs_content;
            }

            public String getAffairs_imgs() {
                return affairs_imgs;
            }

            public String getAffairs_logo() {
                return affairs_logo;
            }

            public String getAffairs_name() {
                return affairs_name;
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

            public String getLrsj() {
                return lrsj;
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

            public void setAddress_lat(String address_lat) {
                this.address_lat = address_lat;
            }

            public void setAddress_lon(String address_lon) {
                this.address_lon = address_lon;
            }

            public void setAffairs_address(String affairs_address) {
                this.affairs_address = affairs_address;
            }

            public void setAffairs_content(String affairs_content) {
                this.affairs_content = affairs_content;
            }

            public void setAffairs_imgs(String affairs_imgs) {
                this.affairs_imgs = affairs_imgs;
            }

            public void setAffairs_logo(String affairs_logo) {
                this.affairs_logo = affairs_logo;
            }

            public void setAffairs_name(String affairs_name) {
                this.affairs_name = affairs_name;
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

            public void setLrsj(String lrsj) {
                this.lrsj = lrsj;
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
        }

        /**
         * Row type for key "999"; same field set and types as VideoItem and GoodsItem, and parsed
         * by the same rules.
         */
        public static class AffairItem implements Serializable{
            private String address_lat;
            private String address_lon;
            private String affairs_address;
            private String affairs_content;
            private String affairs_imgs;
            private String affairs_logo;
            private String affairs_name;
            private int affairs_top;
            /**
             * An int here; JobItem and NewsItem hold the same key as a String instead.
             */
            private int affairs_type;
            private int id;
            private String lrsj;
            private String type;
            private String user_img;
            private String user_nickname;

            public String getAddress_lat() {
                return address_lat;
            }

            public String getAddress_lon() {
                return address_lon;
            }

            public String getAffairs_address() {
                return affairs_address;
            }

            public String getAffairs_content() {
                return affairs_content;
            }

            public String getAffairs_imgs() {
                return affairs_imgs;
            }

            public String getAffairs_logo() {
                return affairs_logo;
            }

            public String getAffairs_name() {
                return affairs_name;
            }

            public int getAffairs_top() {
                return affairs_top;
            }

            public int getAffairs_type() {
                return affairs_type;
            }

            public int getId() {
                return id;
            }

            public String getLrsj() {
                return lrsj;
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

            public void setAddress_lat(String address_lat) {
                this.address_lat = address_lat;
            }

            public void setAddress_lon(String address_lon) {
                this.address_lon = address_lon;
            }

            public void setAffairs_address(String affairs_address) {
                this.affairs_address = affairs_address;
            }

            public void setAffairs_content(String affairs_content) {
                this.affairs_content = affairs_content;
            }

            public void setAffairs_imgs(String affairs_imgs) {
                this.affairs_imgs = affairs_imgs;
            }

            public void setAffairs_logo(String affairs_logo) {
                this.affairs_logo = affairs_logo;
            }

            public void setAffairs_name(String affairs_name) {
                this.affairs_name = affairs_name;
            }

            public void setAffairs_top(int affairs_top) {
                this.affairs_top = affairs_top;
            }

            public void setAffairs_type(int affairs_type) {
                this.affairs_type = affairs_type;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLrsj(String lrsj) {
                this.lrsj = lrsj;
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
        }

        /**
         * Row type for key "888"; same field set and types as VideoItem and AffairItem.
         */
        public static class GoodsItem implements Serializable{
            private String address_lat;
            private String address_lon;
            private String affairs_address;
            private String affairs_content;
            private String affairs_imgs;
            private String affairs_logo;
            private String affairs_name;
            private int affairs_top;
            /**
             * An int, read under the same Gson rules as affairs_type in VideoItem.
             */
            private int affairs_type;
            private int id;
            private String lrsj;
            private String type;
            private String user_img;
            private String user_nickname;

            public String getAddress_lat() {
                return address_lat;
            }

            public String getAddress_lon() {
                return address_lon;
            }

            public String getAffairs_address() {
                return affairs_address;
            }

            public String getAffairs_content() {
                return affairs_content;
            }

            public String getAffairs_imgs() {
                return affairs_imgs;
            }

            public String getAffairs_logo() {
                return affairs_logo;
            }

            public String getAffairs_name() {
                return affairs_name;
            }

            public int getAffairs_top() {
                return affairs_top;
            }

            public int getAffairs_type() {
                return affairs_type;
            }

            public int getId() {
                return id;
            }

            public String getLrsj() {
                return lrsj;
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

            public void setAddress_lat(String address_lat) {
                this.address_lat = address_lat;
            }

            public void setAddress_lon(String address_lon) {
                this.address_lon = address_lon;
            }

            public void setAffairs_address(String affairs_address) {
                this.affairs_address = affairs_address;
            }

            public void setAffairs_content(String affairs_content) {
                this.affairs_content = affairs_content;
            }

            public void setAffairs_imgs(String affairs_imgs) {
                this.affairs_imgs = affairs_imgs;
            }

            public void setAffairs_logo(String affairs_logo) {
                this.affairs_logo = affairs_logo;
            }

            public void setAffairs_name(String affairs_name) {
                this.affairs_name = affairs_name;
            }

            public void setAffairs_top(int affairs_top) {
                this.affairs_top = affairs_top;
            }

            public void setAffairs_type(int affairs_type) {
                this.affairs_type = affairs_type;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLrsj(String lrsj) {
                this.lrsj = lrsj;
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
        }

        /**
         * Row type for key "777". Unlike the other row classes it has no affairs_content,
         * affairs_logo, affairs_name or affairs_type, and adds juli, the shop_ fields and a nested
         * product list, which Gson builds from the generic type of proList.
         */
        public static class ShopItem implements Serializable{
            private String address_lat;
            private String address_lon;
            private String affairs_address;
            private String affairs_imgs;
            /**
             * A double here but an int in every other row class; JSON 1 and 1.5 both parse. Moving
             * a value into one of those int fields needs a cast, which truncates: (int) 1.9 gives
             * 1.
             */
            private double affairs_top;
            private int id;
            /**
             * Stays 0.0 when the key is absent, which reads the same as an explicit 0.
             */
            private double juli;
            private String lrsj;
            /**
             * Product list for this row only; null when the key is absent and empty for an empty
             * JSON array. Java serialization of a ShopItem also writes every product it holds.
             */
            private List<ShopProduct> proList;
            private String shop_introduction;
            private String shop_logo;
            private String shop_name;
            /**
             * An int, 0 when absent; a fractional or non-numeric JSON value fails the parse just
             * as for the int fields of JobItem.
             */
            private int shop_type;
            private String type;
            private String user_img;
            private String user_nickname;

            public String getAddress_lat() {
                return address_lat;
            }

            public String getAddress_lon() {
                return address_lon;
            }

            public String getAffairs_address() {
                return affairs_address;
            }

            public String getAffairs_imgs() {
                return affairs_imgs;
            }

            public double getAffairs_top() {
                return affairs_top;
            }

            public int getId() {
                return id;
            }

            public double getJuli() {
                return juli;
            }

            public String getLrsj() {
                return lrsj;
            }

            /**
             * Returns the live list, so removing products through it changes this ShopItem.
             */
            public List<ShopProduct> getProList() {
                return proList;
            }

            public String getShop_introduction() {
                return shop_introduction;
            }

            public String getShop_logo() {
                return shop_logo;
            }

            public String getShop_name() {
                return shop_name;
            }

            public int getShop_type() {
                return shop_type;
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

            public void setAddress_lat(String address_lat) {
                this.address_lat = address_lat;
            }

            public void setAddress_lon(String address_lon) {
                this.address_lon = address_lon;
            }

            public void setAffairs_address(String affairs_address) {
                this.affairs_address = affairs_address;
            }

            public void setAffairs_imgs(String affairs_imgs) {
                this.affairs_imgs = affairs_imgs;
            }

            public void setAffairs_top(double affairs_top) {
                this.affairs_top = affairs_top;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setJuli(double juli) {
                this.juli = juli;
            }

            public void setLrsj(String lrsj) {
                this.lrsj = lrsj;
            }

            public void setProList(List<ShopProduct> proList) {
                this.proList = proList;
            }

            public void setShop_introduction(String shop_introduction) {
                this.shop_introduction = shop_introduction;
            }

            public void setShop_logo(String shop_logo) {
                this.shop_logo = shop_logo;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public void setShop_type(int shop_type) {
                this.shop_type = shop_type;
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

            /**
             * Flat product record with no behavior. Only lrzh and pro_violations_reason are typed
             * Object; every other field has a fixed type, so a JSON value of the wrong kind for
             * it, such as an object where an int is expected, aborts the whole parse with
             * JsonSyntaxException.
             */
            public static class ShopProduct implements Serializable{
                private String bz;
                /**
                 * The id and name are stored side by side with nothing tying them; setting one
                 * does not update the other, and the same holds for industry_id and industry_name.
                 */
                private int class_id;
                private String class_name;
                private String gxsj;
                private int industry_id;
                private String industry_name;
                private String lrsj;
                /**
                 * Typed Object, so Gson picks the runtime class from the JSON: a string becomes
                 * String, a number becomes Double (5 arrives as 5.0), an object becomes a Map, an
                 * array a List, and null stays null.
                 */
                private Object lrzh;
                /**
                 * This, pro_activity_start and pro_launch_time are text with no format checked
                 * here, so any ordering or range test needs parsing by the caller first.
                 */
                private String pro_activity_end;
                private String pro_activity_start;
                private int pro_comment;
                /**
                 * Prices are doubles, so arithmetic on them carries binary rounding: 0.1 + 0.2
                 * gives 0.30000000000000004, which needs rounding before it is shown or compared.
                 */
                private double pro_cost_price;
                private String pro_cover;
                private String pro_describe;
                private int pro_id;
                private String pro_img;
                private int pro_integral;
                /**
                 * An int rather than a boolean, so JSON true or false here makes Gson throw
                 * JsonSyntaxException instead of converting.
                 */
                private int pro_is_video;
                private String pro_launch_time;
                private int pro_limit;
                private int pro_limit_num;
                private String pro_logo;
                private String pro_name;
                private String pro_price_unit;
                private String pro_regimentsize;
                /**
                 * Held apart from pro_cost_price; nothing here checks that either is positive or
                 * how the two relate.
                 */
                private double pro_sale_price;
                private int pro_sales;
                private int pro_sort;
                /**
                 * Int counters such as this one stay 0 when absent, so a missing stock and a stock
                 * of zero read the same.
                 */
                private int pro_stock;
                private int pro_top;
                private int pro_type;
                private String pro_video;
                private int pro_violations;
                /**
                 * Typed Object under the same Gson rules as lrzh; callers need an instanceof check
                 * before any cast.
                 */
                private Object pro_violations_reason;
                private String pro_zhuimg;
                /**
                 * Copied from the JSON as it is; nothing here checks that it equals the id of the
                 * enclosing ShopItem.
                 */
                private int shop_id;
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

                public int getIndustry_id() {
                    return industry_id;
                }

                public String getIndustry_name() {
                    return industry_name;
                }

                public String getLrsj() {
                    return lrsj;
                }

                /**
                 * Returns whatever runtime object Gson produced, possibly null; cast only after
                 * instanceof, since casting a Double to String throws ClassCastException.
                 */
                public Object getLrzh() {
                    return lrzh;
                }

                public String getPro_activity_end() {
                    return pro_activity_end;
                }

                public String getPro_activity_start() {
                    return pro_activity_start;
                }

                public int getPro_comment() {
                    return pro_comment;
                }

                public double getPro_cost_price() {
                    return pro_cost_price;
                }

                public String getPro_cover() {
                    return pro_cover;
                }

                public String getPro_describe() {
                    return pro_describe;
                }

                public int getPro_id() {
                    return pro_id;
                }

                public String getPro_img() {
                    return pro_img;
                }

                public int getPro_integral() {
                    return pro_integral;
                }

                public int getPro_is_video() {
                    return pro_is_video;
                }

                public String getPro_launch_time() {
                    return pro_launch_time;
                }

                public int getPro_limit() {
                    return pro_limit;
                }

                public int getPro_limit_num() {
                    return pro_limit_num;
                }

                public String getPro_logo() {
                    return pro_logo;
                }

                public String getPro_name() {
                    return pro_name;
                }

                public String getPro_price_unit() {
                    return pro_price_unit;
                }

                public String getPro_regimentsize() {
                    return pro_regimentsize;
                }

                public double getPro_sale_price() {
                    return pro_sale_price;
                }

                public int getPro_sales() {
                    return pro_sales;
                }

                public int getPro_sort() {
                    return pro_sort;
                }

                public int getPro_stock() {
                    return pro_stock;
                }

                public int getPro_top() {
                    return pro_top;
                }

                public int getPro_type() {
                    return pro_type;
                }

                public String getPro_video() {
                    return pro_video;
                }

                public int getPro_violations() {
                    return pro_violations;
                }

                public Object getPro_violations_reason() {
                    return pro_violations_reason;
                }

                public String getPro_zhuimg() {
                    return pro_zhuimg;
                }

                public int getShop_id() {
                    return shop_id;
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

                public void setIndustry_id(int industry_id) {
                    this.industry_id = industry_id;
                }

                public void setIndustry_name(String industry_name) {
                    this.industry_name = industry_name;
                }

                public void setLrsj(String lrsj) {
                    this.lrsj = lrsj;
                }

                /**
                 * Accepts any object; Java serialization of the owning response succeeds only if
                 * the value is itself serializable, otherwise it throws NotSerializableException.
                 */
                public void setLrzh(Object lrzh) {
                    this.lrzh = lrzh;
                }

                public void setPro_activity_end(String pro_activity_end) {
                    this.pro_activity_end = pro_activity_end;
                }

                public void setPro_activity_start(String pro_activity_start) {
                    this.pro_activity_start = pro_activity_start;
                }

                public void setPro_comment(int pro_comment) {
                    this.pro_comment = pro_comment;
                }

                public void setPro_cost_price(double pro_cost_price) {
                    this.pro_cost_price = pro_cost_price;
                }

                public void setPro_cover(String pro_cover) {
                    this.pro_cover = pro_cover;
                }

                public void setPro_describe(String pro_describe) {
                    this.pro_describe = pro_describe;
                }

                public void setPro_id(int pro_id) {
                    this.pro_id = pro_id;
                }

                public void setPro_img(String pro_img) {
                    this.pro_img = pro_img;
                }

                public void setPro_integral(int pro_integral) {
                    this.pro_integral = pro_integral;
                }

                public void setPro_is_video(int pro_is_video) {
                    this.pro_is_video = pro_is_video;
                }

                public void setPro_launch_time(String pro_launch_time) {
                    this.pro_launch_time = pro_launch_time;
                }

                public void setPro_limit(int pro_limit) {
                    this.pro_limit = pro_limit;
                }

                public void setPro_limit_num(int pro_limit_num) {
                    this.pro_limit_num = pro_limit_num;
                }

                public void setPro_logo(String pro_logo) {
                    this.pro_logo = pro_logo;
                }

                public void setPro_name(String pro_name) {
                    this.pro_name = pro_name;
                }

                public void setPro_price_unit(String pro_price_unit) {
                    this.pro_price_unit = pro_price_unit;
                }

                public void setPro_regimentsize(String pro_regimentsize) {
                    this.pro_regimentsize = pro_regimentsize;
                }

                public void setPro_sale_price(double pro_sale_price) {
                    this.pro_sale_price = pro_sale_price;
                }

                public void setPro_sales(int pro_sales) {
                    this.pro_sales = pro_sales;
                }

                public void setPro_sort(int pro_sort) {
                    this.pro_sort = pro_sort;
                }

                public void setPro_stock(int pro_stock) {
                    this.pro_stock = pro_stock;
                }

                public void setPro_top(int pro_top) {
                    this.pro_top = pro_top;
                }

                public void setPro_type(int pro_type) {
                    this.pro_type = pro_type;
                }

                public void setPro_video(String pro_video) {
                    this.pro_video = pro_video;
                }

                public void setPro_violations(int pro_violations) {
                    this.pro_violations = pro_violations;
                }

                /**
                 * Same rule as setLrzh: a value that is not serializable makes Java serialization
                 * of the whole response fail.
                 */
                public void setPro_violations_reason(Object pro_violations_reason) {
                    this.pro_violations_reason = pro_violations_reason;
                }

                public void setPro_zhuimg(String pro_zhuimg) {
                    this.pro_zhuimg = pro_zhuimg;
                }

                public void setShop_id(int shop_id) {
                    this.shop_id = shop_id;
                }

                /**
                 * Like every setter here it stores the value without validation, null included.
                 */
                public void setZt(String zt) {
                    this.zt = zt;
                }
            }
        }
    }
}
