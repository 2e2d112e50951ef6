/*
 * Response wrapper into which Gson maps the JSON "data" array as a list of WorkBean, next to
 * BaseResponse's fields. toString prints that list using each WorkBean's own toString, or prints
 * null when "data" was missing.
 */
package com.jallano.users.person.beans.result;

import com.google.gson.annotations.SerializedName;
import com.jallano.users.common.dao.BaseResponse;
import com.jallano.users.person.beans.WorkBean;

import java.util.List;

public class WorkBeanResult extends BaseResponse {

    @SerializedName("data")
    private List<WorkBean> workBeanList;

    public List<WorkBean> getWorkBeanList() {
        return workBeanList;
    }

    public void setWorkBeanList(List<WorkBean> workBeanList) {
        this.workBeanList = workBeanList;
    }

    @Override
    public String toString() {
        return "WorkBeanResult{" +
                "workBeanList=" + workBeanList +
                '}';
    }
}
