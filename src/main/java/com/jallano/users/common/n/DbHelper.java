/*
 * Owns the app's SQLite database file, which holds one user_info table. init must run before
 * getInstance, which otherwise throws. getDatabase opens the database on first use through
 * SQLiteOpenHelper, which runs onCreate on a new file or onUpgrade when the stored version is
 * below DATABASE_VERSION, and then caches the handle for later calls. Both hooks build the CREATE
 * statement in the shared sql buffer and run it through executeBufferedSql.
 */
package com.jallano.users.common.n;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.jallano.users.common.util.SafeLog;

import java.util.LinkedList;
import java.util.List;

/**
 * @description: 数据库
 */

public class DbHelper extends SQLiteOpenHelper {

    private SQLiteDatabase database;

    //数据库的instance
    private static DbHelper instance;

    //数据库名称
    public static final String DATABASE_NAME = "jallano_data.db";

    /**
     * Raising this value makes SQLiteOpenHelper call onUpgrade on installs holding an older
     * version, e.g. 10 to 11, which drops user_info and its rows.
     */
    private static final int DATABASE_VERSION = 11;

    /**
     * Shared by every statement builder; executeBufferedSql empties it after running, so the next
     * CREATE starts from an empty buffer.
     */
    private StringBuffer sql = new StringBuffer();

    private Context context;

    private DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Later calls are ignored, so the first context given stays in use.
     */
    public static void init(Context context) {
        if (null == instance) {
            instance = new DbHelper(context);
        }
    }

    private void executeBufferedSql(SQLiteDatabase db) {
        // If execSQL throws, the reset below is skipped and the text remains in the buffer.
        db.execSQL(sql.toString());
        sql.setLength(0);
    }

    /**
     * 获取数据库，首次调用时打开并缓存
     *
     * @return
     * @throws SQLiteException
     */
    public synchronized SQLiteDatabase getDatabase() throws SQLiteException {
        if (null != database) {
            // If the calling thread already holds the lock, it pauses 10 ms. The same cached
            // handle is returned either way, and an interrupt only prints a stack trace.
            if (database.isDbLockedByCurrentThread()) {//判断当前线程是否加锁
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return database;
        }
        // On first open, SQLiteOpenHelper creates or upgrades the file here by running onCreate or
        // onUpgrade. It returns a writable database unless it can only open it read-only.
        database = instance.getReadableDatabase();
        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createUserTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every upgrade discards all stored user rows rather than migrating them.
        db.execSQL("DROP TABLE IF EXISTS user_info");
        createUserTable(db);
    }

    public static DbHelper getInstance() {
        if (null == instance) {
            throw new NullPointerException("SqliteHelper init function not call");
        }
        return instance;
    }

    /**
     * 用户信息
     *
     * @param db
     */
    private void createUserTable(SQLiteDatabase db) {
        // user_id is declared INTEGER PRIMARY KEY, so SQLite uses it as the rowid and assigns a
        // value when an insert leaves it out.
        sql.append("CREATE TABLE ").append("user_info").append(" (")
                .append("user_id").append(" INTEGER PRIMARY KEY, ")
                .append("user_code").append(" ").append("TEXT").append(",")
                .append("user_openid").append(" ").append("TEXT").append(",")
                .append("user_union_id").append(" ").append("TEXT").append(",")
                .append("user_qq_id").append(" ").append("TEXT").append(",")
                .append("user_phone").append(" ").append("TEXT").append(",")
                .append("user_paw").append(" ").append("TEXT").append(",")
                .append("user_img").append(" ").append("TEXT").append(",")
                .append("user_nickname").append(" ").append("TEXT").append(",")
                .append("user_sex").append(" ").append("INTEGER").append(",")
                .append("user_birthday").append(" ").append("TEXT").append(",")
                .append("user_autograph").append(" ").append("TEXT").append(",")
                .append("user_money").append(" ").append("INTEGER").append(",")
                .append("user_integral").append(" ").append("INTEGER").append(",")
                .append("user_address").append(" ").append("TEXT").append(",")
                .append("user_address_lon").append(" ").append("TEXT").append(",")
                .append("user_address_lat").append(" ").append("TEXT").append(",")
                .append("user_sfz_attestation").append(" ").append("INTEGER").append(",")
                .append("user_name").append(" ").append("TEXT").append(",")
                .append("user_sfz_number").append(" ").append("TEXT").append(",")
                .append("user_sfz_img").append(" ").append("TEXT").append(",")
                .append("user_sfz_img_fan").append(" ").append("TEXT").append(",")
                .append("user_sfz_reason").append(" ").append("TEXT").append(",")
                .append("user_phone_attestation").append(" ").append("INTEGER").append(",")
                .append("user_shop_attestation").append(" ").append("INTEGER").append(",")
                .append("shop_id").append(" ").append("INTEGER").append(",")
                .append("lrsj").append(" ").append("TEXT").append(",")
                .append("lrzh").append(" ").append("TEXT").append(",")
                .append("zt").append(" ").append("INTEGER").append(",")
                .append("bz").append(" ").append("TEXT").append(",")
                .append("shop_type").append(" ").append("INTEGER").append(",")
                .append("shop_upgrade_zt").append(" ").append("TEXT").append(",")
                .append("gxsj").append(" ").append("TEXT").append(");");
        SafeLog.debug("CREATE TABLE:" + "user_info" + "-----", sql.toString());
        executeBufferedSql(db);

    }

    public boolean deleteDatabase(Context context) {
        return context.deleteDatabase(DATABASE_NAME);
    }

    public List<String> listTables(SQLiteDatabase db) {
        // Lists every table in the file sorted by name, including ones the framework creates, not
        // just user_info.
        Cursor cursor = db.rawQuery("select name from sqlite_master where type='table' order by name", new String[0]);
        List<String> tables = new LinkedList<>();
        try {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        } finally {
            // Closed in finally so the cursor is released even when reading fails.
            cursor.close();
        }
        return tables;
    }
}
