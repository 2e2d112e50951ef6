/*
 * A data bean for one category row, filled field by field from JSON. Every value is a string,
 * including the id, and stays null when the JSON lacks it.
 */
package com.tencent.qcloud.ugckit.module.effect.bgm;

/**
 * One music category of the category list (Gson, field names as in the JSON): id, title and icon.
 */
public class TCMusicClassList {
    private String id;
    private String title;
    private String icon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
