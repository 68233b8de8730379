/*
 * Keeps event payloads as blob rows in a local SQLite file "wmda.db" through a nested
 * SQLiteOpenHelper, and offers insert, count, batch load and head-delete operations on a table
 * whose name the caller passes. Rows are read and removed in ascending _id order, so each table
 * acts as a queue: insertEvent appends, loadEvents reads a size-capped batch from the head, and
 * deleteFirst or deleteUpToId trims the head. Every public database method closes the shared
 * helper in its finally block, so each call opens the database again. In insertEvent, deleteFirst
 * and deleteUpToId, an exception deletes the whole database file.
 */
package com.dortefen.wmda.storage;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.dortefen.wmda.util.Logger2;

import java.io.File;
import java.util.ArrayList;

public class EventStorage {


    /**
     * Opens the database at schema version 2 and keeps its File so size and free space can be read
     * without opening a connection.
     */
    public static class EventDbHelper extends SQLiteOpenHelper {

        private final String dbName;
        /**
         * Stays null if getDatabasePath throws; getFileSize and getFreeSpace check for that before
         * touching it.
         */
        private File dbFile = null;

        public EventDbHelper(Context context, String name) {
            super(context, name, null, 2);
            dbName = name;
            try {
                dbFile = context.getDatabasePath(name);
            } catch (Exception e) {
                Logger2.e("Storage","获取数据库路径异常：" + e.toString());
            }
        }

        /**
         * Closes any open connection before removing the file, so the next getWritableDatabase or
         * getReadableDatabase call creates a fresh file and runs onCreate.
         */
        public void deleteDatabase() {
            try {
                close();
                dbFile.delete();
            } catch (Exception e) {
                Logger2.e("Storage","数据库删除异常：" + e.toString());
            }
        }

        /**
         * Returns the file length in bytes, or -1 when the path is unknown or the file does not
         * exist yet.
         */
        public long getFileSize() {
            if (dbFile != null && dbFile.exists()) {
                return dbFile.length();
            }
            return -1L;
        }

