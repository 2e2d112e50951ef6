/*
 * Holds the update level and the download address; isUpdate is an int, so a reply without it reads
 * as 0, no update.
 */
package com.jallano.users.common.bean;

/**
 * "data" of login_updateVersion.do as the upgrade check reads it. isUpdate: 0 no update, 1 an
 * optional update, 2 a forced one.
 */
public class UpgradeBean {

    private int isUpdate;
    private String version_url;

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getVersion_url() {
        return version_url;
    }

    public void setVersion_url(String version_url) {
        this.version_url = version_url;
    }
}
