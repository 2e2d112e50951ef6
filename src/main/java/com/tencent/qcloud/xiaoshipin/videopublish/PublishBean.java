/*
 * Plain mutable holder with a getter and setter for each field. Every field stays null until set,
 * so data or takes_id may be null when a reply lacks them.
 */
package com.tencent.qcloud.xiaoshipin.videopublish;

/**
 * Reply of index_addConveniently_takes.do: {code, info, data:{takes_id}}, the id of the new post.
 */
public class PublishBean {

    private String code;
    private String info;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested static class, so it can be created without a PublishBean instance; its one field uses
     * the same snake_case name as the reply's key.
     */
    public static class DataBean {

        private String takes_id;

        public String getTakes_id() {
            return takes_id;
        }

        public void setTakes_id(String takes_id) {
            this.takes_id = takes_id;
        }
    }
}
