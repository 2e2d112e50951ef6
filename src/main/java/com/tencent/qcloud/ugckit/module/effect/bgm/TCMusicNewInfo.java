/*
 * Holds one background music entry. Its text fields come from the server, either through the
 * setters in TCMusicNewManager.loadMusicList or through Gson matching field names in
 * loadMusicMoreList. It also carries mutable download state that TCMusicNewAdapter reads when it
 * draws the button.
 */
package com.tencent.qcloud.ugckit.module.effect.bgm;

import androidx.annotation.Nullable;

public class TCMusicNewInfo {

    private String title;
    private String geshou;
    private String shichang;
    private String thumb;
    private String ylsc;
    private String class_id;
    private String class_name;
    private String class_cname;
    private String class_icon;

    @Nullable
    public String localPath;

    /**
     * Starts at STATE_UNDOWNLOAD; the code compares it against the constants below.
     */
    public int  status = 1;//状态1未下载 2下载中 3下载完成 4使用中
    /**
     * Shown by the adapter as text with a % sign during STATE_DOWNLOADING.
     */
    public int    progress;      // 下载进度
    public String url;        // 下载路径
    public String name;

    public static final int STATE_UNDOWNLOAD = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_DOWNLOADED = 3;
    public static final int STATE_USED = 4;


    public String getClass_cname() {
        return class_cname;
    }

    public String getClass_icon() {
        return class_icon;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getGeshou() {
        return geshou;
    }

    public String getShichang() {
        return shichang;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getYlsc() {
        return ylsc;
    }

    public void setClass_cname(String class_cname) {
        this.class_cname = class_cname;
    }

    public void setClass_icon(String class_icon) {
        this.class_icon = class_icon;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public void setGeshou(String geshou) {
        this.geshou = geshou;
    }

    public void setShichang(String shichang) {
        this.shichang = shichang;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setYlsc(String ylsc) {
        this.ylsc = ylsc;
    }
}
