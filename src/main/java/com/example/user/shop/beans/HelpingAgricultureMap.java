/*
 * Pairs one AgricultureMap with a list of CommentList entries, both starting null. The setters
 * keep the given references and the getters return them unchanged, so the list is shared with
 * whoever passed it in.
 */
package com.example.user.shop.beans;

import com.jallano.users.common.bean.BaseBean;

import java.util.List;

public class HelpingAgricultureMap extends BaseBean<HelpingAgricultureMap> {

    private AgricultureMap agricultureMap;
    private List<CommentList> commentList;

    public AgricultureMap getAgricultureMap() {
        return agricultureMap;
    }

    public List<CommentList> getCommentList() {
        return commentList;
    }

    public void setAgricultureMap(AgricultureMap agricultureMap) {
        this.agricultureMap = agricultureMap;
    }

    public void setCommentList(List<CommentList> commentList) {
        this.commentList = commentList;
    }

}
