/*
 * Holds fan and follow lists of MyFanFollowBean, each with its own count, in a Serializable holder
 * with plain accessors.
 */
package com.example.user.shop.beans;

import com.example.user.shop.adapter.bean.MyFanFollowBean;

import java.io.Serializable;
import java.util.List;

public class SelectUserFollowBean implements Serializable {

    private List<MyFanFollowBean> fans;
    /**
     * Counts are stored apart from the lists, and nothing keeps fansCount equal to fans.size(). A
     * count of 5 beside a list of 2 entries, or beside a null list, is accepted as is.
     */
    private int fansCount;
    private List<MyFanFollowBean> follow;
    private int followCount;

    public List<MyFanFollowBean> getFans() {
        return fans;
    }

    public int getFansCount() {
        return fansCount;
    }

    public List<MyFanFollowBean> getFollow() {
        return follow;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFans(List<MyFanFollowBean> fans) {
        this.fans = fans;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setFollow(List<MyFanFollowBean> follow) {
        this.follow = follow;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }
}
