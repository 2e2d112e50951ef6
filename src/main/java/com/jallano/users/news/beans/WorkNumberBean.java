/*
 * Holds packageNum, unPackageNum, checked and unchecked as Strings with plain getters and setters.
 * Since none of them is numeric, callers must parse them, and a null or non-numeric value makes
 * Integer.parseInt throw NumberFormatException.
 */
package com.jallano.users.news.beans;

public class WorkNumberBean {

    private String packageNum;
    private String unPackageNum;
    private String checked;
    private String unchecked;

    public String getChecked() {
        return checked;
    }

    public String getPackageNum() {
        return packageNum;
    }

    public String getUnPackageNum() {
        return unPackageNum;
    }

    public String getUnchecked() {
        return unchecked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public void setPackageNum(String packageNum) {
        this.packageNum = packageNum;
    }

    public void setUnPackageNum(String unPackageNum) {
        this.unPackageNum = unPackageNum;
    }

    public void setUnchecked(String unchecked) {
        this.unchecked = unchecked;
    }
}
