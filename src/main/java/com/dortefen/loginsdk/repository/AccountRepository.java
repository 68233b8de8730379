/*
 * Front for the account database: remembered users go through UserInfoDao and typed account names
 * through RememberAccountList. Biometric logins are read and written here directly on the
 * user_biometric table. Public asynchronous methods queue a task on a single-thread executor, so
 * tasks run one at a time in call order, and results are posted to the main looper through the
 * callbacks. The two Sync methods run on the caller's thread instead. Biometric inserts and
 * deletes refresh the stored biometric count in AccountCountStore.
 */
package com.dortefen.loginsdk.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dortefen.loginsdk.data.AccountCountStore;
import com.dortefen.loginsdk.data.LoginConfig;
import com.dortefen.loginsdk.database.dao.biometric.UserBiometricBean;
import com.dortefen.loginsdk.external.ILoginCallback;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.remember.RememberAccountList;
import com.dortefen.loginsdk.remember.RememberAccountListImpl;
import com.dortefen.loginsdk.task.callback.ICallback;
import com.dortefen.loginsdk.userinfo.RememberAccount;
import com.dortefen.loginsdk.userinfo.UserInfoDao;
import com.dortefen.loginsdk.userinfo.UserInfoDaoImpl;
import com.dortefen.loginsdk.utils.CursorUtils;
import com.dortefen.loginsdk.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's stored accounts: remembered users, typed account names and biometric logins. Every
 * call runs on one worker thread in order; results reach the callbacks on the main thread.
 */
public final class AccountRepository {

    private static final String TAG = "AccountRepository";
    private static final String BIOMETRIC_TABLE = "user_biometric";

    /**
     * Kinds of clearAccountData.
     */
    public static final int DATA_BIOMETRIC = 1;
    /**
     * These values select the branch in clearAccountData; any other value makes it do nothing.
     */
    public static final int DATA_INPUT_ACCOUNT = 2;

    /**
     * volatile, so the double-checked getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile AccountRepository instance;

    /**
     * A single thread, so tasks never overlap on the database and run in submission order. For
     * example, the three steps that remove queues run one after another.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Callbacks are posted here so they run on the main thread, whatever thread queued the task.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private AccountDbHelper dbHelper;
    /**
     * Remembers which context built dbHelper.
     */
    private Context dbContext;

    private AccountRepository() {
    }

    public static AccountRepository getInstance() {
        if (instance == null) {
            synchronized (AccountRepository.class) {
                if (instance == null) {
                    instance = new AccountRepository();
                }
            }
        }
        return instance;
    }

    /**
     * synchronized because both the worker and the Sync methods on callers' threads reach the
     * shared helper. Returns null when no app context is set or opening fails. The biometric code
     * checks for null and skips its work; users() and inputAccounts() pass the value on as it is.
     */
    private synchronized SQLiteDatabase db() {
        Context context = LoginConfig.appContext;
        if (context == null) {
            return null;
        }
        try {
            // A different context object forces a new helper, so the file is opened through the
            // current context.
            if (dbHelper == null || dbContext != context) {
                dbHelper = new AccountDbHelper(context);
                dbContext = context;
            }
            return dbHelper.getWritableDatabase();
        } catch (Exception e) {
            LOGGER.d(TAG, "db:", e);
            return null;
        }
    }

    /**
     * A fresh DAO is built on each call, over the current db() handle.
     */
    private UserInfoDao users() {
        return new UserInfoDaoImpl(db());
    }

    private RememberAccountList inputAccounts() {
        return new RememberAccountListImpl(db());
    }

