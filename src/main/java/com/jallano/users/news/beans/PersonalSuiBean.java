/*
 * Wraps a list of SuiShouPaiBean items on top of BaseResponse, with Gson binding the JSON key
 * "data" to that list.
 */
package com.jallano.users.news.beans;

import com.google.gson.annotations.SerializedName;
import com.jallano.users.common.dao.BaseResponse;

import java.util.ArrayList;

public class PersonalSuiBean extends BaseResponse {

    @SerializedName("data")
    private ArrayList<SuiShouPaiBean> suiShouPaiBeanList;

    public ArrayList<SuiShouPaiBean> getSuiShouPaiBeanList() {
        return suiShouPaiBeanList;
    }

    public void setSuiShouPaiBeanList(ArrayList<SuiShouPaiBean> suiShouPaiBeanList) {
        this.suiShouPaiBeanList = suiShouPaiBeanList;
    }

    /**
     * Prints under the label SuiShouPaiBeanResult and shows only the list, without calling
     * super.toString().
     */
    @Override
    public String toString() {
        return "SuiShouPaiBeanResult{" +
                "suiShouPaiBeanList=" + suiShouPaiBeanList +
                '}';
    }

}
