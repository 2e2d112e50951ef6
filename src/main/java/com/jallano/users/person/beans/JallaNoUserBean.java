/*
 * Holds one user record in plain fields and copies it to and from the SQLite table user_info, with
 * each field except isOne matching a column of the same name. save and update build a
 * ContentValues from the current fields and then insert a new row or overwrite an existing one.
 * The static methods existsById, deleteUserBean and selectJallaNoUserBeanById need only a user_id.
 * Each database method gets its SQLiteDatabase from DbHelper.getInstance().getDatabase() at call
 * time, and the two query methods close their Cursor in a finally block. Column names are string
 * literals repeated in save, update and the select, so adding or renaming a field means changing
 * all three and toString.
 */
package com.jallano.users.person.beans;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jallano.users.common.bean.BaseBean;
import com.jallano.users.common.n.DbHelper;

public class JallaNoUserBean extends BaseBean<JallaNoUserBean> {

    /**
     * Row key for user_info. update and deleteUserBean find the row by it, save writes it as an
     * ordinary column, and selectJallaNoUserBeanById copies it back from the row it finds.
     */
    private int user_id;
    private String user_code;
    private String user_openid;
    private String user_union_id;
    private String user_qq_id;
    private String user_phone;
    private String user_paw;
    private String user_img;
    private String user_nickname;
    private int user_sex;
    private String user_birthday;
    private String user_autograph;
    /**
     * Written with the Double overload of ContentValues.put and read back with getDouble, so this
     * amount passes through floating point on both the write and the read.
     */
    private double user_money;
    private int user_integral;
    private String user_address;
    /**
     * Held as text rather than a number, like user_address_lat below. Both are stored with the
     * String overload of put and read back with getString, so any parsing is left to callers.
     */
    private String user_address_lon;
    private String user_address_lat;
    private int user_sfz_attestation;
    private String user_name;
    private String user_sfz_number;
    private String user_sfz_img;
    private String user_sfz_img_fan;
    private String user_sfz_reason;
    private int user_phone_attestation;
    private int user_shop_attestation;
    private int shop_id;
    private String lrsj;
    private String lrzh;
    private int zt;
    private String bz;
    private String gxsj;
    private int shop_type;
    private String shop_upgrade_zt;
    /**
     * isOne is never written by save or update and never read by selectJallaNoUserBeanById. A
     * loaded bean always has it null.
     */
    private String isOne;


    public String getIsOne() {
        return isOne;
    }

    public void setIsOne(String isOne) {
        this.isOne = isOne;
    }

    public int getUser_id() {
        return user_id;
    }

    /**
     * Changing the id before update or deleteUserBean changes which row they target. update uses
     * it only in its where clause and never writes it to a column.
     */
    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getUser_openid() {
        return user_openid;
    }

    public void setUser_openid(String user_openid) {
        this.user_openid = user_openid;
    }

    public String getUser_union_id() {
        return user_union_id;
    }

    public void setUser_union_id(String user_union_id) {
        this.user_union_id = user_union_id;
    }

    public String getUser_qq_id() {
        return user_qq_id;
    }