        @TargetApi(9)
        public long getFreeSpace() {
            // Space is measured on the volume that holds the database file; with no such file the
            // fixed 10485760 bytes is returned.
            if (dbFile != null && dbFile.exists()) {
                return dbFile.getUsableSpace();
            } else {
                return 10485760; // 10M
            }
        }


        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                db.execSQL("CREATE TABLE " + "t_event" +
                        " (_id INTEGER PRIMARY KEY AUTOINCREMENT, data BLOB NOT NULL, user_id STRING, user BLOB NOT NULL, create_time INTEGER NOT NULL);");
            }catch (Exception e){
                Logger2.e("Storage","数据库创建异常："+e.toString());
            }

        }

        /**
         * An upgrade leaves the existing table and its rows unchanged.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

        /**
         * A downgrade discards all stored events: the table is dropped and rebuilt with the
         * current schema.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                db.execSQL("DROP TABLE IF EXISTS t_event");
            }catch (Exception e){
                Logger2.e("Storage","数据库降级异常："+e.toString());
            }

            onCreate(db);
        }
    }

    /**
     * One helper shared by every method; each method closes it when done.
     */
    private final EventDbHelper helper;

    public EventStorage(Context context) {
        helper = new EventDbHelper(context, "wmda.db");
    }

    /**
     * 获取数据库大小
     *
     * @return db size
     */
    public long getDbSize() {
        return helper.getFileSize();
    }

    /**
     * 获取磁盘可用空间，数据库文件不存在时返回10M
     *
     * @return free space
     */
    public long getFreeSpace() {
        return helper.getFreeSpace();
    }

    /**
     * 插入数据，返回当前存储的数据条数， -1为失败
     */
    public int insertEvent(String dbName, byte[] data,String UserId,byte[] user) {

        if(TextUtils.isEmpty(dbName)){
            Logger2.e("Storage","事件插入失败，表名称为空");
            return -1;
        }
        if (UserId == null){
            UserId = "";
        }
        int eventCount = -1;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("data", data);
            values.put("user_id",UserId);
            values.put("user",user);
            values.put("create_time",System.currentTimeMillis());
            // The new row id is only logged; the result the caller sees is the row count read
            // next.
            long insertId = db.insert(dbName,null,values);
            Logger2.i("Storage","事件插入："+insertId);
            // Counting after the insert returns the queue length, e.g. 5 rows before gives 6.
            cursor = db.rawQuery("SELECT COUNT(*) FROM "+dbName,null);
            cursor.moveToFirst();
            eventCount = cursor.getInt(0);
        } catch (Exception e){
            Logger2.e("Storage","事件插入异常："+e);
            //出现异常，删除数据库
            if(cursor != null) cursor.close();
            // Nulling the closed cursor keeps the finally block from closing it a second time.
            cursor = null;
            helper.deleteDatabase();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            helper.close();
        }
        return eventCount;
    }

    /**
     * 返回指定表的事件条数
     */
    public int getEventCount(String dbName) {
        if(TextUtils.isEmpty(dbName)){
            Logger2.e("Storage","获取已存储事件数失败，表名称为空");
            return 0;
        }
        Cursor cursor = null;
        int eventCount = 0;
        try {
            SQLiteDatabase db = helper.getReadableDatabase();

            cursor = db.rawQuery("SELECT COUNT(*) FROM "+dbName,null);
            cursor.moveToFirst();
            eventCount = cursor.getInt(0);
        } catch (Exception e){
            Logger2.e("Storage","获取事件数异常："+e.toString());
        } finally {
            helper.close();
            if (cursor != null) {
                cursor.close();
            }
        }
        return eventCount;
    }

    /**
     * 删除表头的事件
     */
    public void deleteFirst(String dbName) {
        if(TextUtils.isEmpty(dbName)){
            Logger2.e("Storage","删除表头失败，表名称为空");
            return;
        }
        Cursor cursor = null;
        Cursor cursor1 = null;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            String firstId = "";
            // LIMIT 1 yields at most one row, so firstId is read at most once; with no rows it
            // stays empty and only a warning is logged.
            cursor = db.rawQuery("SELECT * FROM " + dbName + " ORDER BY _id ASC LIMIT 1", null);
            // cursor1 is what finally closes; the catch closes the cursor itself and nulls cursor1
            // so it is not closed twice.
            cursor1 = cursor;
            if (cursor.getColumnCount() > 0) {
                while (cursor.moveToNext()) {
                    firstId = cursor.getString(cursor.getColumnIndex("_id"));
                    cursor.moveToFirst();
                }
                String where;
                if (TextUtils.isEmpty(firstId)) {
                    Logger2.w("Storage", "First Id 为空");
                } else {
                    where = "_id" + " = " + firstId;
                    db.delete(dbName, where, null);
                }
            }else{
                Logger2.w("Storage","数据库为空，无需删除");
            }
        } catch (Exception e){
            Logger2.e("Storage","删除表头异常："+e);
            if (cursor!=null){
                cursor.close();
                cursor1 = null;
            }
            // As with insert, any failure here deletes the database file.
            helper.deleteDatabase();
        } finally {
            helper.close();
            if (cursor1 != null) {
                cursor1.close();
            }
        }
    }

    /**
     * One row read by loadEvents; id holds the _id column as text.
     */
    public static class EventRecord {
        public String id;
        public byte[] data;
        public String userId;
        public byte[] user;

        public static int sizeOf(EventRecord event) {
            return event.byteSize();
        }

        /**
         * Adds String lengths in chars and array lengths in bytes, counting null as 0; e.g. id
         * "42", 100-byte data, empty userId and 20-byte user give 2+100+0+20 = 122.
         */
        private int byteSize() {
            int size = this.id == null ? 0 : this.id.length();
            size += this.data == null ? 0 : this.data.length;
            size += this.userId == null ? 0 : this.userId.length();
            size += this.user == null ? 0 : this.user.length;
            return size;
        }
    }

    /**
     * 返回指定表的数据，数据大小不超过 1M 字节，条数默认不超过 1000 条
     *
     * @return 事件列表
     */
    public ArrayList<EventRecord> loadEvents(String dbName, int limitCount) {
        if(TextUtils.isEmpty(dbName)){
            Logger2.e("Storage","获取事件失败，表名称为空");
            return null;
        }
        Cursor cursor = null;
        ArrayList<EventRecord> events = null;
        // 1 MiB, i.e. 1048576 size units as counted by EventRecord.sizeOf.
        final int limit = 1 * 1024 * 1024;
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            // A non-positive count means the default of 1000 rows.
            if (limitCount <= 0) {
                limitCount = 1000;
            }
            events = new ArrayList<>();
            // Each pass re-queries from the head; e.g. 1000 stored rows of 2000 units each pass
            // 1048576 at row 525, so the count halves to 500, whose 1,000,000 units fit and are
            // returned.
            while (limitCount >= 1) {
                // The previous pass's cursor is closed before the next query replaces it.
                if (cursor != null) {
                    cursor.close();
                    cursor = null;
                }
                cursor = db.rawQuery("SELECT _id,data,user_id,user FROM " + dbName + " ORDER BY _id ASC limit " + limitCount, null);

                int eventLimit = 0;
                try {
                    while (cursor.moveToNext()) {
                        try {
                            String idTemp = cursor.getString(cursor.getColumnIndex("_id"));
                            byte[] data = cursor.getBlob(cursor.getColumnIndex("data"));
                            String userIdTemp = cursor.getString(cursor.getColumnIndex("user_id"));
                            byte[] userTemp = cursor.getBlob(cursor.getColumnIndex("user"));
                            //创建EventRecord对象，赋值id,data,userid,user
                            EventRecord event = new EventRecord();
                            event.id = idTemp;
                            event.data = data;
                            event.userId = userIdTemp;
                            event.user = userTemp;
                            //累计已读取记录的大小，判断是否超过1M
                            int index = EventRecord.sizeOf(event);


                            eventLimit += index;

                            // Stops at the first row that pushes the running total past 1 MiB
                            // (1048576). A first row that alone exceeds it is returned by itself;
                            // otherwise that row is not added, and the whole batch is then thrown
                            // away and re-queried with fewer rows.
                            if (eventLimit > limit) {
                                if (events.isEmpty()) {
                                    events.add(event);
                                    eventLimit = 0;
                                }
                                break;
                            }
                            events.add(event);
                        } catch (Exception e) {
                            Logger2.e("Storage", e.toString());
                        }
                    }
                    // Reached when every row fit or when a lone oversized first row reset the
                    // total to 0; either way the list is returned.
                    if (eventLimit <= limit) {
                        break;
                    }
                } catch (IllegalStateException e) {
                    Logger2.w("Storage", e.toString());
                }
                // 数据量超过限制或游标异常时，条数减半后重新查询
                limitCount = cursor.getCount() / 2;
                Logger2.w("Storage", "数据量超过限制,折半上报数据,上报条数: " + limitCount);
                // When the query returned one row, the half is 0, the loop ends and the cleared,
                // empty list is returned.
                events.clear();
            }
        } catch (Exception e) {
            Logger2.e("Storage", "获取事件异常：" + e.toString());
        } finally {
            helper.close();
            if (cursor != null) {
                cursor.close();
            }
        }

        return events;
    }

    /**
     * 从表头开始清除指定表id之前的上传的事件，返回当前存储的事件条数， -1为失败
     *
     * @return event count
     */
    public int deleteUpToId(String dbName, String id) {
        if(TextUtils.isEmpty(dbName)){
            Logger2.e("Storage","清空数据库中之前上传的事件失败，表名称为空");
            return -1;
        }
        int eventCount = -1;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            String where = "_id" + " <= " + id;
            db.delete(dbName, where, null);
            cursor = db.rawQuery("SELECT COUNT(*) FROM "+dbName,null);
            cursor.moveToFirst();
            eventCount = cursor.getInt(0);
        } catch (Exception e){
            Logger2.e("Storage","清除数据异常：lastId = " + id +"\n异常：" + e.toString());
            helper.deleteDatabase();
        } finally {
            helper.close();
            if (cursor != null) {
                cursor.close();
            }
        }
        return eventCount;
    }
}
