/*
 * Plain data holder that a JSON parser fills field by field; nothing here checks or converts the
 * values. Any field the reply omits stays null, data included. A reader therefore tests code, then
 * tests data for null, before calling getAgriculture_id.
 */
package com.example.user.shop.beans;

/**
 * Reply of index_addAround_helping_agriculture.do (publish farm produce): code ("200" on success),
 * info and data.agriculture_id, the id of the new offer.
 */
public class ZnPulishBean {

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

    /**
     * Null when the reply has no data object; callers read it only after code "200".
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The id of the record the request created or changed. Ids are read as text (Gson turns a
     * JSON number into its decimal text), because the callers pass them on as String extras.
     */
    public static class DataBean {

        /**
         * The only field DataBean reads. It is null when the reply's data object carries no
         * agriculture_id.
         */
        private String agriculture_id;

        public String getAgriculture_id() {
            return agriculture_id;
        }

        public void setAgriculture_id(String agriculture_id) {
            this.agriculture_id = agriculture_id;
        }
    }
}
