/*
 * Carries one class's id, name and public flag as the reply gave them; only the flag has no
 * setter, so it can only be read after parsing.
 */
package com.jallano.users.common.bean;

import java.io.Serializable;

/**
 * A goods class of the user's shop (pro_getShop_pro_class.do). Serializable because the chosen
 * class travels whole as the "result" extra of SelectGoodsClassifyActivity.
 */
public class GoodsClassifyBean implements Serializable {

    private int class_id;
    private String class_name;
    /**
     * 1 for the public (default) class, which the publish screens preselect; else 0.
     */
    private int is_public_class;

    public int getClass_id() {
        return class_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    /**
     * An int, so a reply without the field reads as 0 and the class is not treated as the public
     * one.
     */
    public int getIs_public_class() {
        return is_public_class;
    }
}
