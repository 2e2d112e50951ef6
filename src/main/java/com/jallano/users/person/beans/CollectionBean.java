/*
 * Plain mutable record of one collected item as a list row needs it: the item's name, logo,
 * content, type and price, the collection's two ids, the user's nickname, and the lrsj and type
 * strings. Nothing is computed or checked; each setter stores its argument and each getter returns
 * it. The two ints read 0 until set and every String reads null until set.
 */
package com.jallano.users.person.beans;

public class CollectionBean {

    private String affairs_content;
    private String affairs_logo;
    private String affairs_name;
    /**
     * Price is kept as text, so no rounding happens here and any arithmetic needs parsing first; a
     * value that is not a number only fails at that later parse.
     */
    private String affairs_sale_price;
    private String affairs_type;
    /**
     * A value of 0 here cannot be told apart from an id that was never set.
     */
    private int collection_id;
    private int collection_type_id;
    private String lrsj;
    private String type;
    private String user_nickname;

    public String getAffairs_content() {
        return affairs_content;
    }

    public void setAffairs_content(String affairs_content) {
        this.affairs_content = affairs_content;
    }

    public String getAffairs_logo() {
        return affairs_logo;
    }

    public void setAffairs_logo(String affairs_logo) {
        this.affairs_logo = affairs_logo;
    }

    public String getAffairs_name() {
        return affairs_name;
    }

    public void setAffairs_name(String affairs_name) {
        this.affairs_name = affairs_name;
    }

    public String getAffairs_sale_price() {
        return affairs_sale_price;
    }

    public void setAffairs_sale_price(String affairs_sale_price) {
        this.affairs_sale_price = affairs_sale_price;
    }

    public String getAffairs_type() {
        return affairs_type;
    }

    public void setAffairs_type(String affairs_type) {
        this.affairs_type = affairs_type;
    }

    public int getCollection_id() {
        return collection_id;
    }

    public void setCollection_id(int collection_id) {
        this.collection_id = collection_id;
    }

    public int getCollection_type_id() {
        return collection_type_id;
    }

    public void setCollection_type_id(int collection_type_id) {
        this.collection_type_id = collection_type_id;
    }

    public String getLrsj() {
        return lrsj;
    }

    public void setLrsj(String lrsj) {
        this.lrsj = lrsj;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }
}
