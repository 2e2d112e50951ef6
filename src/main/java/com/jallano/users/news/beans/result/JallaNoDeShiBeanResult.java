/*
 * Gson fills the inherited code and info and, through the data key, the list of affairs; toString
 * prints code and the list but not info.
 */
package com.jallano.users.news.beans.result;

import com.google.gson.annotations.SerializedName;
import com.jallano.users.common.dao.BaseResponse;
import com.jallano.users.news.beans.JallaNoDeShiBean;

import java.util.List;

/**
 * Reply of index_getTypeList.do and index_addAround_affairs.do, the local affairs: {code, info,
 * data:[JallaNoDeShiBean]}.
 */
public class JallaNoDeShiBeanResult extends BaseResponse {

    /**
     * The JSON key is data while the Java name differs, so this annotation binds them; renaming
     * the field leaves parsing as it is, changing the key does not.
     */
    @SerializedName("data")
    private List<JallaNoDeShiBean> jallaNoDeShiBeanList;

    public List<JallaNoDeShiBean> getJallaNoDeShiBeanList() {
        return jallaNoDeShiBeanList;
    }

    public void setJallaNoDeShiBeanList(List<JallaNoDeShiBean> jallaNoDeShiBeanList) {
        this.jallaNoDeShiBeanList = jallaNoDeShiBeanList;
    }

    @Override
    public String toString() {
        return "JallaNoDeShiBeanResult{" +
                "code=" + getCode() +
                ", jallaNoDeShiBeanList=" + jallaNoDeShiBeanList +
                '}';
    }
}
