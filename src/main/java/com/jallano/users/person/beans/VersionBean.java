/*
 * Holds the four values of a version record with plain accessors; unlike most beans here it
 * extends no base class and implements no interface.
 */
package com.jallano.users.person.beans;

public class VersionBean {

    private String bz;
    /**
     * An int, so an unset flag reads 0.
     */
    private int isUpdate;
    private String version_num;
    private String version_url;

    public String getBz() {
        return bz;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getVersion_num() {
        return version_num;
    }

    public String getVersion_url() {
        return version_url;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setVersion_num(String version_num) {
        this.version_num = version_num;
    }

    public void setVersion_url(String version_url) {
        this.version_url = version_url;
    }
}
