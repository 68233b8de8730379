/*
 * Stores remembered login accounts in the SQLite table account_list, always writing and matching
 * the input account in the form returned by StringUtils.encrypt. saveAccount checks for a row
 * matching either the user id or the encrypted account and updates it, or inserts a new row if
 * none matches; removeAccount deletes with the same either-key match. getAccountList reads up to
 * five rows newest first, decrypts their accounts, and deletes every row older than the fifth.
 * upgradeAccountList rewrites each stored row through updateAccount. Failures are caught and
 * logged, never thrown.
 */
package com.dortefen.loginsdk.remember;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dortefen.loginsdk.userinfo.RememberAccount;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.utils.CursorUtils;
import com.dortefen.loginsdk.utils.StringUtils;

import java.util.ArrayList;

/**
 * @Description 更新账号列表-
 */
public class RememberAccountListImpl implements RememberAccountList {

    private static final String logTag = "RememberAccountListImpl";

    /**
     * May be null: removeAccount, saveAccount, upgradeAccountList and getAccountList check it, but
     * updateAccount does not, so a null db there ends in its catch block.
     */
    private SQLiteDatabase db;

    public RememberAccountListImpl(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public void removeAccount(String userId, String inputAccount) {
        if (db != null) {
            // Skipped only when both keys are empty; if one is given, the OR clause can still
            // match rows by the other.
            if (TextUtils.isEmpty(inputAccount) && TextUtils.isEmpty(userId)) {
                LOGGER.d(logTag, "insert: userID or inputAccount  is null ");
                return;
            }
            try {
                // The account is encrypted before matching because buildValues stores
                // input_account only in encrypted form.
                db.delete("account_list",
                        "user_id = ? OR input_account = ?",
                        new String[]{userId, StringUtils.encrypt(inputAccount)});
            } catch (Exception e) {
                LOGGER.d(logTag, "delete:exception", e);
            }
        } else {
            LOGGER.d(logTag, "delete: db is null");
        }
    }

    @Override
    public void saveAccount(String userId, String inputAccount) {
        if (db != null) {
            // Unlike removeAccount, saving needs both keys.
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(inputAccount)) {
                LOGGER.d(logTag, "insert: userID or inputAccount  is null ");
                return;
            }
            // A match on either key counts, so a new user id entered with an already stored
            // account updates that row instead of adding a second one.
            if (accountExists(userId, inputAccount)) {
                updateAccount(userId, inputAccount);
            } else {
                try {
                    db.insert("account_list", null, buildValues(userId, inputAccount));
                } catch (Exception e) {
                    LOGGER.d(logTag, "insert:exception", e);
                }
            }
        } else {
            LOGGER.d(logTag, "insert: db  is null");
        }
    }

