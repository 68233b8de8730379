/*
 * Opens or creates the SDK's SQLite file and declares its three tables. SQLiteOpenHelper runs
 * onCreate only when the file has no schema yet, and each table is created only if it is absent.
 */
package com.dortefen.loginsdk.repository;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's account database: remembered users ("user", UserInfoDaoImpl), typed account names
 * ("account_list", RememberAccountListImpl) and biometric logins ("user_biometric").
 */
public class AccountDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "loginsdk_account.db";
    private static final int DB_VERSION = 1;

    public AccountDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // user_id is UNIQUE, so inserting a second row with an existing user_id is a constraint
        // conflict.
        db.execSQL("CREATE TABLE IF NOT EXISTS user ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "user_id TEXT UNIQUE, "
                + "remember_un TEXT, "
                + "head_url TEXT, "
                + "user_name TEXT, "
                + "user_ppu TEXT, "
                + "user_finger_token TEXT, "
                + "cur_time INTEGER, "
                + "user_ticket TEXT, "
                + "biz_path TEXT, "
                + "biz_domain TEXT, "
                + "user_mobile TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS account_list ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "user_id TEXT, "
                + "input_account TEXT, "
                + "update_time INTEGER)");
        // UNIQUE(uid, scene_id) is the conflict that AccountRepository's insert-with-replace
        // relies on. There is one row per user and scene, and saving again replaces that row.
        db.execSQL("CREATE TABLE IF NOT EXISTS user_biometric ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "uid TEXT, "
                + "user_name TEXT, "
                + "mobile TEXT, "
                + "biometric_type INTEGER, "
                + "scene_id INTEGER, "
                + "biometric_token TEXT, "
                + "update_time INTEGER, "
                + "UNIQUE(uid, scene_id))");
    }

    /**
     * Makes no schema change. With DB_VERSION 1 it is not called, and raising the version alone
     * leaves existing tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
