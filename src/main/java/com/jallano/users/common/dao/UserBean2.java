/*
 * A driver user held as plain fields, each matching a column of the SQLite table driver_user with
 * the same name. save() copies every field into a new row through the shared DbHelper database,
 * and findByPhone builds an instance back from the first row whose phone matches. Both methods
 * list the column names by hand, so renaming or adding a field means changing save(), findByPhone
 * and toString together. The getters and setters only read and write the fields, with no checks.
 */
package com.jallano.users.common.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jallano.users.common.n.DbHelper;

/**
 * 用户信息表
 */
public class UserBean2 {

    private String idCard;

    private String nickName;

    /**
     * Boxed so save() can write SQL NULL. findByPhone reads it with getLong, which returns a
     * primitive, so a row read back never yields null here.
     */
    private Long driveLicenceEnd;

    private int sex;

    private String avatar;

    private String sessionId;

    private Long driveLicenceStart;

    private String realName;

    private int companyId;

    private String password;

    /**
     * Stored and read as a plain int. findByPhone returns a matching row whatever this value is.
     */
    private int isDeleted;

    private String phone;

    private Long driveLicenceLicensingTime;

    /**
     * save() puts this value into the id column itself, so the row gets whatever id the bean holds
     * (0 if never set).
     */
    private int id;

    private String businessType;

    private Long updated;

    private int status;

    public void setDriveLicenceEnd(Long driveLicenceEnd) {
        this.driveLicenceEnd = driveLicenceEnd;
    }

    public void setDriveLicenceLicensingTime(Long driveLicenceLicensingTime) {
        this.driveLicenceLicensingTime = driveLicenceLicensingTime;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPassword(String password) {
        this.password = password;
    }


    public Long getDriveLicenceStart() {
        return driveLicenceStart;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public Long getUpdated() {
        return updated;
    }


    /**
     * Builds ContentValues with all 17 fields under their column names and inserts them as one new
     * row. Returns true when the insert succeeds. SQLiteDatabase.insert reports failure as -1, for
     * example when a constraint rejects the row.
     */
    public boolean save() {
        SQLiteDatabase db = DbHelper.getInstance().getDatabase();
        ContentValues values = new ContentValues();
        values.put("idCard", idCard);
        values.put("nickName", nickName);
        values.put("driveLicenceEnd", driveLicenceEnd);
        values.put("sex", sex);
        values.put("avatar", avatar);
        values.put("sessionId", sessionId);
        values.put("driveLicenceStart", driveLicenceStart);
        values.put("realName", realName);
        values.put("companyId", companyId);
        values.put("password", password);
        values.put("isDeleted", isDeleted);
        values.put("phone", phone);
        values.put("driveLicenceLicensingTime", driveLicenceLicensingTime);
        values.put("businessType", businessType);
        values.put("id", id);
        values.put("updated", updated);
        values.put("status", status);
        long result;
         // The null nullColumnHack is harmless here because values always holds 17 entries and is
         // never empty.
         result = db.insert("driver_user", null, values);
        return result != -1;
    }

    /**
     * Prints every field, password and sessionId included, under the label "UserBean".
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "idCard='" + idCard + '\'' +
                ", nickName='" + nickName + '\'' +
                ", driveLicenceEnd=" + driveLicenceEnd +
                ", sex=" + sex +
                ", avatar='" + avatar + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", driveLicenceStart=" + driveLicenceStart +
                ", realName='" + realName + '\'' +
                ", companyId=" + companyId +
                ", password='" + password + '\'' +
                ", isDeleted=" + isDeleted +
                ", phone='" + phone + '\'' +
                ", driveLicenceLicensingTime=" + driveLicenceLicensingTime +
                ", id=" + id +
                ", businessType='" + businessType + '\'' +
                ", updated=" + updated +
                ", status=" + status +
                '}';
    }

    /**
     * Always returns a new, non-null bean. If no row matches, the bean keeps its defaults: id 0,
     * phone null, other ints 0 and strings null. So a lookup of an unknown number gives getPhone()
     * == null rather than a null result. If several rows share the phone, only the first row the
     * cursor returns is used.
     */
    public static UserBean2 findByPhone(String phone) {
        SQLiteDatabase db = DbHelper.getInstance().getDatabase();
        // The phone is passed as a bound argument, not pasted into the SQL text.
        Cursor cursor = db.rawQuery("select * from driver_user where phone = ?", new String[]{phone});
        UserBean2 userBean = new UserBean2();
        try {
            if (cursor.moveToFirst()) {
                // Each column is found by name, so the order of columns in the table does not
                // matter. A column missing from the table would make getColumnIndex return -1 and
                // the read fail.
                userBean.setId(cursor.getInt(cursor.getColumnIndex("id")));
                userBean.setIdCard(cursor.getString(cursor.getColumnIndex("idCard")));
                userBean.setNickName(cursor.getString(cursor.getColumnIndex("nickName")));
                userBean.setDriveLicenceEnd(cursor.getLong(cursor.getColumnIndex("driveLicenceEnd")));
                userBean.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
                userBean.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
                userBean.setSessionId(cursor.getString(cursor.getColumnIndex("sessionId")));
                userBean.setDriveLicenceStart(cursor.getLong(cursor.getColumnIndex("driveLicenceStart")));
                userBean.setRealName(cursor.getString(cursor.getColumnIndex("realName")));
                userBean.setCompanyId(cursor.getInt(cursor.getColumnIndex("companyId")));
                userBean.setPassword(cursor.getString(cursor.getColumnIndex("password")));
                userBean.setIsDeleted(cursor.getInt(cursor.getColumnIndex("isDeleted")));
                userBean.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
                userBean.setDriveLicenceLicensingTime(cursor.getLong(cursor.getColumnIndex("driveLicenceLicensingTime")));
                userBean.setBusinessType(cursor.getString(cursor.getColumnIndex("businessType")));
                userBean.setUpdated(cursor.getLong(cursor.getColumnIndex("updated")));
                userBean.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            }
        } finally {
            // Closing in finally releases the cursor even if one of the reads above throws.
            cursor.close();
        }
        return userBean;
    }


    public String getAvatar() {
        return avatar;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDriveLicenceStart(Long driveLicenceStart) {
        this.driveLicenceStart = driveLicenceStart;
    }

    public Long getDriveLicenceEnd() {
        return driveLicenceEnd;
    }

    public Long getDriveLicenceLicensingTime() {
        return driveLicenceLicensingTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getId() {
        return id;
    }


    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBusinessType() {
        return businessType;
    }

    public int getCompanyId() {
        return companyId;
    }



    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setUpdated(Long updated) {
        this.updated = updated;
    }
}
