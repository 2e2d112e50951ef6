/*
 * Gson reads the envelope into BaseResponse and the single video object under data into
 * SuiShouPaiDetailsBean; unlike SuiShouPaiBeanResult, data here is an object, not an array.
 */
package com.jallano.users.news.beans.result;

import com.google.gson.annotations.SerializedName;
import com.jallano.users.common.dao.BaseResponse;
import com.jallano.users.news.beans.SuiShouPaiDetailsBean;

/**
 * Reply of index_getConveniently_takesMap.do, one short video with its comments: {code, info,
 * data:SuiShouPaiDetailsBean}.
 */
public class SuiShouPaiDetailsBeanResult extends BaseResponse {

    /**
     * Binds the JSON key data to this field; the getter returns null when the reply has no data.
     */
    @SerializedName("data")
    private SuiShouPaiDetailsBean suiShouPaiDetailsBean;

    public SuiShouPaiDetailsBean getSuiShouPaiDetailsBean() {
        return suiShouPaiDetailsBean;
    }

    public void setSuiShouPaiDetailsBean(SuiShouPaiDetailsBean suiShouPaiDetailsBean) {
        this.suiShouPaiDetailsBean = suiShouPaiDetailsBean;
    }

    @Override
    public String toString() {
        return "SuiShouPaiDetailsBeanResult{" +
                "code=" + getCode() +
                ", suiShouPaiDetailsBean=" + suiShouPaiDetailsBean +
                '}';
    }
}
