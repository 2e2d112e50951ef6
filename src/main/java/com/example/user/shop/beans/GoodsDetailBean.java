/*
 * Holds a ProMap and a list of CommentList entries, both starting null. Both fields have package
 * access, so code in the same package can read or replace them without the accessors.
 */
package com.example.user.shop.beans;

import com.jallano.users.common.bean.BaseBean;

import java.util.List;

public class GoodsDetailBean extends BaseBean<GoodsDetailBean> implements IBaseBean {

    List<CommentList> commentList;
    ProMap proMap;

    public List<CommentList> getCommentList() {
        return commentList;
    }

    public ProMap getProMap() {
        return proMap;
    }

    public void setCommentList(List<CommentList> commentList) {
        this.commentList = commentList;
    }

    public void setProMap(ProMap proMap) {
        this.proMap = proMap;
    }

}
