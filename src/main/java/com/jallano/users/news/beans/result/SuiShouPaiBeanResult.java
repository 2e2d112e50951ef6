/*
 * Gson fills code and info from BaseResponse and the video list from the data key; the list is
 * null when data is absent.
 */
package com.jallano.users.news.beans.result;

import com.google.gson.annotations.SerializedName;
import com.jallano.users.common.dao.BaseResponse;
import com.jallano.users.news.beans.SuiShouPaiBean;

import java.util.List;

/**
 * Reply of index_getTakesList.do (the short videos): {code, info, data:[SuiShouPaiBean]}.
 */
public class SuiShouPaiBeanResult extends BaseResponse {

    @SerializedName("data")
    private List<SuiShouPaiBean> suiShouPaiBeanList;

    public List<SuiShouPaiBean> getSuiShouPaiBeanList() {
        return suiShouPaiBeanList;
    }

    public void setSuiShouPaiBeanList(List<SuiShouPaiBean> suiShouPaiBeanList) {
        this.suiShouPaiBeanList = suiShouPaiBeanList;
    }

    /**
     * Leaves info out, printing only code and the list, each entry through its own toString.
     */
    @Override
    public String toString() {
        return "SuiShouPaiBeanResult{" +
                "code=" + getCode() +
                ", suiShouPaiBeanList=" + suiShouPaiBeanList +
                '}';
    }
}
