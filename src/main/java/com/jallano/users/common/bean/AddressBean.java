/*
 * Holds a place's values: all six fields are set once in the constructor and never changed.
 * Province has no getter, so it can be passed in but not read back from outside.
 */
package com.jallano.users.common.bean;

/**
 * A place listed on the map picker: its coordinates, city and province, a secondary line (country:
 * the street or the POI's snippet) and the main line (address: the POI's name or the formatted
 * address).
 */
public class AddressBean {

    private double lat;
    private double lon;
    private String city;
    private String country;
    private String province;
    private String address;

    /**
     * Latitude comes before longitude; swapping them places the point elsewhere without any error.
     */
    public AddressBean(double lat, double lon, String city, String country, String province, String address) {
        this.lat = lat;
        this.lon = lon;
        this.city = city;
        this.country = country;
        this.province = province;
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getAddress() {
        return address;
    }
}