    private boolean accountExists(String userId, String inputAccount) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(
                    "SELECT * FROM account_list WHERE user_id = ? OR input_account = ?",
                    new String[]{userId, StringUtils.encrypt(inputAccount)});
            // On an exception this method returns false, so saveAccount then falls through to an
            // insert.
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            LOGGER.d(logTag, "exists:", e);
        } finally {
            CursorUtils.close(cursor);
        }
        return false;
    }

    private ContentValues buildValues(String userId, String inputAccount) {
        ContentValues cv = new ContentValues();
        cv.put("user_id", userId);
        cv.put("input_account", StringUtils.encrypt(inputAccount));
        // Stamped with the current time, so each save or update moves the row to the front of
        // getAccountList's newest-first order.
        cv.put("update_time", System.currentTimeMillis());
        return cv;
    }

    /**
     * 保存账号
     */
    public void updateAccount(String userId, String inputAccount) {
        try {
            ContentValues cv = buildValues(userId, inputAccount);
            // Every row matching either key gets the same user id, encrypted account and fresh
            // update_time.
            db.update("account_list", cv,
                    "user_id = ? OR input_account = ?",
                    new String[]{userId, StringUtils.encrypt(inputAccount)});
        } catch (Exception e) {
            LOGGER.d(logTag, "update", e);
        }
    }

    @Override
    public void upgradeAccountList() {
        if (db == null) {
            return;
        }
        Cursor cursor = null;
        try {
            LOGGER.d(logTag, "start remember upgrade");
            cursor = db.rawQuery(
                    "SELECT * FROM account_list", null);
            if (cursor != null && !cursor.isClosed()) {
                ArrayList<RememberAccount> accountList = new ArrayList<>();
                while (cursor.moveToNext()) {
                    String userId = cursor.getString(cursor.getColumnIndex("user_id"));
                    //输入的账号
                    String inputAccount = cursor.getString(cursor.getColumnIndex("input_account"));
                    // inputAccount is the stored column value, not decrypted; updateAccount
                    // encrypts it again when rewriting and matches by user_id or by the encrypted
                    // form of that stored value.
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(inputAccount)) {
                        RememberAccount account = new RememberAccount();
                        account.userId = (userId);
                        account.inputAccount = (inputAccount);
                        accountList.add(account);
                    }
                }
                // Updates run after the cursor is fully read, and each one also refreshes
                // update_time, so the upgrade reorders all kept rows.
                for (RememberAccount account : accountList) {
                    updateAccount(account.userId, account.inputAccount);
                }
            }
            LOGGER.d(logTag, "start remember upgrade");
        } catch (Exception e) {
            LOGGER.d(logTag, "remember upgrade exception:", e);
        } finally {
            CursorUtils.close(cursor);
        }
        return;
    }

    @Override
    public ArrayList<RememberAccount> getAccountList() {
        if (db == null) {
            LOGGER.d(logTag, "getAllAccountList: db is null");
            return null;
        }
        Cursor cursor = null;
        try {
            // The limit is bound as the string "5", which caps the list at five rows.
            cursor = db.rawQuery(
                    "SELECT * FROM account_list order by update_time DESC LIMIT (?)",
                    new String[]{String.valueOf(5)});
            if (cursor != null && !cursor.isClosed()) {
                ArrayList<RememberAccount> list = new ArrayList<>();
                // Stays 0 unless a fifth row is read, so with fewer than five rows nothing is
                // deleted.
                long timeout = 0;
                while (cursor.moveToNext()) {
                    String userId = cursor.getString(cursor.getColumnIndex("user_id"));
                    //输入的账号
                    String inputAccount = cursor.getString(cursor.getColumnIndex("input_account"));
                    inputAccount = StringUtils.decrypt(inputAccount);
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(inputAccount)) {
                        RememberAccount account = new RememberAccount();
                        account.userId = userId;
                        account.inputAccount = inputAccount;
                        list.add(account);
                    }
                    // Position 4 is the fifth row. With seven rows timed 70 down to 10, the query
                    // returns 70, 60, 50, 40, 30 and timeout becomes 30.
                    if (cursor.getPosition() == 4) {
                        timeout = cursor.getLong(cursor.getColumnIndex("update_time"));
                    }
                }
                if (timeout != 0) {
                    try {
                        // Only rows strictly older than the fifth are deleted: from the example,
                        // 20 and 10 go, and a row sharing time 30 stays.
                        db.delete("account_list", "update_time < ?", new String[]{timeout + ""});
                    } catch (Exception e) {
                        LOGGER.d(logTag, "delete:exception", e);
                    }
                }
                // Rows whose user id or decrypted account is empty are left out, so the list can
                // be shorter than the rows read.
                return list;
            } else {
                LOGGER.d(logTag, "getAllAccountList:cursor is null");
            }
        } catch (Exception e) {
            LOGGER.d(logTag, "getAllAccountList:", e);
        } finally {
            CursorUtils.close(cursor);
        }
        // Null here means the cursor was null or closed, or an exception occurred, as opposed to
        // an empty list when the table has no usable rows.
        return null;
    }
}
