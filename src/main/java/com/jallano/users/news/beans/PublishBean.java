/*
 * One reply type serves several endpoints: publishing an affair and editing any of four record
 * types share code, info and a data object with one id field per record type. Only the field
 * matching the request is sent, and Gson leaves the others null because their keys are absent.
 */
package com.jallano.users.news.beans;

/**
 * Reply of the publish and edit endpoints: code ("200" on success), info (the message to show)
 * and data with the id of the record. index_addAround_affairs.do fills affairs_id;
 * index_updateTypeData.do (data_type 2 affair, 3 idle item, 4 recruit, 5 farm produce) fills the id
 * field of the edited type.
 */
public class PublishBean {

    /**
     * Held as text, so success is tested as "200".equals(getCode()).
     */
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
         * Set after publishing an affair, or after an edit with data_type 2; read as text even
         * when the server sends a number.
         */
        private String affairs_id;

        private String unused_id;

        /**
         * Uses the same JSON key as LhPublishBean's recruit_id, so both beans read a recruit id
         * from the same place in a reply.
         */
        private String recruit_id;

        private String agriculture_id;

        public String getAffairs_id() {
            return affairs_id;
        }

        public void setAffairs_id(String affairs_id) {
            this.affairs_id = affairs_id;
        }

        public String getUnused_id() {
            return unused_id;
        }

        public void setUnused_id(String unused_id) {
            this.unused_id = unused_id;
        }

        public String getRecruit_id() {
            return recruit_id;
        }

        public void setRecruit_id(String recruit_id) {
            this.recruit_id = recruit_id;
        }

        public String getAgriculture_id() {
            return agriculture_id;
        }

        public void setAgriculture_id(String agriculture_id) {
            this.agriculture_id = agriculture_id;
        }
    }
}