    /**
     * A null callback means the result is dropped; the task has already run either way.
     */
    private <T> void post(final ICallback<T> callback, final T result) {
        if (callback == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.call(result);
            }
        });
    }

    /**
     * The same as the ICallback overload, for callbacks that take the value through onResult.
     */
    private <T> void post(final ILoginCallback<T> callback, final T result) {
        if (callback == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }

    /* ---------------- remembered users ---------------- */

    public void saveUser(final RememberAccount account) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                users().insertUser(account);
            }
        });
    }

    /**
     * Makes the remembered user the last signed in (the account list's current account).
     */
    public void touchUser(final String userId) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // An empty id or an unknown user writes nothing. The stamp is the current
                // wall-clock time in milliseconds.
                RememberAccount account = TextUtils.isEmpty(userId) ? null : users().getUserInfo(userId);
                if (account != null) {
                    account.curTime = System.currentTimeMillis();
                    users().updateUser(account);
                }
            }
        });
    }

    public void loadAccounts(final ICallback<ArrayList<RememberAccount>> callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                List<RememberAccount> list = users().getAllUsers();
                // The list is copied into an ArrayList to match the callback's type. A null list
                // from the DAO becomes an empty one, so this callback never gets null.
                post(callback, list != null ? new ArrayList<>(list) : new ArrayList<RememberAccount>());
            }
        });
    }

    /**
     * Remembered users of this device, read on the calling thread (for the config parser).
     */
    public List<RememberAccount> getAllUsersSync() {
        // Runs on the caller's thread, outside the worker's order, so it can read the database
        // before earlier queued writes have run. A null list becomes an empty one.
        List<RememberAccount> list = users().getAllUsers();
        return list != null ? list : new ArrayList<RememberAccount>();
    }

    /**
     * Drops the remembered user.
     */
    public void delete(final String userId) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                users().deleteUser(userId);
            }
        });
    }

    /**
     * Drops one kind of the user's stored data: DATA_BIOMETRIC or DATA_INPUT_ACCOUNT.
     */
    public void clearAccountData(final String userId, final int type) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // deleteBiometric with a null scene removes the user's rows of every scene.
                if (type == DATA_BIOMETRIC) {
                    deleteBiometric(userId, null);
                } else if (type == DATA_INPUT_ACCOUNT) {
                    inputAccounts().removeAccount(userId, "");
                }
            }
        });
    }

    /**
     * Drops everything stored for the user (logout on an unfamiliar device).
     */
    public void remove(String userId) {
        // An empty id queues nothing. Otherwise three tasks are queued in this order and run in it
        // on the single worker.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        delete(userId);
        clearAccountData(userId, DATA_BIOMETRIC);
        clearAccountData(userId, DATA_INPUT_ACCOUNT);
    }

    /* ---------------- typed account names ---------------- */

    public void loadAccountList(final ICallback<ArrayList<RememberAccount>> callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // Read on the worker; the callback gets the list exactly as getAccountList returns
                // it.
                post(callback, inputAccounts().getAccountList());
            }
        });
    }

    /**
     * Account names remembered by the old storage (the "user" table's remember_un column).
     */
    public void loadHistoryAccounts(final ICallback<ArrayList<RememberAccount>> callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<RememberAccount> history = new ArrayList<>();
                List<RememberAccount> all = users().getAllUsers();
                if (all != null) {
                    for (RememberAccount account : all) {
                        // Keeps only rows with both a user id and a typed account name. The result
                        // is empty, never null, when no row qualifies.
                        if (!TextUtils.isEmpty(account.userId) && !TextUtils.isEmpty(account.inputAccount)) {
                            history.add(account);
                        }
                    }
                }
                post(callback, history);
            }
        });
    }

    public void saveInputAccount(final String userId, final String inputAccount) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                inputAccounts().saveAccount(userId, inputAccount);
            }
        });
    }

    public void upgradeAccountList() {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                inputAccounts().upgradeAccountList();
            }
        });
    }

    /* ---------------- biometric logins ---------------- */

    private static UserBiometricBean readBiometric(Cursor cursor) {
        // Columns are looked up by name, so their order in the table does not matter.
        // getColumnIndexOrThrow throws on a missing name, and queryBiometrics catches that. mobile
        // is decrypted here, matching the encrypt call in biometricValues.
        UserBiometricBean bean = new UserBiometricBean();
        bean.setUid(cursor.getString(cursor.getColumnIndexOrThrow("uid")));
        bean.setUserName(cursor.getString(cursor.getColumnIndexOrThrow("user_name")));
        bean.setMobile(StringUtils.decrypt(cursor.getString(cursor.getColumnIndexOrThrow("mobile"))));
        bean.setBiometricType(cursor.getInt(cursor.getColumnIndexOrThrow("biometric_type")));
        bean.setBiometricSceneId(cursor.getInt(cursor.getColumnIndexOrThrow("scene_id")));
        bean.setBiometricToken(cursor.getString(cursor.getColumnIndexOrThrow("biometric_token")));
        return bean;
    }

    /**
     * Never returns null: with no database the list is empty, and a failed query returns the rows
     * read before the failure. args fill the ? marks in selection in order. limit is passed as
     * text.
     */
    private List<UserBiometricBean> queryBiometrics(String selection, String[] args, String orderBy, String limit) {
        List<UserBiometricBean> list = new ArrayList<>();
        SQLiteDatabase db = db();
        if (db == null) {
            return list;
        }
        Cursor cursor = null;
        try {
            cursor = db.query(BIOMETRIC_TABLE, null, selection, args, null, null, orderBy, limit);
            while (cursor != null && cursor.moveToNext()) {
                list.add(readBiometric(cursor));
            }
        } catch (Exception e) {
            LOGGER.d(TAG, "queryBiometrics:", e);
        } finally {
            // Closed in finally, so the cursor is released on success and on error.
            CursorUtils.close(cursor);
        }
        return list;
    }

    private UserBiometricBean firstBiometric(String selection, String[] args) {
        // Limit "1" makes SQLite return at most one row. For the uid query, UNIQUE(uid, scene_id)
        // already allows only one match.
        List<UserBiometricBean> list = queryBiometrics(selection, args, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Counts every row of the table across all scenes and stores the total. Nothing is stored if
     * the query fails.
     */
    private void updateBiometricCount() {
        SQLiteDatabase db = db();
        if (db == null) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM " + BIOMETRIC_TABLE, null);
            if (cursor != null && cursor.moveToFirst()) {
                AccountCountStore.setBiometricCount(cursor.getInt(0));
            }
        } catch (Exception e) {
            LOGGER.d(TAG, "updateBiometricCount:", e);
        } finally {
            CursorUtils.close(cursor);
        }
    }

    /**
     * update_time is set to now on every insert and update, and queryBiometricUsers sorts by it.
     */
    private static ContentValues biometricValues(UserBiometricBean bean) {
        ContentValues values = new ContentValues();
        values.put("uid", bean.getUid());
        values.put("user_name", bean.getUserName());
        values.put("mobile", StringUtils.encrypt(bean.getMobile()));
        values.put("biometric_type", bean.getBiometricType());
        values.put("scene_id", bean.getBiometricSceneId());
        values.put("biometric_token", bean.getBiometricToken());
        values.put("update_time", System.currentTimeMillis());
        return values;
    }

    public void getUserBiometricByUid(final String uid, final int sceneId, final ICallback<UserBiometricBean> callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // An empty uid skips the query and posts null, the same result as not found.
                post(callback, TextUtils.isEmpty(uid) ? null
                        : firstBiometric("uid = ? AND scene_id = ?", new String[]{uid, String.valueOf(sceneId)}));
            }
        });
    }

    public void getUserBiometricByToken(final String token, final int sceneId, final ICallback<UserBiometricBean> callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // An empty token skips the query and posts null, the same result as not found.
                post(callback, TextUtils.isEmpty(token) ? null
                        : firstBiometric("biometric_token = ? AND scene_id = ?", new String[]{token, String.valueOf(sceneId)}));
            }
        });
    }

    /**
     * Biometric logins of the scene, newest first unless isAsc; limit 0 or less means all.
     */
    public void queryBiometricUsers(final int limit, final boolean isAsc, final int sceneId,
                                    final ICallback<List<UserBiometricBean>> callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // Example: limit 3, isAsc false and scene 2 query with selection scene_id = ?,
                // args ["2"], order "update_time DESC" and limit "3". This gives the three most
                // recently saved logins of scene 2.
                post(callback, queryBiometrics("scene_id = ?", new String[]{String.valueOf(sceneId)},
                        "update_time " + (isAsc ? "ASC" : "DESC"), limit > 0 ? String.valueOf(limit) : null));
            }
        });
    }

    public void getAllBiometricInfo(int sceneId, ICallback<List<UserBiometricBean>> callback) {
        // Limit 0 means no limit, so this returns every login of the scene, newest first.
        queryBiometricUsers(0, false, sceneId, callback);
    }

    /**
     * Every biometric login of the device, read on the calling thread (for the config parser).
     */
    public List<UserBiometricBean> getAllBiometricsSync() {
        // Covers every scene, newest first, read on the caller's thread outside the worker's
        // order.
        return queryBiometrics(null, null, "update_time DESC", null);
    }

    public void insertUserBiometric(final UserBiometricBean bean, final ILoginCallback<Boolean> callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                SQLiteDatabase db = db();
                if (db != null && bean != null && !TextUtils.isEmpty(bean.getUid())) {
                    try {
                        // CONFLICT_REPLACE replaces an existing row with the same uid and scene_id
                        // instead of failing. insertWithOnConflict returns -1 on error, so ok
                        // tells whether a row was written.
                        ok = db.insertWithOnConflict(BIOMETRIC_TABLE, null, biometricValues(bean),
                                SQLiteDatabase.CONFLICT_REPLACE) != -1;
                    } catch (Exception e) {
                        LOGGER.d(TAG, "insertUserBiometric:", e);
                    }
                    // Refreshed even when the insert failed, as long as the database was open and
                    // the uid was set.
                    updateBiometricCount();
                }
                post(callback, ok);
            }
        });
    }

    public void updateUserBiometric(final UserBiometricBean bean, final ILoginCallback<Boolean> callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                SQLiteDatabase db = db();
                if (db != null && bean != null && !TextUtils.isEmpty(bean.getUid())) {
                    try {
                        // Matches by uid and scene, and ok is false when no such row exists, so
                        // this never creates a row. The count is left alone because no row is
                        // added or removed.
                        ok = db.update(BIOMETRIC_TABLE, biometricValues(bean), "uid = ? AND scene_id = ?",
                                new String[]{bean.getUid(), String.valueOf(bean.getBiometricSceneId())}) > 0;
                    } catch (Exception e) {
                        LOGGER.d(TAG, "updateUserBiometric:", e);
                    }
                }
                post(callback, ok);
            }
        });
    }

    /**
     * A null sceneId removes the user's rows of every scene. deleteUserBiometric passes its int
     * boxed, so it removes only that scene. ok is true only when at least one row was removed.
     */
    private boolean deleteBiometric(String uid, Integer sceneId) {
        SQLiteDatabase db = db();
        if (db == null || TextUtils.isEmpty(uid)) {
            return false;
        }
        boolean ok = false;
        try {
            if (sceneId == null) {
                ok = db.delete(BIOMETRIC_TABLE, "uid = ?", new String[]{uid}) > 0;
            } else {
                ok = db.delete(BIOMETRIC_TABLE, "uid = ? AND scene_id = ?",
                        new String[]{uid, String.valueOf(sceneId)}) > 0;
            }
        } catch (Exception e) {
            LOGGER.d(TAG, "deleteBiometric:", e);
        }
        // Refreshed after any delete attempt on an open database, even one that removed nothing.
        updateBiometricCount();
        return ok;
    }

    public void deleteUserBiometric(final String uid, final int sceneId, final ICallback<Boolean> callback) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // Runs deleteBiometric on the worker and posts whether a row was removed.
                post(callback, deleteBiometric(uid, sceneId));
            }
        });
    }
}
