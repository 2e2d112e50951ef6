/*
 * Carries one home-feed card from the JSON reply into Intents as a Parcelable. The parser fills id
 * through address_lat. width, height and subtype start at 0, 0 and null, and ImageService sets
 * them later. writeToParcel and the Parcel constructor must stay in lockstep, because a Parcel
 * stores no field names and values are read back purely by position.
 */
package com.jallano.users.Bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One card of the home feed (index_getIndexBelow.do). type: "0" and "1" goods, "2" idle item,
 * "3" job, "4" no detail screen. logowidth and logoheight are integer strings, the logo's pixel
 * size. width, height and subtype are not sent by the server: ImageService fills them in after
 * loading the logo. Parcelable so a list can travel in an Intent to ImageService.
 */
public class HomeBottomBean implements Parcelable {

    /**
     * Numeric id; 0 when the reply leaves it out.
     */
    private int id;
    private String type;
    private String affairs_name;
    private String affairs_price;
    private String affairs_logo;
    /**
     * Pixel size held as text, e.g. "640". A reader that parses it as an int must first rule out
     * null and "", which do not parse.
     */
    private String logowidth;
    private String logoheight;
    private String user_id;
    private String user_nickname;
    private String user_img;
    private String address_lon;
    private String address_lat;
    /**
     * Stays 0 until ImageService sets it; it is not part of the server reply.
     */
    private int width;
    private int height;
    private String subtype;

    public HomeBottomBean() {
    }

    /**
     * Reads the 15 values in exactly the order writeToParcel wrote them: one int, eleven strings,
     * two ints, then one string. A new field must take the same position in both methods, or every
     * later value lands in the wrong field.
     */
    protected HomeBottomBean(Parcel in) {
        id = in.readInt();
        type = in.readString();
        affairs_name = in.readString();
        affairs_price = in.readString();
        affairs_logo = in.readString();
        logowidth = in.readString();
        logoheight = in.readString();
        user_id = in.readString();
        user_nickname = in.readString();
        user_img = in.readString();
        address_lon = in.readString();
        address_lat = in.readString();
        width = in.readInt();
        height = in.readInt();
        subtype = in.readString();
    }

    /**
     * Also writes the fields ImageService computed, so a measured card keeps its size through the
     * round trip. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(type);
        dest.writeString(affairs_name);
        dest.writeString(affairs_price);
        dest.writeString(affairs_logo);
        dest.writeString(logowidth);
        dest.writeString(logoheight);
        dest.writeString(user_id);
        dest.writeString(user_nickname);
        dest.writeString(user_img);
        dest.writeString(address_lon);
        dest.writeString(address_lat);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(subtype);
    }

    @Override
    public int describeContents() {
        // 0 because the bean holds no file descriptors.
        return 0;
    }

    /**
     * Android finds the factory for a Parcelable through a public static field that must be named
     * CREATOR.
     */
    public static final Creator<HomeBottomBean> CREATOR = new Creator<HomeBottomBean>() {
        @Override
        public HomeBottomBean createFromParcel(Parcel in) {
            return new HomeBottomBean(in);
        }

        @Override
        public HomeBottomBean[] newArray(int size) {
            // Returns an array of nulls; the unparcelling code fills the slots.
            return new HomeBottomBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAffairs_name() {
        return affairs_name;
    }

    public void setAffairs_name(String affairs_name) {
        this.affairs_name = affairs_name;
    }

    public String getAffairs_price() {
        return affairs_price;
    }

    public void setAffairs_price(String affairs_price) {
        this.affairs_price = affairs_price;
    }

    public String getAffairs_logo() {
        return affairs_logo;
    }

    public void setAffairs_logo(String affairs_logo) {
        this.affairs_logo = affairs_logo;
    }

    public String getLogowidth() {
        return logowidth;
    }

    public void setLogowidth(String logowidth) {
        this.logowidth = logowidth;
    }

    public String getLogoheight() {
        return logoheight;
    }

    public void setLogoheight(String logoheight) {
        this.logoheight = logoheight;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getAddress_lon() {
        return address_lon;
    }

    public void setAddress_lon(String address_lon) {
        this.address_lon = address_lon;
    }

    public String getAddress_lat() {
        return address_lat;
    }

    public void setAddress_lat(String address_lat) {
        this.address_lat = address_lat;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }
}
