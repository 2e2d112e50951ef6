/*
 * Holds one agriculture record with more fields than the list form. It adds freight and
 * distribution values, a sales count, the agriculture_user_name, agriculture_user_phone and
 * agriculture_user_addr strings, and a user phone. Every accessor simply reads or writes its own
 * field with no validation or derivation, and no method depends on another being called first.
 * Three fields, the launch time, gxsj and lrzh, are typed Object, so they accept any value and
 * callers must check its runtime type before using it. The class extends BaseBean parameterised
 * with itself, and nothing here overrides or calls the parent.
 */
package com.example.user.shop.beans;

import com.jallano.users.common.bean.BaseBean;

public class AgricultureMap extends BaseBean<AgricultureMap> {

    /**
     * Ints and doubles start at 0 and references at null. A record whose data never arrived
     * therefore looks like id 0 with zero price and freight, not like an error.
     */
    private int agriculture_id;
    private int agriculture_top;
    private int agriculture_stock;
    /**
     * agriculture_sales is independent of agriculture_stock, and no setter changes one when the
     * other is set.
     */
    private int agriculture_sales;
    private String agriculture_name;
    private String agriculture_logo;
    private int agriculture_sort;
    private String agriculture_img;
    private String agriculture_describe;
    /**
     * This field is typed Object rather than String. A caller reading it as text must check with
     * instanceof before casting, because casting a Long to String throws ClassCastException at
     * runtime.
     */
    private Object agriculture_launch_time;
    /**
     * gxsj is also Object and follows the same cast rule. Its getter and setter pass the value
     * through untouched, whatever its type.
     */
    private Object gxsj;
    private String user_nickname;
    private String user_img;
    private int user_id;
    private String bz;
    private Object lrzh;
    /**
     * Freight and sale price are separate doubles that nothing here adds together. A price of 12.5
     * and freight of 3.0 give a total of 15.5 only if the caller sums them.
     */
    private double agriculture_freight;
    /**
     * Kept as a plain int with no range check, so any value, including a negative one, is stored
     * and returned as given.
     */
    private int agriculture_distribution;
    private double agriculture_sale_price;
    private String agriculture_address;
    private String agriculture_address_lon;
    /**
     * Coordinates are strings and must be parsed before numeric use. A null or malformed value
     * only shows up as an error in the caller that parses it.
     */
    private String agriculture_address_lat;
    /**
     * The three agriculture_user_ strings are stored separately from user_nickname and user_phone,
     * so the two name and phone pairs can differ and nothing reconciles them.
     */
    private String agriculture_user_name;
    private String agriculture_user_phone;
    private String agriculture_user_addr;
    private String agriculture_price_unit;
    private String zt;
    private String lrsj;
    private String user_phone;

    public String getAgriculture_address() {
        return agriculture_address;
    }

    public String getAgriculture_address_lat() {
        return agriculture_address_lat;
    }

    public String getAgriculture_address_lon() {
        return agriculture_address_lon;
    }

    public String getAgriculture_describe() {
        return agriculture_describe;
    }

    public int getAgriculture_distribution() {
        return agriculture_distribution;
    }

    public double getAgriculture_freight() {
        return agriculture_freight;
    }

    public int getAgriculture_id() {
        return agriculture_id;
    }

    public String getAgriculture_img() {
        return agriculture_img;
    }

    /**
     * Returns the stored reference as is. Callers receive an Object and must narrow it themselves.
     */
    public Object getAgriculture_launch_time() {
        return agriculture_launch_time;
    }

    public String getAgriculture_logo() {
        return agriculture_logo;
    }

    public String getAgriculture_name() {
        return agriculture_name;
    }

    public String getAgriculture_price_unit() {
        return agriculture_price_unit;
    }

    public double getAgriculture_sale_price() {
        return agriculture_sale_price;
    }

    public int getAgriculture_sales() {
        return agriculture_sales;
    }

    public int getAgriculture_sort() {
        return agriculture_sort;
    }

    public int getAgriculture_stock() {
        return agriculture_stock;
    }

    public int getAgriculture_top() {
        return agriculture_top;
    }

    public String getAgriculture_user_addr() {
        return agriculture_user_addr;
    }

    public String getAgriculture_user_name() {
        return agriculture_user_name;
    }

    public String getAgriculture_user_phone() {
        return agriculture_user_phone;
    }

    public String getBz() {
        return bz;
    }

    public Object getGxsj() {
        return gxsj;
    }

    public String getLrsj() {
        return lrsj;
    }

    public Object getLrzh() {
        return lrzh;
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

    public String getUser_phone() {
        return user_phone;
    }

    public String getZt() {
        return zt;
    }

    public void setAgriculture_address(String agriculture_address) {
        this.agriculture_address = agriculture_address;
    }

    public void setAgriculture_address_lat(String agriculture_address_lat) {
        this.agriculture_address_lat = agriculture_address_lat;
    }

    public void setAgriculture_address_lon(String agriculture_address_lon) {
        this.agriculture_address_lon = agriculture_address_lon;
    }

    public void setAgriculture_describe(String agriculture_describe) {
        this.agriculture_describe = agriculture_describe;
    }

    public void setAgriculture_distribution(int agriculture_distribution) {
        this.agriculture_distribution = agriculture_distribution;
    }

    public void setAgriculture_freight(double agriculture_freight) {
        this.agriculture_freight = agriculture_freight;
    }

    public void setAgriculture_id(int agriculture_id) {
        this.agriculture_id = agriculture_id;
    }

    public void setAgriculture_img(String agriculture_img) {
        this.agriculture_img = agriculture_img;
    }

    public void setAgriculture_launch_time(Object agriculture_launch_time) {
        this.agriculture_launch_time = agriculture_launch_time;
    }

    public void setAgriculture_logo(String agriculture_logo) {
        this.agriculture_logo = agriculture_logo;
    }

    public void setAgriculture_name(String agriculture_name) {
        this.agriculture_name = agriculture_name;
    }

    public void setAgriculture_price_unit(String agriculture_price_unit) {
        this.agriculture_price_unit = agriculture_price_unit;
    }

    public void setAgriculture_sale_price(double agriculture_sale_price) {
        this.agriculture_sale_price = agriculture_sale_price;
    }

    public void setAgriculture_sales(int agriculture_sales) {
        this.agriculture_sales = agriculture_sales;
    }

    public void setAgriculture_sort(int agriculture_sort) {
        this.agriculture_sort = agriculture_sort;
    }

    public void setAgriculture_stock(int agriculture_stock) {
        this.agriculture_stock = agriculture_stock;
    }

    public void setAgriculture_top(int agriculture_top) {
        this.agriculture_top = agriculture_top;
    }

    public void setAgriculture_user_addr(String agriculture_user_addr) {
        this.agriculture_user_addr = agriculture_user_addr;
    }

    public void setAgriculture_user_name(String agriculture_user_name) {
        this.agriculture_user_name = agriculture_user_name;
    }

    public void setAgriculture_user_phone(String agriculture_user_phone) {
        this.agriculture_user_phone = agriculture_user_phone;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setGxsj(Object gxsj) {
        this.gxsj = gxsj;
    }

    public void setLrsj(String lrsj) {
        this.lrsj = lrsj;
    }

    public void setLrzh(Object lrzh) {
        this.lrzh = lrzh;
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

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }
}
