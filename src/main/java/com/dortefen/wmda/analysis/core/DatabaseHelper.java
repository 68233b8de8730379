/*
 * Provides SQLite storage for the analytics events and per-app uuids. Events are stored as
 * serialized blobs with their app pair and read back oldest first, up to QUERY_LIMIT at a time.
 * After a report succeeds, events are removed by an id bound for one app pair. Every method
 * catches its own exceptions and returns an empty list, null, 0 or -1 instead.
 */
package com.dortefen.wmda.analysis.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dortefen.wmda.analysis.util.Logger2;

import java.util.ArrayList;

/**
 * 轻量统计的数据库：待上传事件（t_events）和各 app 的 uuid（t_devices）
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    /** 一次最多取出的事件条数 */
    static final int QUERY_LIMIT = 500;

    /**
     * One t_events row. data holds a serialized EventProto.Event, which UuidManager.sendEvents
     * parses.
     */
    public static final class EventRecord {
        long id;
        String appId;
        String appKey;
        byte[] data;
    }

    /**
     * One t_devices row. At most one exists per appId/appKey pair.
     */
    public static final class UuidRecord {
        String appId;
        String appKey;
        String uuid;
        String info;

        public UuidRecord(String appId, String appKey, String uuid, String info) {
            this.appId = appId;
            this.appKey = appKey;
            this.uuid = uuid;
            this.info = info;
        }
    }

    public DatabaseHelper(Context context) {
        // Database file "wmda_lite.db" at schema version 1.
        super(context, "wmda_lite.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps _id growing and never reuses old values. That lets "_id ASC" give
        // insertion order and lets an id bound delete exactly the older rows.
        db.execSQL("CREATE TABLE t_events (_id INTEGER PRIMARY KEY AUTOINCREMENT, app_id TEXT NOT NULL, app_key TEXT NOT NULL, data BLOB NOT NULL)");
        // The composite primary key lets insertOrReplaceDevice overwrite the row for an app pair
        // instead of adding a second one.
        db.execSQL("CREATE TABLE t_devices (app_id TEXT NOT NULL, app_key TEXT NOT NULL, uuid TEXT NOT NULL, info TEXT, PRIMARY KEY (app_id, app_key))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 最早的 QUERY_LIMIT 条事件（各 app 的混在一起，按 id 排序）
     */
    public ArrayList<EventRecord> queryEvents() {
        ArrayList<EventRecord> events = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The limit is passed as a string, as SQLiteDatabase.query requires; rows from all
            // apps come back in one list.
            cursor = getReadableDatabase().query("t_events", new String[]{"_id", "app_id", "app_key", "data"},
                    null, null, null, null, "_id ASC", String.valueOf(QUERY_LIMIT));
            while (cursor.moveToNext()) {
                EventRecord record = new EventRecord();
                record.id = cursor.getLong(0);
                record.appId = cursor.getString(1);
                record.appKey = cursor.getString(2);
                record.data = cursor.getBlob(3);
                events.add(record);
            }
        } catch (Exception e) {
            // On a read failure the method returns the rows collected so far, possibly none, never
            // null.
            Logger2.error("queryEvents: " + e);
        } finally {
            // The cursor is closed in finally, on both the normal path and the error path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }

    /**
     * 返回新事件的行号，-1 为失败
     */
    public long insertEvent(String appId, String appKey, byte[] data) {
        try {
            ContentValues values = new ContentValues();
            values.put("app_id", appId);
            values.put("app_key", appKey);
            values.put("data", data);
            // SQLiteDatabase.insert itself also returns -1 on a failed insert, so callers see one
            // failure value.
            return getWritableDatabase().insert("t_events", null, values);
        } catch (Exception e) {
            Logger2.error("insertEvent: " + e);
            return -1;
        }
    }

    /**
     * 删除该 app 中 id 小于 beforeId 的事件，返回删除的条数
     */
    public int deleteEventsBeforeId(String appId, String appKey, String beforeId) {
        try {
            // The bound is passed as a string because selection arguments are strings. For
            // example, beforeId "13" removes rows 1 to 12 of this app pair and leaves other apps'
            // rows alone.
            return getWritableDatabase().delete("t_events", "app_id = ? AND app_key = ? AND _id < ?",
                    new String[]{appId, appKey, beforeId});
        } catch (Exception e) {
            Logger2.error("deleteEventsBeforeId: " + e);
            return 0;
        }
    }

    public UuidRecord queryUuidRecord(String appId, String appKey) {
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query("t_devices", new String[]{"uuid", "info"},
                    "app_id = ? AND app_key = ?", new String[]{appId, appKey}, null, null, null);
            // Only the first row is read; the primary key allows no more. No row gives null, the
            // same as an error.
            if (cursor.moveToFirst()) {
                return new UuidRecord(appId, appKey, cursor.getString(0), cursor.getString(1));
            }
        } catch (Exception e) {
            Logger2.error("queryUuidRecord: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 返回行号，-1 为失败
     */
    public long insertOrReplaceDevice(String appId, String appKey, String uuid, String info) {
        try {
            ContentValues values = new ContentValues();
            values.put("app_id", appId);
            values.put("app_key", appKey);
            values.put("uuid", uuid);
            values.put("info", info);
            // CONFLICT_REPLACE swaps the existing row for the same appId/appKey, so the uuid and
            // info are updated in place.
            return getWritableDatabase().insertWithOnConflict("t_devices", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            Logger2.error("insertOrReplaceDevice: " + e);
            return -1;
        }
    }
}
