/*
 * Pairs one NewsXiangBean, held as map, with a comment list of the same
 * LiaojiejiaxiangCommentListBean type that NewsXianMapBean uses. Both fields stay null until set.
 */
package com.jallano.users.news.beans;

import com.jallano.users.common.bean.BaseBean;

import java.util.List;

/**
 * Declares no toString of its own, unlike NewsXianMapBean.
 */
public class NewsXiangMapBean extends BaseBean<NewsXiangMapBean> {

    private NewsXiangBean map;
    private List<LiaojiejiaxiangCommentListBean> commentList;

    public NewsXiangBean getMap() {
        return map;
    }

    public void setMap(NewsXiangBean map) {
        this.map = map;
    }

    public List<LiaojiejiaxiangCommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<LiaojiejiaxiangCommentListBean> commentList) {
        this.commentList = commentList;
    }


}
