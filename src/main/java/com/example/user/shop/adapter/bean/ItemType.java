/*
 * Defines the integer item codes, 0 through 6 with no repeats, that BaseItemBean subclasses return
 * from getItemType.
 */
package com.example.user.shop.adapter.bean;

public class ItemType {
    public static final int TYPE_CLASSIFY_TITLE=0;
    public static final int TYPE_GOODS=1;
    public static final int TYPE_DIAN_CLASSIFY_LIST=2;
    public static final int TYPE_DIAN_CLASSIFY=3;
    public static final int TYPE_BANNER=4;
    public static final int TYPE_DIAN=5;
    public static final int TYPE_ZH_GOODS=6;
}
