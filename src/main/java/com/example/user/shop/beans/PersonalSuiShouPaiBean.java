/*
 * Wraps one page of SuiShouPaiBean items together with its page number and the boolean arrive,
 * which introspection exposes as the property arrive because its getter uses the is prefix.
 */
package com.example.user.shop.beans;

import com.jallano.users.common.bean.BaseBean;
import com.jallano.users.news.beans.SuiShouPaiBean;

import java.util.List;

public class PersonalSuiShouPaiBean extends BaseBean<PersonalSuiShouPaiBean> {
    /**
     * datas stays null until setDatas runs; the list reference is stored and returned as is, so
     * changes made through it show up in this bean.
     */
    private List<SuiShouPaiBean> datas;
    private boolean arrive;
    private int page;

    public List<SuiShouPaiBean> getDatas() {
        return datas;
    }

    public int getPage() {
        return page;
    }

    public boolean isArrive() {
        return arrive;
    }

    public void setArrive(boolean arrive) {
        this.arrive = arrive;
    }

    public void setDatas(List<SuiShouPaiBean> datas) {
        this.datas = datas;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
