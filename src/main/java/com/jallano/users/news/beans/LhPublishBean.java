/*
 * Gson fills this bean from the job-offer publish reply; it has only getters and setters, and the
 * caller checks code before taking recruit_id from data.
 */
package com.jallano.users.news.beans;

/**
 * Reply of index_addAround_recruit.do (publish a job offer): code ("200" on success), info and
 * data.recruit_id, the id of the new offer.
 */
public class LhPublishBean {

    /**
     * Held as text, so the success test is "200".equals(code), not a number comparison.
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
         * Null when the reply's data has no recruit_id key; an empty string is kept as given.
         */
        private String recruit_id;

        public String getRecruit_id() {
            return recruit_id;
        }

        public void setRecruit_id(String recruit_id) {
            this.recruit_id = recruit_id;
        }
    }
}
