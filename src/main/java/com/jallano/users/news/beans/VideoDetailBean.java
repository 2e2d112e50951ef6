/*
 * Gson reads the video detail reply into this nested shape, so the video is reached as
 * getData().getTakesMap(), each step null when its key is missing.
 */
package com.jallano.users.news.beans;

/**
 * Reply of index_getConveniently_takesMap.do: {code, info, data:{takesMap}}. takesMap is the video
 * with its comment count (affairs_comments) and its comments (commentList).
 */
public class VideoDetailBean {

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
         * Same type as each entry of VideoListBean's data, so a detail and a list entry share one
         * bean.
         */
        private SuiShouPaiBean takesMap;

        public SuiShouPaiBean getTakesMap() {
            return takesMap;
        }

        public void setTakesMap(SuiShouPaiBean takesMap) {
            this.takesMap = takesMap;
        }
    }
}
