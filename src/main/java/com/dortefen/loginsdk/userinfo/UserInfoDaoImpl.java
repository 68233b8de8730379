/*
 * Keeps a SQLite table of user records keyed by user_id, encrypting the mobile number on write and
 * decrypting it on read, and storing tickets as a string through BeanUtils. insertUser, in a
 * transaction, updates an existing row or inserts a new one and then trims the table, deleting the
 * 16 oldest rows by cur_time once it holds more than 25. updateUser falls back to insertUser when
 * no row exists. Every read builds its RememberAccount through cursorToUser, and a failed read
 * returns null, or 0 for getCount.
 */
package com.dortefen.loginsdk.userinfo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.model.BeanUtils;
import com.dortefen.loginsdk.utils.CursorUtils;
import com.dortefen.loginsdk.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class UserInfoDaoImpl implements UserInfoDao {
    private static final String logTag = "UserInfoDaoImpl";
    private SQLiteDatabase db;
    /**
     * The number of oldest rows deleted in one trim, not the size to trim down to.
     */
    private final int trimToCount = 16;
    /**
     * Trimming starts only when the count is above this value, not when it equals it.
     */
    private final int maxCount = 25;

    public UserInfoDaoImpl(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public long insertUser(RememberAccount bean) {
        if (db != null && db.isOpen()) {
            if (bean == null || TextUtils.isEmpty(bean.userId)) {
                LOGGER.d(logTag, "insert: bean or uid is null");
                return 0;
            }
            long result = 0;
            // Lookup, write and trim share one transaction; an exception skips
            // setTransactionSuccessful, so endTransaction rolls all of them back.
            db.beginTransaction();
            try {
                //先查数据库是否有该用户信息
                RememberAccount userInfo = getUserInfo(bean.userId);
                if (userInfo != null) {
                    // result holds either updateUser's row count or the row id from insert, which
                    // SQLiteDatabase returns as -1 when the insert fails.
                    result = updateUser(bean);
                } else {
                    ContentValues values = toContentValues(bean);
                    result = db.insert("user", null, values);
                    // Trimming runs only after an insert, since an update never adds a row.
                    trimExcessUsers();
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                LOGGER.d(logTag, "insert:", e);
                result = 0;
            } finally {
                db.endTransaction();
            }
            return result;
        } else {
            LOGGER.d(logTag, "insert: db is null");
        }
        return 0;
    }

    @Override
    public int deleteUser(String uid) {
        if (db != null) {
            if (!TextUtils.isEmpty(uid)) {
                try {
                    // Returns the number of rows removed; 0 also covers an empty uid, a null db or
                    // an exception.
                    return db.delete("user", "user_id = ?", new String[]{uid});
                } catch (Exception e) {
                    LOGGER.d(logTag, "delete:exception", e);
                }
            }
        } else {
            LOGGER.d(logTag, "delete: db is null");
        }
        return 0;
    }

    @Override
    public int updateUser(RememberAccount bean) {
        if (db != null && db.isOpen()) {
            if (bean == null || TextUtils.isEmpty(bean.userId)) {
                LOGGER.d(logTag, "update: bean or uid is null");
                return 0;
            }
            RememberAccount userInfo = getUserInfo(bean.userId);
            // When no row exists the call becomes an insert, so the caller gets insertUser's row
            // id cast to int instead of a row count.
            if (userInfo == null) {
                //如果查到表不存在该数据，则执行插入操作
                return (int) insertUser(bean);
            }
            ContentValues cv = toContentValues(bean);
            try {
                // Every column from toContentValues is overwritten, while remember_un is not among
                // them and keeps its stored value.
                return db.update("user", cv, "user_id = ?", new String[]{bean.userId});
            } catch (Exception e) {
                LOGGER.d(logTag, "update", e);
            }
        } else {
            LOGGER.d(logTag, "update: db is null");
        }
        return 0;
    }

    @Override
    public RememberAccount getUserInfo(String uid) {
        if (db == null || !db.isOpen()) {
            LOGGER.d(logTag, "getUserInfoByUid:DB is null or DB is not open");
            return null;
        }
        Cursor cursor = null;
        try {
            // An empty uid selects the row with the latest cur_time instead of a specific user.
            if (TextUtils.isEmpty(uid)) {
                cursor = db.rawQuery(
                        "SELECT * FROM user ORDER BY cur_time DESC LIMIT 1", null);
            } else {
                cursor = db.rawQuery(
                        "SELECT * FROM user WHERE user_id = ?", new String[]{uid});
            }
            if (cursor != null && !cursor.isClosed()) {
                RememberAccount bean = null;
                // Each row overwrites bean, so if several rows share the uid the last one the
                // cursor returns wins; no row gives null.
                while (cursor.moveToNext()) {
                    bean = cursorToUser(cursor);
                }
                return bean;
            } else {
                LOGGER.d(logTag, "getUserInfoByUid:cursor is null");
            }
        } catch (Exception e) {
            LOGGER.d(logTag, "getUserInfoByUid:", e);
        } finally {
            CursorUtils.close(cursor);
        }
        return null;
    }

    /**
     * 按照时间的升序或降序去获取限量的用户信息
     *
     * @param isAsc 是否升序
     */
    @Override
    public List<RememberAccount> getUsersSortedByTime(int limit, boolean isAsc) {
        if (db == null) {
            LOGGER.d(logTag, "getUserInfosSortByTime: db is null");
            return null;
        }
        if (limit > 0) {
            Cursor cursor = null;
            try {
                // isAsc picks the sort direction by string concatenation, and the limit is bound
                // as a string argument.
                cursor = db.rawQuery(
                        "SELECT * FROM user order by cur_time" + (isAsc ? " ASC " : " DESC ") + "LIMIT (?)",
                        new String[]{String.valueOf(limit)});
                if (cursor != null && !cursor.isClosed()) {
                    List<RememberAccount> userInfoBeans = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        RememberAccount bean = cursorToUser(cursor);
                        if (bean != null)
                            userInfoBeans.add(bean);
                    }
                    return userInfoBeans;
                }
            } catch (Exception e) {
                LOGGER.d(logTag, "getUserInfosSortByTime:", e);
            } finally {
                CursorUtils.close(cursor);
            }
        }
        // Also reached after an exception or a closed cursor, so this message does not only mean
        // limit <= 0.
        LOGGER.d(logTag, "getUserInfosSortByTime = limit <= 0");
        return null;
    }

    /**
     * 获取所有账号的数量
     */
    @Override
    public int getCount() {
        if (db != null) {
            Cursor cursor = null;
            try {
                // The count comes from fetching every row; a failure gives 0, which makes
                // trimExcessUsers do nothing.
                cursor = db.rawQuery(
                        "SELECT * FROM user ORDER BY cur_time DESC", null);
                if (cursor != null && !cursor.isClosed()) {
                    return cursor.getCount();
                } else {
                    LOGGER.d(logTag, "getCount:cursor is null");
                }
            } catch (Exception e) {
                LOGGER.d(logTag, "getCount:", e);
            } finally {
                CursorUtils.close(cursor);
            }
        } else {
            LOGGER.d(logTag, "getCount: db is null");
        }
        return 0;
    }

    //获取所有账号
    @Override
    public List<RememberAccount> getAllUsers() {
        if (db != null) {
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(
                        "SELECT * FROM user ORDER BY cur_time DESC", null);
                if (cursor != null && !cursor.isClosed()) {
                    List<RememberAccount> list = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        RememberAccount bean = cursorToUser(cursor);
                        if (bean != null) {
                            list.add(bean);
                        }
                    }
                    // Newest first by cur_time; null only on a null db, a null or closed cursor,
                    // or an exception.
                    return list;
                } else {
                    LOGGER.d(logTag, "getBiometricInfoByUid:cursor is null");
                }
            } catch (Exception e) {
                LOGGER.d(logTag, "getBiometricInfoByUid:", e);
            } finally {
                CursorUtils.close(cursor);
            }
        } else {
            LOGGER.d(logTag, "getAllBiometricInfo: db is null");
        }
        return null;
    }

    /**
     * 删除旧账号信息
     */
    private void trimExcessUsers() {
        // With 26 rows the count exceeds 25, the 16 oldest by ascending cur_time are deleted, and
        // 10 remain.
        if (getCount() > maxCount) {
            //删除的count
            int trimCount = trimToCount;
            List<RememberAccount> list = getUsersSortedByTime(trimCount, true);
            if (list != null && list.size() > 0) {
                for (RememberAccount accountInfoBean : list) {
                    deleteUser(accountInfoBean.userId);
                }
            }
        }
    }

    /**
     * Returns a new bean for any non-null cursor, so the null checks in callers only guard a null
     * cursor.
     */
    private RememberAccount cursorToUser(Cursor cursor) {
        RememberAccount bean = null;
        if (cursor != null) {
            bean = new RememberAccount();
            bean.userId = (cursor.getString(cursor.getColumnIndex("user_id")));
            // input_account is read from remember_un, a column toContentValues never writes.
            bean.inputAccount = (cursor.getString(cursor.getColumnIndex("remember_un")));
            bean.headUrl = (cursor.getString(cursor.getColumnIndex("head_url")));
            bean.userName = (cursor.getString(cursor.getColumnIndex("user_name")));
            bean.userPpu = (cursor.getString(cursor.getColumnIndex("user_ppu")));
            bean.fingerToken = (cursor.getString(cursor.getColumnIndex("user_finger_token")));
            bean.curTime = (cursor.getLong(cursor.getColumnIndex("cur_time")));
            String ticket = cursor.getString(cursor.getColumnIndex("user_ticket"));
            // The ticket column holds a string that BeanUtils turns back into the tickets value
            // written by ticketsToString.
            bean.tickets = (BeanUtils.parseTicketJson(ticket));
            bean.bizPath = cursor.getString(cursor.getColumnIndex("biz_path"));
            bean.bizDomain = cursor.getString(cursor.getColumnIndex("biz_domain"));
            String nmobile = cursor.getString(cursor.getColumnIndex("user_mobile"));
            // Stored encrypted by toContentValues, so it is decrypted here before reaching the
            // bean.
            nmobile = StringUtils.decrypt(nmobile);
            bean.mobile = (nmobile);
        }
        return bean;
    }


    /**
     * Builds the columns shared by insert and update; remember_un is not included.
     */
    private ContentValues toContentValues(RememberAccount bean) {
        ContentValues values = new ContentValues();
        values.put("user_id", bean.userId);
        values.put("head_url", bean.headUrl);
        values.put("user_name", bean.userName);
        values.put("user_ppu", bean.userPpu);
        values.put("user_finger_token", bean.fingerToken);
        values.put("cur_time", bean.curTime);
        values.put("user_ticket", BeanUtils.ticketsToString(bean.tickets));
        // Both biz columns take LoginConfig's current values at write time, not the bean's bizPath
        // and bizDomain.
        values.put("biz_path", LoginConfig.bizPath);
        values.put("biz_domain", LoginConfig.bizDomain);
        String mobileStr = StringUtils.encrypt(bean.mobile);
        values.put("user_mobile", mobileStr);
        return values;
    }
}
