/*
 * Keeps a user record in memory and mirrors it to the driver_user table of the SQLite database
 * returned by DbHelper.getInstance().getDatabase(). Static methods check, load or delete a row by
 * id, with selectUserBeanById copying a row's columns into a new bean; instance methods save and
 * update write the fields back through ContentValues keyed by the same column names. save inserts
 * with the bean's own id, while update leaves id out of the values and uses it only to pick the
 * row, so id must be set before either call. Each method reports its outcome as a boolean.
 */
package com.jallano.users.person.beans;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jallano.users.common.bean.BaseBean;
import com.jallano.users.common.n.DbHelper;

/**
 * 用户信息
 */
public class UserBean extends BaseBean<UserBean> {

    private String idCard;
    private String nickName;
    /**
     * Boxed Long fields like this one can be null; save and update then put a null value for that
     * column.
     */
    private Long driveLicenceEnd;
    /**
     * Primitive int fields start at 0 and are always written as numbers, never as null.
     */
    private int sex;
    private String avatar;
    private String sessionId;
    private Long driveLicenceStart;
    private String realName;
    private int companyId;
    private String password;
    private int isDeleted;
    private String phone;
    private Long driveLicenceLicensingTime;
    private String businessType;
    private int id;
    private Long updated;
    private int status;


    public String getAvatar() {
        return avatar;
    }

    public String getBusinessType() {
        return businessType;
    }

    public int getCompanyId() {
        return companyId;
    }

    public Long getDriveLicenceEnd() {
        return driveLicenceEnd;
    }

    public Long getDriveLicenceLicensingTime() {
        return driveLicenceLicensingTime;
    }

    public Long getDriveLicenceStart() {
        return driveLicenceStart;
    }

    public int getId() {
        return id;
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

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setDriveLicenceEnd(Long driveLicenceEnd) {
        this.driveLicenceEnd = driveLicenceEnd;
    }

    public void setDriveLicenceLicensingTime(Long driveLicenceLicensingTime) {
        this.driveLicenceLicensingTime = driveLicenceLicensingTime;
    }

    public void setDriveLicenceStart(Long driveLicenceStart) {
        this.driveLicenceStart = driveLicenceStart;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdated(Long updated) {
        this.updated = updated;
    }


    /**
     * Runs a parameterised select on driver_user and returns true only when the first row's id
     * column equals the requested id; for id 5 with a stored row 5, moveToNext succeeds and 5 == 5
     * sets exists. The cursor is closed in finally so it is released even if reading a column
     * throws.
     */
    public static boolean existsById(long id) {
        boolean exists = false;
        // The id is bound as a string argument rather than concatenated into the SQL text.
        Cursor cursor = DbHelper.getInstance().getDatabase().rawQuery("select * from driver_user where id = ?", new String[]{String.valueOf(id)});
        try {
            if (cursor.moveToNext() && cursor.getInt(cursor.getColumnIndex("id")) == id) {
                exists = true;
            }
        } finally {
            cursor.close();
        }
        return exists;
    }

    /**
     * Returns true only when exactly one row was removed; no matching row gives a count of 0 and
     * so false.
     */
    public static boolean deleteUserBean(int id) {
        SQLiteDatabase db = DbHelper.getInstance().getDatabase();
        return db.delete("driver_user", "id = ?", new String[]{String.valueOf(id)}) == 1;
    }

    /**
     * 根据id查询用户
     */
    public static UserBean selectUserBeanById(int id) {
        // Columns are then read by name through getColumnIndex, so the names below must match the
        // table's columns.
        Cursor cursor = DbHelper.getInstance().getDatabase().rawQuery("select * from driver_user where id = ?", new String[]{String.valueOf(id)});
        // The bean is created before the result is inspected, so when no row matches, the method
        // returns this bean with every field at its default (id 0, strings and Longs null) rather
        // than returning null.
        UserBean userBean = new UserBean();
        try {
            // Only the first row is read; any further rows with the same id are ignored.
            if (cursor.moveToFirst()) {
                userBean.setId(cursor.getInt(cursor.getColumnIndex("id")));
                userBean.setIdCard(cursor.getString(cursor.getColumnIndex("idCard")));
                userBean.setNickName(cursor.getString(cursor.getColumnIndex("nickName")));
                // getLong returns a primitive that autoboxes into the Long setter, so the Long
                // fields loaded here are never null even though the bean allows it.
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
            cursor.close();
        }
        return userBean;
    }


    /**
     * Writes every field except id into the row whose id equals this.id and returns true only when
     * exactly one row changed. If no row has that id nothing is written and the result is false,
     * so a new user needs save first.
     */
    public boolean update() {
        SQLiteDatabase db = DbHelper.getInstance().getDatabase();
        ContentValues values = new ContentValues();
        values.put("idCard", this.idCard);
        values.put("nickName", this.nickName);
        values.put("driveLicenceEnd", this.driveLicenceEnd);
        values.put("sex", this.sex);
        values.put("avatar", this.avatar);
        values.put("sessionId", this.sessionId);
        values.put("driveLicenceStart", this.driveLicenceStart);
        values.put("realName", this.realName);
        values.put("companyId", this.companyId);
        values.put("password", this.password);
        values.put("isDeleted", this.isDeleted);
        values.put("phone", this.phone);
        values.put("driveLicenceLicensingTime", this.driveLicenceLicensingTime);
        values.put("businessType", this.businessType);
        values.put("updated", this.updated);
        values.put("status", this.status);
        // this.id is bound as a string argument; the spaces around the where clause do not change
        // the SQL.
        return db.update("driver_user", values, " id = ? ", new String[]{String.valueOf(this.id)}) == 1;
    }

    /**
     * 将用户信息写入数据库
     *
     * @return 是否插入成功
     */
    public boolean save() {
        // Unlike update, id is put into the values, so the new row takes the bean's id; a bean
        // whose id was never set inserts with id 0. SQLiteDatabase.insert returns -1 on failure,
        // which this maps to false.
        SQLiteDatabase db = DbHelper.getInstance().getDatabase();
        ContentValues values = new ContentValues();
        values.put("idCard", this.idCard);
        values.put("nickName", this.nickName);
        values.put("driveLicenceEnd", this.driveLicenceEnd);
        values.put("sex", this.sex);
        values.put("avatar", this.avatar);
        values.put("sessionId", this.sessionId);
        values.put("driveLicenceStart", this.driveLicenceStart);
        values.put("realName", this.realName);
        values.put("companyId", this.companyId);
        values.put("password", this.password);
        values.put("isDeleted", this.isDeleted);
        values.put("phone", this.phone);
        values.put("driveLicenceLicensingTime", this.driveLicenceLicensingTime);
        values.put("businessType", this.businessType);
        values.put("id", this.id);
        values.put("updated", this.updated);
        values.put("status", this.status);
        return db.insert("driver_user", null, values) != -1;
    }

    @Override
    public String toString() {
        // Builds a one-line listing of all fields; null strings print inside their quotes, so an
        // unset nickname appears as nickName='null', and unset Longs print as null.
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
}
