/*
 * Pairs a filter choice's id with the text shown for it; both are plain strings with no checks,
 * null until set, and the id is kept as text rather than as a number.
 */
package com.jallano.users.common.bean;

/**
 * One choice of the order filter popup (OrderScreenPopup): its id ("1" to "4" for all, one, two
 * and three months) and the text a TimeSelectAdapter row shows.
 */
public class ScreenInfoBean {

    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