    public void setUser_qq_id(String user_qq_id) {
        this.user_qq_id = user_qq_id;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getUser_paw() {
        return user_paw;
    }

    public void setUser_paw(String user_paw) {
        this.user_paw = user_paw;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public int getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(int user_sex) {
        this.user_sex = user_sex;
    }

    public String getUser_birthday() {
        return user_birthday;
    }

    public void setUser_birthday(String user_birthday) {
        this.user_birthday = user_birthday;
    }

    public String getUser_autograph() {
        return user_autograph;
    }

    public void setUser_autograph(String user_autograph) {
        this.user_autograph = user_autograph;
    }

    public double getUser_money() {
        return user_money;
    }

    public void setUser_money(double user_money) {
        this.user_money = user_money;
    }

    public int getUser_integral() {
        return user_integral;
    }

    public void setUser_integral(int user_integral) {
        this.user_integral = user_integral;
    }

    public String getUser_address() {
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
    }

    public String getUser_address_lon() {
        return user_address_lon;
    }

    public void setUser_address_lon(String user_address_lon) {
        this.user_address_lon = user_address_lon;
    }

    public String getUser_address_lat() {
        return user_address_lat;
    }

    public void setUser_address_lat(String user_address_lat) {
        this.user_address_lat = user_address_lat;
    }

    public int getUser_sfz_attestation() {
        return user_sfz_attestation;
    }

    public void setUser_sfz_attestation(int user_sfz_attestation) {
        this.user_sfz_attestation = user_sfz_attestation;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_sfz_number() {
        return user_sfz_number;
    }

    public void setUser_sfz_number(String user_sfz_number) {
        this.user_sfz_number = user_sfz_number;
    }

    public String getUser_sfz_img() {
        return user_sfz_img;
    }

    public void setUser_sfz_img(String user_sfz_img) {
        this.user_sfz_img = user_sfz_img;
    }

    public String getUser_sfz_img_fan() {
        return user_sfz_img_fan;
    }

    public void setUser_sfz_img_fan(String user_sfz_img_fan) {
        this.user_sfz_img_fan = user_sfz_img_fan;
    }

    public String getUser_sfz_reason() {
        return user_sfz_reason;
    }

    public void setUser_sfz_reason(String user_sfz_reason) {
        this.user_sfz_reason = user_sfz_reason;
    }

    public int getUser_phone_attestation() {
        return user_phone_attestation;
    }

    public void setUser_phone_attestation(int user_phone_attestation) {
        this.user_phone_attestation = user_phone_attestation;
    }

    public int getUser_shop_attestation() {
        return user_shop_attestation;
    }

    public void setUser_shop_attestation(int user_shop_attestation) {
        this.user_shop_attestation = user_shop_attestation;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getLrsj() {
        return lrsj;
    }

    public void setLrsj(String lrsj) {
        this.lrsj = lrsj;
    }

    public String getLrzh() {
        return lrzh;
    }

    public void setLrzh(String lrzh) {
        this.lrzh = lrzh;
    }

    public int getZt() {
        return zt;
    }

    public void setZt(int zt) {
        this.zt = zt;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getGxsj() {
        return gxsj;
    }

    public void setGxsj(String gxsj) {
        this.gxsj = gxsj;
    }

    public int getShop_type() {
        return shop_type;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }

    public String getShop_upgrade_zt() {
        return shop_upgrade_zt;
    }

    public void setShop_upgrade_zt(String shop_upgrade_zt) {
        this.shop_upgrade_zt = shop_upgrade_zt;
    }


    @Override
    public String toString() {
        // Lists every persisted field in declaration order and leaves out isOne. String fields are
        // wrapped in single quotes, so a null user_code prints as user_code='null', while a zero
        // user_id prints as user_id=0.
        return "JallaNoUserBean{" +
                "user_id=" + user_id +
                ", user_code='" + user_code + '\'' +
                ", user_openid='" + user_openid + '\'' +
                ", user_union_id='" + user_union_id + '\'' +
                ", user_qq_id='" + user_qq_id + '\'' +
                ", user_phone='" + user_phone + '\'' +
                ", user_paw='" + user_paw + '\'' +
                ", user_img='" + user_img + '\'' +
                ", user_nickname='" + user_nickname + '\'' +
                ", user_sex=" + user_sex +
                ", user_birthday='" + user_birthday + '\'' +
                ", user_autograph='" + user_autograph + '\'' +
                ", user_money=" + user_money +
                ", user_integral=" + user_integral +
                ", user_address='" + user_address + '\'' +
                ", user_address_lon='" + user_address_lon + '\'' +
                ", user_address_lat='" + user_address_lat + '\'' +
                ", user_sfz_attestation=" + user_sfz_attestation +
                ", user_name='" + user_name + '\'' +
                ", user_sfz_number='" + user_sfz_number + '\'' +
                ", user_sfz_img='" + user_sfz_img + '\'' +
                ", user_sfz_img_fan='" + user_sfz_img_fan + '\'' +
                ", user_sfz_reason='" + user_sfz_reason + '\'' +
                ", user_phone_attestation=" + user_phone_attestation +
                ", user_shop_attestation=" + user_shop_attestation +
                ", shop_id=" + shop_id +
                ", lrsj='" + lrsj + '\'' +
                ", lrzh='" + lrzh + '\'' +
                ", zt=" + zt +
                ", bz='" + bz + '\'' +
                ", gxsj='" + gxsj + '\'' +
                ", shop_type=" + shop_type +
                ", shop_upgrade_zt='" + shop_upgrade_zt + '\'' +
                '}';
    }


    /**
     * Reports whether user_info holds a row whose user_id equals id. It runs a parameterised
     * select, looks only at the first returned row, and returns false when the query yields no
     * rows.
     */
    public static boolean existsById(long id) {
        SQLiteDatabase db = DbHelper.getInstance().getDatabase();
        // The id is passed as a bound ? argument converted with String.valueOf, so an id of 42 is
        // bound as "42".
        Cursor cursor = db.rawQuery("select * from user_info where user_id = ?", new String[]{String.valueOf(id)});
        try {
            if (cursor.moveToNext()) {
                // Checks the column value against id again, after the where clause has already
                // filtered on it. The int read from the row is widened to long for the comparison.
                if (cursor.getInt(cursor.getColumnIndex("user_id")) == id) {
                    return true;
                }
            }
            return false;
        } finally {
            // Runs on every exit from the try, including the early return true and any exception
            // from getColumnIndex or getInt, so each of those paths closes the cursor.
            cursor.close();
        }
    }

    /**
     * Inserts the current field values as a new user_info row. Returns true when
     * SQLiteDatabase.insert reports a row id, and false when it returns -1 for a failed insert.
     */
    public boolean save() {
        SQLiteDatabase db = DbHelper.getInstance().getDatabase();
        ContentValues values = new ContentValues();
        // Unlike update, save writes user_id itself. The inserted row takes whatever id this bean
        // holds, including the int default 0 if setUser_id was never called.
        values.put("user_id", user_id);
        values.put("user_code", user_code);
        values.put("user_openid", user_openid);
        values.put("user_union_id", user_union_id);
        values.put("user_qq_id", user_qq_id);
        values.put("user_phone", user_phone);
        values.put("user_paw", user_paw);
        values.put("user_img", user_img);
        values.put("user_nickname", user_nickname);
        values.put("user_sex", user_sex);
        values.put("user_birthday", user_birthday);
        values.put("user_autograph", user_autograph);
        values.put("user_money", user_money);
        values.put("user_integral", user_integral);
        values.put("user_address", user_address);
        values.put("user_address_lon", user_address_lon);
        values.put("user_address_lat", user_address_lat);
        values.put("user_sfz_attestation", user_sfz_attestation);
        values.put("user_name", user_name);
        values.put("user_sfz_number", user_sfz_number);
        values.put("user_sfz_img", user_sfz_img);
        values.put("user_sfz_img_fan", user_sfz_img_fan);
        values.put("user_sfz_reason", user_sfz_reason);
        values.put("user_phone_attestation", user_phone_attestation);
        values.put("user_shop_attestation", user_shop_attestation);
        values.put("shop_id", shop_id);
        values.put("lrsj", lrsj);
        values.put("lrsj", lrsj);
        values.put("lrzh", lrzh);
        values.put("zt", zt);
        values.put("bz", bz);
        values.put("gxsj", gxsj);
        values.put("shop_type", shop_type);
        values.put("shop_upgrade_zt", shop_upgrade_zt);
        // Uses insert rather than insertOrThrow, so a failed insert shows up here as a -1 return
        // and a false result instead of an exception.
        return db.insert("user_info", null, values) != -1;
    }

    /**
     * Overwrites every column of the row whose user_id matches this bean's user_id with the
     * current field values. That includes nulls for unset strings and zeros for unset numbers;
     * this is never a partial update.
     */
    public boolean update() {

        SQLiteDatabase db = DbHelper.getInstance().getDatabase();
        ContentValues values = new ContentValues();
        // user_id is left out of the values. It only picks the row through the where clause below,
        // so this method cannot change a row's key.
        values.put("user_code", user_code);
        values.put("user_openid", user_openid);
        values.put("user_union_id", user_union_id);
        values.put("user_qq_id", user_qq_id);
        values.put("user_phone", user_phone);
        values.put("user_paw", user_paw);
        values.put("user_img", user_img);
        values.put("user_nickname", user_nickname);
        values.put("user_sex", user_sex);
        values.put("user_birthday", user_birthday);
        values.put("user_autograph", user_autograph);
        values.put("user_money", user_money);
        values.put("user_integral", user_integral);
        values.put("user_address", user_address);
        values.put("user_address_lon", user_address_lon);
        values.put("user_address_lat", user_address_lat);
        values.put("user_sfz_attestation", user_sfz_attestation);
        values.put("user_name", user_name);
        values.put("user_sfz_number", user_sfz_number);
        values.put("user_sfz_img", user_sfz_img);
        values.put("user_sfz_img_fan", user_sfz_img_fan);
        values.put("user_sfz_reason", user_sfz_reason);
        values.put("user_phone_attestation", user_phone_attestation);
        values.put("user_shop_attestation", user_shop_attestation);
        values.put("shop_id", shop_id);
        values.put("lrsj", lrsj);
        values.put("lrsj", lrsj);
        values.put("lrzh", lrzh);
        values.put("zt", zt);
        values.put("bz", bz);
        values.put("gxsj", gxsj);
        values.put("shop_type", shop_type);
        values.put("shop_upgrade_zt", shop_upgrade_zt);
        // Returns true only when exactly one row changed; an id with no row updates 0 rows and
        // returns false. The where argument is the id as a string, so user_id 7 is bound as "7".
        return db.update("user_info", values," user_id = ? ",new String[]{String.valueOf(user_id)}) == 1;
    }

    /**
     * Deletes the user_info row with this user_id. Returns true only when exactly one row was
     * removed; a missing id deletes nothing and returns false.
     */
    public static boolean deleteUserBean(int user_id) {
        SQLiteDatabase db = DbHelper.getInstance().getDatabase();
        return db.delete("user_info", "user_id = ?", new String[]{String.valueOf(user_id)}) == 1;
    }

    /**
     * Loads the first user_info row for user_id into a new bean. The result is never null: when no
     * row matches, the bean comes back with field defaults, so getUser_id() returns 0 and
     * getUser_phone() returns null. Callers that need to know whether the row exists can use
     * existsById.
     */
    public static JallaNoUserBean selectJallaNoUserBeanById(int user_id) {
        SQLiteDatabase db = DbHelper.getInstance().getDatabase();
        String sql = "select * from user_info where user_id = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(user_id)});
        // Created before the query, so the same object is returned whether or not a row is found.
        JallaNoUserBean jallaNoUserBean = new JallaNoUserBean();
        try {
            // moveToFirst returns false on an empty result, which skips every setter below. If
            // several rows share the id, only the first is read.
            if (cursor.moveToFirst()) {
                // Each getColumnIndex call looks the column up by name in the select * result, so
                // every listed column must exist in user_info; getColumnIndex returns -1 for a
                // name it cannot find.
                jallaNoUserBean.setUser_id(cursor.getInt(cursor.getColumnIndex("user_id")));
                jallaNoUserBean.setUser_code(cursor.getString(cursor.getColumnIndex("user_code")));
                jallaNoUserBean.setUser_openid(cursor.getString(cursor.getColumnIndex("user_openid")));
                jallaNoUserBean.setUser_union_id(cursor.getString(cursor.getColumnIndex("user_union_id")));
                jallaNoUserBean.setUser_qq_id(cursor.getString(cursor.getColumnIndex("user_qq_id")));
                jallaNoUserBean.setUser_phone(cursor.getString(cursor.getColumnIndex("user_phone")));
                jallaNoUserBean.setUser_paw(cursor.getString(cursor.getColumnIndex("user_paw")));
                jallaNoUserBean.setUser_img(cursor.getString(cursor.getColumnIndex("user_img")));
                jallaNoUserBean.setUser_nickname(cursor.getString(cursor.getColumnIndex("user_nickname")));
                jallaNoUserBean.setUser_sex(cursor.getInt(cursor.getColumnIndex("user_sex")));
                jallaNoUserBean.setUser_birthday(cursor.getString(cursor.getColumnIndex("user_birthday")));
                jallaNoUserBean.setUser_autograph(cursor.getString(cursor.getColumnIndex("user_autograph")));
                // getDouble matches the double written for user_money by save and update.
                jallaNoUserBean.setUser_money(cursor.getDouble(cursor.getColumnIndex("user_money")));
                jallaNoUserBean.setUser_integral(cursor.getInt(cursor.getColumnIndex("user_integral")));
                jallaNoUserBean.setUser_address(cursor.getString(cursor.getColumnIndex("user_address")));
                jallaNoUserBean.setUser_address_lon(cursor.getString(cursor.getColumnIndex("user_address_lon")));
                jallaNoUserBean.setUser_address_lat(cursor.getString(cursor.getColumnIndex("user_address_lat")));
                jallaNoUserBean.setUser_sfz_attestation(cursor.getInt(cursor.getColumnIndex("user_sfz_attestation")));
                jallaNoUserBean.setUser_name(cursor.getString(cursor.getColumnIndex("user_name")));
                jallaNoUserBean.setUser_sfz_number(cursor.getString(cursor.getColumnIndex("user_sfz_number")));
                jallaNoUserBean.setUser_sfz_img(cursor.getString(cursor.getColumnIndex("user_sfz_img")));
                jallaNoUserBean.setUser_sfz_img_fan(cursor.getString(cursor.getColumnIndex("user_sfz_img_fan")));
                jallaNoUserBean.setUser_sfz_reason(cursor.getString(cursor.getColumnIndex("user_sfz_reason")));
                jallaNoUserBean.setUser_phone_attestation(cursor.getInt(cursor.getColumnIndex("user_phone_attestation")));
                jallaNoUserBean.setUser_shop_attestation(cursor.getInt(cursor.getColumnIndex("user_shop_attestation")));
                jallaNoUserBean.setShop_id(cursor.getInt(cursor.getColumnIndex("shop_id")));
                jallaNoUserBean.setLrsj(cursor.getString(cursor.getColumnIndex("lrsj")));
                jallaNoUserBean.setLrzh(cursor.getString(cursor.getColumnIndex("lrzh")));
                // bz is read before zt here, unlike the field order. The order of these setters
                // has no effect, because each one writes a separate field.
                jallaNoUserBean.setBz(cursor.getString(cursor.getColumnIndex("bz")));
                jallaNoUserBean.setZt(cursor.getInt(cursor.getColumnIndex("zt")));
                jallaNoUserBean.setGxsj(cursor.getString(cursor.getColumnIndex("gxsj")));
                jallaNoUserBean.setShop_type(cursor.getInt(cursor.getColumnIndex("shop_type")));
                jallaNoUserBean.setShop_upgrade_zt(cursor.getString(cursor.getColumnIndex("shop_upgrade_zt")));
            }
        } finally {
            // Closed in finally so the cursor is released even when a column lookup or getter
            // throws. The bean is returned after this block, filled or not.
            cursor.close();
        }
        return jallaNoUserBean;
    }
}
