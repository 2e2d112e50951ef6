/*
 * Three nested holders follow the reply's nesting: TopicBean wraps the envelope, DataBean the list
 * and DataListBean one topic. Each field is null until set, so reaching a topic name goes through
 * getData(), then getDataList(), then each element, and any step may be null.
 */
package com.tencent.qcloud.xiaoshipin.videopublish;

import java.util.List;

/**
 * Reply of index_findRecommendSpeakTalkList.do: {code, info, data:{dataList:[{id, talk_name}]}},
 * the recommended topics.
 */
public class TopicBean {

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

    public static class DataBean {

        /**
         * The getter returns the stored list itself, so changes made through it reach this bean;
         * null until set.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * Both id and talk_name are kept as strings, named exactly like the reply's keys.
         */
        public static class DataListBean {

            private String id;
            private String talk_name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTalk_name() {
                return talk_name;
            }

            public void setTalk_name(String talk_name) {
                this.talk_name = talk_name;
            }
        }
    }
}
