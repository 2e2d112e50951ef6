/*
 * Plain holder of a WeChat user profile, with one getter and setter per field and no logic.
 * BindWxBean and WxLoginBean extend it, so a field added here also becomes part of both request
 * bodies.
 */
package com.jallano.users.person.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of WeChat's sns/userinfo. Serializable because it travels as the "wxUserInfo" extra from
 * the login screen to the bind-phone screens. Field names are WeChat's JSON keys.
 */
public class WXUserInfo implements Serializable {

    private String openid;
    private String nickname;
    /**
     * 1 male, 2 female, 0 unknown.
     */
    private int sex;
    private String language;
    private String city;
    private String province;
    private String country;
    /**
     * The avatar image URL exactly as WeChat sends it, not checked or loaded here.
     */
    private String headimgurl;
    /**
     * Stays null when the reply has no privilege key, so code that walks it must check for null
     * first.
     */
    private List<String> privilege;
    /**
     * Null when the reply carries no unionid; nothing here fills it in.
     */
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public List<String> getPrivilege() {
        return privilege;
    }

    public void setPrivilege(List<String> privilege) {
        this.privilege = privilege;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
