/*
 * Pairs one NewsXianBean, held as map, with a list of LiaojiejiaxiangCommentListBean comments.
 * Plain get/set pairs store both references as given, so both stay null until set.
 */
package com.jallano.users.news.beans;

import com.jallano.users.common.bean.BaseBean;

import java.util.List;

public class NewsXianMapBean extends BaseBean<NewsXianMapBean> {

    private List<LiaojiejiaxiangCommentListBean> commentList;
    private NewsXianBean map;

    public List<LiaojiejiaxiangCommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<LiaojiejiaxiangCommentListBean> commentList) {
        this.commentList = commentList;
    }

    public NewsXianBean getMap() {
        return map;
    }

    public void setMap(NewsXianBean map) {
        this.map = map;
    }

    @Override
    public String toString() {
        // Returns an empty string, so printing this object shows neither map nor commentList.
        return "";
    }


}
