/*
 * Data holder for one music category: its display names, icon, id and the TCMusicNewInfo items in
 * it, read and written only through getters and setters.
 */
package com.tencent.qcloud.ugckit.module.effect.bgm;

import java.util.List;

public class TCMusicClassNewInfo {

    private String class_cname;
    private String class_icon;
    private String class_id;
    private String class_name;
    /**
     * The field is named List, like the type java.util.List; Java tells them apart by context, so
     * List<...> in a declaration is the type and List in an expression is the field.
     */
    private List<TCMusicNewInfo> List;

    public String getClass_cname() {
        return class_cname;
    }

    public void setClass_cname(String class_cname) {
        this.class_cname = class_cname;
    }

    public String getClass_icon() {
        return class_icon;
    }

    public void setClass_icon(String class_icon) {
        this.class_icon = class_icon;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public List<com.tencent.qcloud.ugckit.module.effect.bgm.TCMusicNewInfo> getList() {
        return List;
    }

    public void setList(List<com.tencent.qcloud.ugckit.module.effect.bgm.TCMusicNewInfo> list) {
        this.List = list;
    }
}
