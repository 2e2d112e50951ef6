/*
 * Groups a shop's ShopMap with a list of ClassList entries and a list of CommentList entries, as
 * plain accessors on a BaseBean subtype. Each reference reads null until its setter runs, and the
 * setters store the references without copying them.
 */
package com.example.user.shop.beans;

import com.jallano.users.common.bean.BaseBean;

import java.util.List;

public class ShopDetailBean extends BaseBean<ShopDetailBean> {

    private List<ClassList> classList;
    private List<CommentList> commentList;
    private ShopMap shopMap;

    public List<ClassList> getClassList() {
        return classList;
    }

    public List<CommentList> getCommentList() {
        return commentList;
    }

    public ShopMap getShopMap() {
        return shopMap;
    }

    public void setClassList(List<ClassList> classList) {
        this.classList = classList;
    }

    public void setCommentList(List<CommentList> commentList) {
        this.commentList = commentList;
    }

    public void setShopMap(ShopMap shopMap) {
        this.shopMap = shopMap;
    }


}
