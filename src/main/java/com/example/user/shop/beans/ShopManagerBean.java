/*
 * Gathers a shop's ShopMap, a ClassList list, a list of ClassList.ProList entries and three
 * product counts, on a BaseBean subtype with plain accessors.
 */
package com.example.user.shop.beans;

import com.jallano.users.common.bean.BaseBean;

import java.util.List;

public class ShopManagerBean extends BaseBean<ShopManagerBean> {

    /**
     * The three counts have package access, unlike the private lists, so code in this package can
     * write them without the setters. They are stored values, not computed from proList, so
     * allProNum can differ from proList.size().
     */
    int allProNum;
    private List<ClassList> classList;
    private List<ClassList.ProList> proList;
    int shelfProNum;
    private ShopMap shopMap;
    int violationsProNum;

    public int getAllProNum() {
        return allProNum;
    }

    public List<ClassList> getClassList() {
        return classList;
    }

    public List<ClassList.ProList> getProList() {
        return proList;
    }

    public int getShelfProNum() {
        return shelfProNum;
    }

    public ShopMap getShopMap() {
        return shopMap;
    }

    public int getViolationsProNum() {
        return violationsProNum;
    }

    public void setAllProNum(int allProNum) {
        this.allProNum = allProNum;
    }

    public void setClassList(List<ClassList> classList) {
        this.classList = classList;
    }

    public void setProList(List<ClassList.ProList> proList) {
        this.proList = proList;
    }

    public void setShelfProNum(int shelfProNum) {
        this.shelfProNum = shelfProNum;
    }

    public void setShopMap(ShopMap shopMap) {
        this.shopMap = shopMap;
    }

    public void setViolationsProNum(int violationsProNum) {
        this.violationsProNum = violationsProNum;
    }
}
