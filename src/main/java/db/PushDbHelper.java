/*
 * Defines the SQLite schema of a six-table local store and moves database files between schema
 * versions 1 through 7. PushDbHelper gives SQLiteOpenHelper the fixed version 7. The base class
 * compares it with the version stored in the file and, inside one transaction, calls onCreate for
 * a file with no schema, onUpgrade for a lower stored version and onDowngrade for a higher one.
 * onCreate builds the version 7 tables directly, and onDowngrade drops the six tables and hands
 * over to onCreate. onUpgrade runs a written-out chain of steps chosen by the old and new version,
 * with createTables as a step shared by the paths that start at 1 and 2. Schema changes are made
 * by dropping and recreating tables, never by ALTER TABLE, so a rebuilt table loses its rows while
 * tables a step leaves alone keep theirs.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dortefen.wbpush.ErrorLogger;
import com.dortefen.wbpush.PLog;

/**
 * Keeps no fields of its own; the connection and the stored version live in the SQLiteOpenHelper
 * base class. Calling getWritableDatabase or getReadableDatabase on an instance is what opens the
 * file and, on the first open, triggers the create, upgrade or downgrade callback below.
 */
public final class PushDbHelper extends SQLiteOpenHelper {

    /**
     * dbName is the file name under the app's database directory. Passing null gives an in-memory
     * database, whose tables onCreate makes afresh each time it is opened, because nothing
     * survives a close.
     */
    public PushDbHelper(Context context, String dbName) {
        // The 7 is the schema version. The base class passes it to onUpgrade and onDowngrade as
        // newVersion and writes it into the file after a callback returns normally. Raising it
        // therefore needs a matching branch in every oldVersion case of onUpgrade, and onCreate
        // must keep building the same tables that the upgrade chain ends with. The null factory
        // means cursors are built the default way.
        super(context, dbName, null, 7);
    }

    // 重建 TokenParameter 与 DeviceResponseInfo 两张表
    public static void createTables(SQLiteDatabase database) {
        // Each table is dropped before it is created, so createTables works whether or not the
        // table exists, and any rows already in it are deleted. DROP TABLE IF EXISTS does not fail
        // when the table is missing.
        database.execSQL("DROP TABLE IF EXISTS TokenParameter");
        // This TokenParameter has separate mi and gt columns, where onCreate's layout has one
        // tokens column. Upgrade paths from 1 or 2 that stop at version 3 or 4 end with this
        // layout; paths that go on to 5, 6 or 7 drop it again and rebuild it with tokens. The id
        // column, integer primary key autoincrement, aliases the rowid and is never reused after a
        // delete.
        database.execSQL("CREATE TABLE TokenParameter (id integer primary key autoincrement,"
                + "appid varchar(128),"
                + "version integer(64),"
                + "devid varchar(128),"
                + "mi varchar(256),"
                + "gt varchar(256),"
                + "brand varchar(64),"
                + "imei varchar(64),"
                + "mac varchar(64),"
                + "appver varchar(64),"
                + "devtmodel varchar(64),"
                + "osver varchar(64),"
                + "pn varchar(64)"
                + ")");

        // This DeviceResponseInfo is column for column the one onCreate makes, so every upgrade
        // path through createTables ends with the version 7 form of this table.
        database.execSQL("DROP TABLE IF EXISTS DeviceResponseInfo");
        // The 128 in integer(128) has no effect in SQLite, which reads only the type word. The
        // column gets INTEGER affinity, so text that looks like a whole number is stored as an
        // integer.
        database.execSQL("CREATE TABLE DeviceResponseInfo (id integer primary key autoincrement,"
                        + "devid varchar(128),"
                        + "msgCode integer(128),"
                        + "msgdesc varchar(256),"
                        + "accessinfo varchar(512),"
                        + "binduser varchar(64)"
                        + ")");
    }

    /**
     * SQLiteOpenHelper calls this when the stored version is 0, meaning the file has no schema
     * yet; onDowngrade also calls it after its drops. Each statement is a plain CREATE TABLE
     * without IF NOT EXISTS, so if any of these six tables is already present the call fails,
     * which is why onDowngrade clears them first.
     */
    @Override
    public final void onCreate(SQLiteDatabase database) {
        // The first statement that throws stops the rest. The exception is logged and rethrown, so
        // SQLiteOpenHelper rolls back and does not record version 7, and onCreate runs again on
        // the next open.
        try {
            // SQLite ignores the lengths in varchar(n) and integer(n); the type word alone sets
            // TEXT or INTEGER affinity, and no value is cut to n. For example, tokens
            // varchar(4000) accepts a string of 5000 characters unchanged. The single tokens
            // column takes the place of the mi and gt pair that createTables writes.
            database.execSQL("CREATE TABLE TokenParameter (id integer primary key autoincrement,"
                            + "appid varchar(128),"
                            + "version integer(64),"
                            + "devid varchar(128),"
                            + "tokens varchar(4000),"
                            + "brand varchar(64),"
                            + "imei varchar(64),"
                            + "mac varchar(64),"
                            + "appver varchar(64),"
                            + "devtmodel varchar(64),"
                            + "osver varchar(64),"
                            + "pn varchar(64)"
                            + ")");

            // No onUpgrade step creates, drops or changes AliveReportParameter; only onCreate
            // makes it and only onDowngrade drops it. The time column has INTEGER affinity, so a
            // Java long stored there keeps all 64 bits.
            database.execSQL("CREATE TABLE AliveReportParameter (id integer primary key autoincrement,"
                            + "appid varchar(128),"
                            + "version integer(64),"
                            + "devid varchar(128),"
                            + "userid varchar(128),"
                            + "time integer(64)"
                            + ")");

            // This is the newest UnCallBackMessage layout, with source placed ahead of msgid.
            // Every onUpgrade branch whose target is 7 ends with this exact statement, so a change
            // here has to be copied into the last UnCallBackMessage step of each such branch, six
            // in all, or fresh and upgraded files will differ. The TEXT columns are stored the
            // same way as the varchar ones.
            database.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,"
                            + "userid varchar(128),"
                            + "source varchar(128),"
                            + "msgid varchar(128),"
                            + "customer TEXT,"
                            + "passthrough integer(64),"
                            + "intent_uri TEXT,"
                            + "web_uri TEXT,"
                            + "custom_info_type integer(64),"
                            + "appid varchar(128),"
                            + "channel_id varchar(256),"
                            + "channel_name TEXT,"
                            + "isReceiver integer(64),"
                            + "pushType varchar(256), "
                            + "messageType integer(64),"
                            + "title varchar(256),"
                            + "description varchar(512)"
                            + ")");

            // Kept identical to the DeviceResponseInfo in createTables, which builds this table
            // for the upgrade paths from 1 and 2. Paths from 3 onward leave DeviceResponseInfo
            // alone, so editing one statement without the other makes the tables differ between
            // files.
            database.execSQL("CREATE TABLE DeviceResponseInfo (id integer primary key autoincrement,"
                            + "devid varchar(128),"
                            + "msgCode integer(128),"
                            + "msgdesc varchar(256),"
                            + "accessinfo varchar(512),"
                            + "binduser varchar(64)"
                            + ")");

            // passthrough is declared varchar(64) here, giving TEXT affinity, while
            // UnCallBackMessage declares passthrough integer(64). A number written to both is kept
            // as text in this table and as an integer in the other. HistoryMessage, like
            // AliveReportParameter, is touched only by onCreate and onDowngrade.
            database.execSQL("CREATE TABLE HistoryMessage (id integer primary key autoincrement,"
                            + "msgid varchar(128),"
                            + "customer varchar(256),"
                            + "passthrough varchar(64),"
                            + "receivertime integer(64)"
                            + ")");

            // data is NOT NULL with no default, so an insert that omits data or gives it null
            // fails with a constraint error; msgid has no such rule. The same statement starts
            // every version 1 branch of onUpgrade.
            database.execSQL("CREATE TABLE UnReportMessage (id integer primary key autoincrement,"
                    + "msgid varchar(128),"
                    + "data TEXT NOT NULL"
                    + ")");

            // Runs only after all six CREATE statements have succeeded.
            PLog.d("DBOpenHelper", "execSQL success: " + "CREATE TABLE");
        } catch (Exception e) {
            // A new StringBuilder carries the message prefix. The tag DBOpenHelper is the same one
            // onUpgrade and onDowngrade pass to ErrorLogger.log.
            ErrorLogger.log(e, new StringBuilder("execSQL error:"), "DBOpenHelper");
            // execSQL throws SQLException, which is unchecked, and nothing in the try block throws
            // a checked exception. Java's precise rethrow therefore lets this catch rethrow the
            // Exception without a throws clause. The failure reaches whoever called
            // getWritableDatabase or getReadableDatabase.
            throw e;
        }
    }

    /**
     * SQLiteOpenHelper calls this when the file's stored version is above 7. Rather than undoing
     * steps one by one, it clears the schema and rebuilds version 7, so every row in the six
     * tables is lost.
     */
    @Override
    public final void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // All six drops share one try block, so the first drop that throws skips the drops after
        // it.
        try {
            //降级处理需要将所有的表删除，然后重新创建
            database.execSQL("DROP TABLE IF EXISTS TokenParameter");
            // Only these six names are dropped. A table with any other name, as might exist in a
            // file at a higher version, is left in place with its rows, since onCreate never
            // creates or drops it.
            database.execSQL("DROP TABLE IF EXISTS AliveReportParameter");
            database.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");
            database.execSQL("DROP TABLE IF EXISTS DeviceResponseInfo");
            database.execSQL("DROP TABLE IF EXISTS HistoryMessage");
            // IF EXISTS makes a missing table no error, so the next drop still runs.
            database.execSQL("DROP TABLE IF EXISTS UnReportMessage");
        } catch (Exception e) {
            // Unlike onCreate and onUpgrade, this catch does not rethrow.
            ErrorLogger.log(e, new StringBuilder("onDowngrade error:"), "DBOpenHelper");
        }
        // This runs even if a drop above failed. A table left behind makes its CREATE in onCreate
        // throw, which is logged and rethrown there, so the downgrade is not recorded.
        onCreate(database);
    }

    /**
     * SQLiteOpenHelper calls this when the stored version is from 1 to 6, with newVersion set to
     * the 7 given in the constructor. Each oldVersion case picks the branch whose target equals
     * newVersion and makes the whole jump in that one call, without stepping through intermediate
     * versions in separate calls. Each case ends in return, so control never falls from one case
     * into the next.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The version pair is written out before any SQL runs, so a later error message can be
        // matched to the jump that was being tried.
        PLog.d("DBOpenHelper", "onUpgrade oldVersion:" + oldVersion + " newVersion:" + newVersion);
        // A failing statement ends the whole upgrade and the rest is skipped. The error is logged
        // and rethrown, so SQLiteOpenHelper rolls back and does not record the new version, and
        // the upgrade is retried on the next open.
        try {
            // oldVersion fixes the starting layout. The chosen branch then applies, in order, what
            // each single-version step would have done from oldVersion to newVersion. For example,
            // 4 to 7 runs the 4->5 TokenParameter rebuild, then the 5->6 UnCallBackMessage
            // rebuild, then the 6->7 one, ending in the same tables as onCreate.
            switch (oldVersion) {
                // Each branch here starts with a plain CREATE TABLE UnReportMessage, so it
                // requires that table to be absent at version 1. If the table exists, the
                // statement throws and the whole upgrade rolls back.
                case 1:
                    // Only a table is added; no existing table is dropped, so all existing rows
                    // are kept.
                    if (newVersion == 2) {
                        //1->2修改，新增了一个表UnReportMessage
                        database.execSQL("CREATE TABLE UnReportMessage (id integer primary key autoincrement,"
                                + "msgid varchar(128),"
                                + "data TEXT NOT NULL"
                                + ")");
                        return;
                    } else if (newVersion == 3) {
                        //1->3修改 包括三部分 新增表DeviceResponseInfo 新增UnReportMessage 修改表TokenParameter
                        database.execSQL("CREATE TABLE UnReportMessage (id integer primary key autoincrement,"
                                + "msgid varchar(128),"
                                + "data TEXT NOT NULL"
                                + ")");
                        // createTables adds DeviceResponseInfo and rebuilds TokenParameter with mi
                        // and gt, deleting its rows. For a 1 to 3 jump, that is the final
                        // TokenParameter layout.
                        createTables(database);
                        return;
                    } else if (newVersion == 4) {
                        // 1 to 4 is the 1 to 3 work followed by the 3->4 UnCallBackMessage
                        // rebuild.
                        database.execSQL("CREATE TABLE UnReportMessage (id integer primary key autoincrement,"
                                + "msgid varchar(128),"
                                + "data TEXT NOT NULL"
                                + ")");
                        createTables(database);

                        // The version 4 UnCallBackMessage uses messageid, messagecontent and the
                        // other message-prefixed columns. It replaces whatever UnCallBackMessage
                        // the file had, rows included.
                        database.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");
                        database.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,"
                                        + "userid varchar(128),"
                                        + "messageid varchar(128),"
                                        + "messagecontent varchar(4000),"
                                        + "messagetype integer(64),"
                                        + "messageoinfos varchar(256),"
                                        + "passthrough varchar(64),"
                                        + "messagetitle varchar(128),"
                                        + "messagedesc varchar(256),"
                                        + "messagecontenttype integer(64)"
                                        + ")");
                        return;
                    } else if (newVersion == 5) {
                        // 1 to 5 repeats the 1 to 4 steps and then rebuilds TokenParameter with
                        // tokens.
                        database.execSQL("CREATE TABLE UnReportMessage (id integer primary key autoincrement,"
                                + "msgid varchar(128),"
                                + "data TEXT NOT NULL"
                                + ")");
                        createTables(database);

                        database.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");
                        database.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,"
                                        + "userid varchar(128),"
                                        + "messageid varchar(128),"
                                        + "messagecontent varchar(4000),"
                                        + "messagetype integer(64),"
                                        + "messageoinfos varchar(256),"
                                        + "passthrough varchar(64),"
                                        + "messagetitle varchar(128),"
                                        + "messagedesc varchar(256),"
                                        + "messagecontenttype integer(64)"
                                        + ")");

                        // This drop discards the TokenParameter that createTables built a few
                        // statements earlier, so the tokens layout is the one that remains.
                        database.execSQL("DROP TABLE IF EXISTS TokenParameter");
                        database.execSQL("CREATE TABLE TokenParameter (id integer primary key autoincrement,"
                                + "appid varchar(128),"
                                + "version integer(64),"
                                + "devid varchar(128),"
                                + "tokens varchar(4000),"
                                + "brand varchar(64),"
                                + "imei varchar(64),"
                                + "mac varchar(64),"
                                + "appver varchar(64),"
                                + "devtmodel varchar(64),"
                                + "osver varchar(64),"
                                + "pn varchar(64)"
                                + ")");
                        return;
                    } else if (newVersion == 6) {
                        // 1 to 6 is 1 to 5 followed by the 5->6 step, so UnCallBackMessage is
                        // built twice and only the second, msgid-based layout survives.
                        database.execSQL("CREATE TABLE UnReportMessage (id integer primary key autoincrement,"
                                + "msgid varchar(128),"
                                + "data TEXT NOT NULL"
                                + ")");
                        createTables(database);

                        database.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");
                        database.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,"
                                + "userid varchar(128),"
                                + "messageid varchar(128),"
                                + "messagecontent varchar(4000),"
                                + "messagetype integer(64),"
                                + "messageoinfos varchar(256),"
                                + "passthrough varchar(64),"
                                + "messagetitle varchar(128),"
                                + "messagedesc varchar(256),"
                                + "messagecontenttype integer(64)"
                                + ")");

                        database.execSQL("DROP TABLE IF EXISTS TokenParameter");
                        database.execSQL("CREATE TABLE TokenParameter (id integer primary key autoincrement,"
                                + "appid varchar(128),"
                                + "version integer(64),"
                                + "devid varchar(128),"
                                + "tokens varchar(4000),"
                                + "brand varchar(64),"
                                + "imei varchar(64),"
                                + "mac varchar(64),"
                                + "appver varchar(64),"
                                + "devtmodel varchar(64),"
                                + "osver varchar(64),"
                                + "pn varchar(64)"
                                + ")");

                        // This second rebuild replaces the version 4 layout made higher up in this
                        // branch with the version 6 one. It uses msgid and customer in place of
                        // messageid and messagecontent, and adds the URI, channel and push
                        // columns.
                        database.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");
                        database.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,"
                                + "userid varchar(128),"
                                + "msgid varchar(128),"
                                + "customer TEXT,"
                                + "passthrough integer(64),"
                                + "intent_uri TEXT,"
                                + "web_uri TEXT,"
                                + "custom_info_type integer(64),"
                                + "appid varchar(128),"
                                + "channel_id varchar(256),"
                                + "channel_name TEXT,"
                                + "isReceiver integer(64),"
                                + "pushType varchar(256), "
                                + "messageType integer(64),"
                                + "title varchar(256),"
                                + "description varchar(512)"
                                + ")");
                        return;
                    } else if (newVersion == 7) {
                        // 1 to 7 chains every step: UnReportMessage, then createTables, then
                        // TokenParameter with tokens, then UnCallBackMessage three times in a row,
                        // in its version 4, 6 and 7 layouts. Only the last layout, the one with
                        // source, is left.
                        database.execSQL("CREATE TABLE UnReportMessage (id integer primary key autoincrement,"
                                + "msgid varchar(128),"
                                + "data TEXT NOT NULL"
                                + ")");
                        createTables(database);

                        database.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");
                        database.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,"
                                + "userid varchar(128),"
                                + "messageid varchar(128),"
                                + "messagecontent varchar(4000),"
                                + "messagetype integer(64),"
                                + "messageoinfos varchar(256),"
                                + "passthrough varchar(64),"
                                + "messagetitle varchar(128),"
                                + "messagedesc varchar(256),"
                                + "messagecontenttype integer(64)"
                                + ")");

                        // createTables made TokenParameter with mi and gt just above; it is
                        // rebuilt here so the branch ends with the tokens layout that onCreate
                        // uses.
                        database.execSQL("DROP TABLE IF EXISTS TokenParameter");
                        database.execSQL("CREATE TABLE TokenParameter (id integer primary key autoincrement,"
                                + "appid varchar(128),"
                                + "version integer(64),"
                                + "devid varchar(128),"
                                + "tokens varchar(4000),"
                                + "brand varchar(64),"
                                + "imei varchar(64),"
                                + "mac varchar(64),"
                                + "appver varchar(64),"
                                + "devtmodel varchar(64),"
                                + "osver varchar(64),"
                                + "pn varchar(64)"
                                + ")");

                        // No statement writes rows between the three UnCallBackMessage builds, so
                        // this drop and the next one each remove an empty table made moments
                        // before.
                        database.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");
                        database.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,"
                                + "userid varchar(128),"
                                + "msgid varchar(128),"
                                + "customer TEXT,"
                                + "passthrough integer(64),"
                                + "intent_uri TEXT,"
                                + "web_uri TEXT,"
                                + "custom_info_type integer(64),"
                                + "appid varchar(128),"
                                + "channel_id varchar(256),"
                                + "channel_name TEXT,"
                                + "isReceiver integer(64),"
                                + "pushType varchar(256), "
                                + "messageType integer(64),"
                                + "title varchar(256),"
                                + "description varchar(512)"
                                + ")");

                        // After this step the table matches onCreate column for column.
                        database.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");
                        database.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,"
                                + "userid varchar(128),"
                                + "source varchar(128),"
                                + "msgid varchar(128),"
                                + "customer TEXT,"
                                + "passthrough integer(64),"
                                + "intent_uri TEXT,"
                                + "web_uri TEXT,"
                                + "custom_info_type integer(64),"
                                + "appid varchar(128),"
                                + "channel_id varchar(256),"
                                + "channel_name TEXT,"
                                + "isReceiver integer(64),"
                                + "pushType varchar(256), "
                                + "messageType integer(64),"
                                + "title varchar(256),"
                                + "description varchar(512)"
                                + ")");
                    }
                    // This return is also reached when newVersion matches no branch above. In that
                    // case no SQL runs, yet SQLiteOpenHelper still stores newVersion, because no
                    // exception was thrown.
                    return;
                // These branches are the version 1 branches without the UnReportMessage CREATE,
                // which the 1->2 step has already done. Each starts with createTables.
                case 2:
                    // For 2 to 3, createTables alone is the whole step. DeviceResponseInfo is
                    // dropped if present and made again empty, and TokenParameter takes the mi and
                    // gt layout.
                    if (newVersion == 3) {
                        //2->3修改
                        //包括两部分 新增表DeviceResponseInfo 修改表TokenParameter
                        createTables(database);
                        return;
                    } else if (newVersion == 4) {
                        // 2 to 4 adds the 3->4 UnCallBackMessage rebuild after createTables.
                        createTables(database);

                        database.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");
                        database.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,"
                                        + "userid varchar(128),"
                                        + "messageid varchar(128),"
                                        + "messagecontent varchar(4000),"
                                        + "messagetype integer(64),"
                                        + "messageoinfos varchar(256),"
                                        + "passthrough varchar(64),"
                                        + "messagetitle varchar(128),"
                                        + "messagedesc varchar(256),"
                                        + "messagecontenttype integer(64)"
                                        + ")");
                        return;
                    } else if (newVersion == 5) {
                        // Same as 2 to 4, then TokenParameter is rebuilt once more with tokens,
                        // replacing the mi and gt table made by createTables.
                        createTables(database);

                        database.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");
                        database.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,"
                                        + "userid varchar(128),"
                                        + "messageid varchar(128),"
                                        + "messagecontent varchar(4000),"
                                        + "messagetype integer(64),"
                                        + "messageoinfos varchar(256),"
                                        + "passthrough varchar(64),"
                                        + "messagetitle varchar(128),"
                                        + "messagedesc varchar(256),"
                                        + "messagecontenttype integer(64)"
                                        + ")");

                        database.execSQL("DROP TABLE IF EXISTS TokenParameter");
                        database.execSQL("CREATE TABLE TokenParameter (id integer primary key autoincrement,"
                                + "appid varchar(128),"
                                + "version integer(64),"
                                + "devid varchar(128),"
                                + "tokens varchar(4000),"
                                + "brand varchar(64),"
                                + "imei varchar(64),"
                                + "mac varchar(64),"
                                + "appver varchar(64),"
                                + "devtmodel varchar(64),"
                                + "osver varchar(64),"
                                + "pn varchar(64)"
                                + ")");
                        return;
                    } else if (newVersion  == 6) {
                        // 2 to 6 is 2 to 5 followed by the 5->6 UnCallBackMessage rebuild, which
                        // replaces the version 4 layout built first.
                        createTables(database);

                        database.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");
                        database.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,"
                                + "userid varchar(128),"
                                + "messageid varchar(128),"
                                + "messagecontent varchar(4000),"
                                + "messagetype integer(64),"
                                + "messageoinfos varchar(256),"
                                + "passthrough varchar(64),"
                                + "messagetitle varchar(128),"
                                + "messagedesc varchar(256),"
                                + "messagecontenttype integer(64)"
                                + ")");

                        database.execSQL("DROP TABLE IF EXISTS TokenParameter");
                        database.execSQL("CREATE TABLE TokenParameter (id integer primary key autoincrement,"
                                + "appid varchar(128),"
                                + "version integer(64),"
                                + "devid varchar(128),"
                                + "tokens varchar(4000),"
                                + "brand varchar(64),"
                                + "imei varchar(64),"
                                + "mac varchar(64),"
                                + "appver varchar(64),"
                                + "devtmodel varchar(64),"
                                + "osver varchar(64),"
                                + "pn varchar(64)"
                                + ")");

                        database.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");
                        database.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,"
                                + "userid varchar(128),"
                                + "msgid varchar(128),"
                                + "customer TEXT,"
                                + "passthrough integer(64),"
                                + "intent_uri TEXT,"
                                + "web_uri TEXT,"
                                + "custom_info_type integer(64),"
                                + "appid varchar(128),"
                                + "channel_id varchar(256),"
                                + "channel_name TEXT,"
                                + "isReceiver integer(64),"
                                + "pushType varchar(256), "
                                + "messageType integer(64),"
                                + "title varchar(256),"
                                + "description varchar(512)"
                                + ")");
                        return;
                    } else if (newVersion == 7) {
                        // From createTables on, this runs the same statements as the 1 to 7
                        // branch, ending with the UnCallBackMessage that has source.
                        createTables(database);

                        database.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");
                        database.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,"
                                + "userid varchar(128),"
                                + "messageid varchar(128),"
                                + "messagecontent varchar(4000),"
                                + "messagetype integer(64),"
                                + "messageoinfos varchar(256),"
                                + "passthrough varchar(64),"
                                + "messagetitle varchar(128),"
                                + "messagedesc varchar(256),"
                                + "messagecontenttype integer(64)"
                                + ")");

                        database.execSQL("DROP TABLE IF EXISTS TokenParameter");
                        database.execSQL("CREATE TABLE TokenParameter (id integer primary key autoincrement,"
                                + "appid varchar(128),"
                                + "version integer(64),"
                                + "devid varchar(128),"
                                + "tokens varchar(4000),"
                                + "brand varchar(64),"
                                + "imei varchar(64),"
                                + "mac varchar(64),"
                                + "appver varchar(64),"
                                + "devtmodel varchar(64),"
                                + "osver varchar(64),"
                                + "pn varchar(64)"
                                + ")");

                        database.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");
                        database.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,"
                                + "userid varchar(128),"
                                + "msgid varchar(128),"
                                + "customer TEXT,"
                                + "passthrough integer(64),"
                                + "intent_uri TEXT,"
                                + "web_uri TEXT,"
                                + "custom_info_type integer(64),"
                                + "appid varchar(128),"
                                + "channel_id varchar(256),"
                                + "channel_name TEXT,"
                                + "isReceiver integer(64),"
                                + "pushType varchar(256), "
                                + "messageType integer(64),"
                                + "title varchar(256),"
                                + "description varchar(512)"
                                + ")");

                        // The last of three UnCallBackMessage builds; the two before it leave only
                        // empty tables behind.
                        database.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");
                        database.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,"
                                + "userid varchar(128),"
                                + "source varchar(128),"
                                + "msgid varchar(128),"
                                + "customer TEXT,"
                                + "passthrough integer(64),"
                                + "intent_uri TEXT,"
                                + "web_uri TEXT,"
                                + "custom_info_type integer(64),"
                                + "appid varchar(128),"
                                + "channel_id varchar(256),"
                                + "channel_name TEXT,"
                                + "isReceiver integer(64),"
                                + "pushType varchar(256), "
                                + "messageType integer(64),"
                                + "title varchar(256),"
                                + "description varchar(512)"
                                + ")");
                    }
                    return;
                // From version 3 on, DeviceResponseInfo and UnReportMessage are left alone. Only
                // UnCallBackMessage is rebuilt, and TokenParameter too when the target is 5 or
                // higher.
                case 3:
                    // Only UnCallBackMessage changes, so TokenParameter keeps its version 3 layout
                    // and its rows.
                    if (newVersion == 4) {
                        //3->4修改
                        //表UnCallBackMessage字段修改
                        database.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");
                        database.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,"
                                        + "userid varchar(128),"
                                        + "messageid varchar(128),"
                                        + "messagecontent varchar(4000),"
                                        + "messagetype integer(64),"
                                        + "messageoinfos varchar(256),"
                                        + "passthrough varchar(64),"
                                        + "messagetitle varchar(128),"
                                        + "messagedesc varchar(256),"
                                        + "messagecontenttype integer(64)"
                                        + ")");
                        return;
                    } else if (newVersion == 5) {
                        // 3 to 5 is the 3->4 rebuild followed by the 4->5 TokenParameter rebuild;
                        // rows in both tables are lost.
                        database.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");
                        database.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,"
                                        + "userid varchar(128),"
                                        + "messageid varchar(128),"
                                        + "messagecontent varchar(4000),"
                                        + "messagetype integer(64),"
                                        + "messageoinfos varchar(256),"
                                        + "passthrough varchar(64),"
                                        + "messagetitle varchar(128),"
                                        + "messagedesc varchar(256),"
                                        + "messagecontenttype integer(64)"
                                        + ")");

                        database.execSQL("DROP TABLE IF EXISTS TokenParameter");
                        database.execSQL("CREATE TABLE TokenParameter (id integer primary key autoincrement,"
                                + "appid varchar(128),"
                                + "version integer(64),"
                                + "devid varchar(128),"
                                + "tokens varchar(4000),"
                                + "brand varchar(64),"
                                + "imei varchar(64),"
                                + "mac varchar(64),"
                                + "appver varchar(64),"
                                + "devtmodel varchar(64),"
                                + "osver varchar(64),"
                                + "pn varchar(64)"
                                + ")");
                        return;
                    } else if (newVersion  == 6) {
                        // 3 to 6 adds the 5->6 UnCallBackMessage layout after the 3 to 5 steps, so
                        // UnCallBackMessage is built twice.
                        database.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");
                        database.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,"
                                + "userid varchar(128),"
                                + "messageid varchar(128),"
                                + "messagecontent varchar(4000),"
                                + "messagetype integer(64),"
                                + "messageoinfos varchar(256),"
                                + "passthrough varchar(64),"
                                + "messagetitle varchar(128),"
                                + "messagedesc varchar(256),"
                                + "messagecontenttype integer(64)"
                                + ")");

                        database.execSQL("DROP TABLE IF EXISTS TokenParameter");
                        database.execSQL("CREATE TABLE TokenParameter (id integer primary key autoincrement,"
                                + "appid varchar(128),"
                                + "version integer(64),"
                                + "devid varchar(128),"
                                + "tokens varchar(4000),"
                                + "brand varchar(64),"
                                + "imei varchar(64),"
                                + "mac varchar(64),"
                                + "appver varchar(64),"
                                + "devtmodel varchar(64),"
                                + "osver varchar(64),"
                                + "pn varchar(64)"
                                + ")");

                        database.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");
                        database.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,"
                                + "userid varchar(128),"
                                + "msgid varchar(128),"
                                + "customer TEXT,"
                                + "passthrough integer(64),"
                                + "intent_uri TEXT,"
                                + "web_uri TEXT,"
                                + "custom_info_type integer(64),"
                                + "appid varchar(128),"
                                + "channel_id varchar(256),"
                                + "channel_name TEXT,"
                                + "isReceiver integer(64),"
                                + "pushType varchar(256), "
                                + "messageType integer(64),"
                                + "title varchar(256),"
                                + "description varchar(512)"
                                + ")");
                        return;
                    } else if (newVersion == 7) {
                        // 3 to 7 rebuilds UnCallBackMessage three times and TokenParameter once,
                        // in step order 3->4, 4->5, 5->6, 6->7.
                        database.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");
                        database.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,"
                                + "userid varchar(128),"
                                + "messageid varchar(128),"
                                + "messagecontent varchar(4000),"
                                + "messagetype integer(64),"
                                + "messageoinfos varchar(256),"
                                + "passthrough varchar(64),"
                                + "messagetitle varchar(128),"
                                + "messagedesc varchar(256),"
                                + "messagecontenttype integer(64)"
                                + ")");

                        database.execSQL("DROP TABLE IF EXISTS TokenParameter");
                        database.execSQL("CREATE TABLE TokenParameter (id integer primary key autoincrement,"
                                + "appid varchar(128),"
                                + "version integer(64),"
                                + "devid varchar(128),"
                                + "tokens varchar(4000),"
                                + "brand varchar(64),"
                                + "imei varchar(64),"
                                + "mac varchar(64),"
                                + "appver varchar(64),"
                                + "devtmodel varchar(64),"
                                + "osver varchar(64),"
                                + "pn varchar(64)"
                                + ")");

                        database.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");
                        database.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,"
                                + "userid varchar(128),"
                                + "msgid varchar(128),"
                                + "customer TEXT,"
                                + "passthrough integer(64),"
                                + "intent_uri TEXT,"
                                + "web_uri TEXT,"
                                + "custom_info_type integer(64),"
                                + "appid varchar(128),"
                                + "channel_id varchar(256),"
                                + "channel_name TEXT,"
                                + "isReceiver integer(64),"
                                + "pushType varchar(256), "
                                + "messageType integer(64),"
                                + "title varchar(256),"
                                + "description varchar(512)"
                                + ")");

                        database.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");
                        database.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,"
                                + "userid varchar(128),"
                                + "source varchar(128),"
                                + "msgid varchar(128),"
                                + "customer TEXT,"
                                + "passthrough integer(64),"
                                + "intent_uri TEXT,"
                                + "web_uri TEXT,"
                                + "custom_info_type integer(64),"
                                + "appid varchar(128),"
                                + "channel_id varchar(256),"
                                + "channel_name TEXT,"
                                + "isReceiver integer(64),"
                                + "pushType varchar(256), "
                                + "messageType integer(64),"
                                + "title varchar(256),"
                                + "description varchar(512)"
                                + ")");
                    }
                    return;
                // Version 4 already has the final UnReportMessage and DeviceResponseInfo. Steps
                // from here start with TokenParameter.
                case 4:
                    // 4 to 5 only swaps TokenParameter to the tokens layout; UnCallBackMessage
                    // keeps its version 4 columns and rows.
                    if (newVersion == 5) {
                        //4->5修改
                        //修改表TokenParameter字段
                        database.execSQL("DROP TABLE IF EXISTS TokenParameter");
                        database.execSQL("CREATE TABLE TokenParameter (id integer primary key autoincrement,"
                                + "appid varchar(128),"
                                + "version integer(64),"
                                + "devid varchar(128),"
                                + "tokens varchar(4000),"
                                + "brand varchar(64),"
                                + "imei varchar(64),"
                                + "mac varchar(64),"
                                + "appver varchar(64),"
                                + "devtmodel varchar(64),"
                                + "osver varchar(64),"
                                + "pn varchar(64)"
                                + ")");
                        return;
                    } else if (newVersion  == 6) {

                        // Rebuilding TokenParameter first and UnCallBackMessage second follows the
                        // 4->5 then 5->6 order. The two tables do not depend on each other, so the
                        // order does not change the result.
                        database.execSQL("DROP TABLE IF EXISTS TokenParameter");
                        database.execSQL("CREATE TABLE TokenParameter (id integer primary key autoincrement,"
                                + "appid varchar(128),"
                                + "version integer(64),"
                                + "devid varchar(128),"
                                + "tokens varchar(4000),"
                                + "brand varchar(64),"
                                + "imei varchar(64),"
                                + "mac varchar(64),"
                                + "appver varchar(64),"
                                + "devtmodel varchar(64),"
                                + "osver varchar(64),"
                                + "pn varchar(64)"
                                + ")");

                        database.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");
                        database.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,"
                                + "userid varchar(128),"
                                + "msgid varchar(128),"
                                + "customer TEXT,"
                                + "passthrough integer(64),"
                                + "intent_uri TEXT,"
                                + "web_uri TEXT,"
                                + "custom_info_type integer(64),"
                                + "appid varchar(128),"
                                + "channel_id varchar(256),"
                                + "channel_name TEXT,"
                                + "isReceiver integer(64),"
                                + "pushType varchar(256), "
                                + "messageType integer(64),"
                                + "title varchar(256),"
                                + "description varchar(512)"
                                + ")");
                        return;
                    } else if (newVersion == 7) {
                        // Same as 4 to 6, plus the 6->7 UnCallBackMessage rebuild at the end.
                        database.execSQL("DROP TABLE IF EXISTS TokenParameter");
                        database.execSQL("CREATE TABLE TokenParameter (id integer primary key autoincrement,"
                                + "appid varchar(128),"
                                + "version integer(64),"
                                + "devid varchar(128),"
                                + "tokens varchar(4000),"
                                + "brand varchar(64),"
                                + "imei varchar(64),"
                                + "mac varchar(64),"
                                + "appver varchar(64),"
                                + "devtmodel varchar(64),"
                                + "osver varchar(64),"
                                + "pn varchar(64)"
                                + ")");

                        database.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");
                        database.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,"
                                + "userid varchar(128),"
                                + "msgid varchar(128),"
                                + "customer TEXT,"
                                + "passthrough integer(64),"
                                + "intent_uri TEXT,"
                                + "web_uri TEXT,"
                                + "custom_info_type integer(64),"
                                + "appid varchar(128),"
                                + "channel_id varchar(256),"
                                + "channel_name TEXT,"
                                + "isReceiver integer(64),"
                                + "pushType varchar(256), "
                                + "messageType integer(64),"
                                + "title varchar(256),"
                                + "description varchar(512)"
                                + ")");

                        database.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");
                        database.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,"
                                + "userid varchar(128),"
                                + "source varchar(128),"
                                + "msgid varchar(128),"
                                + "customer TEXT,"
                                + "passthrough integer(64),"
                                + "intent_uri TEXT,"
                                + "web_uri TEXT,"
                                + "custom_info_type integer(64),"
                                + "appid varchar(128),"
                                + "channel_id varchar(256),"
                                + "channel_name TEXT,"
                                + "isReceiver integer(64),"
                                + "pushType varchar(256), "
                                + "messageType integer(64),"
                                + "title varchar(256),"
                                + "description varchar(512)"
                                + ")");
                    }
                    return;
                // At version 5, TokenParameter already has tokens, so only UnCallBackMessage is
                // rebuilt.
                case 5:
                    if (newVersion == 6) {
                        // For 5 to 6, the version 4 message-prefixed UnCallBackMessage is replaced
                        // by the msgid-based layout, and its rows are deleted.
                        database.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");
                        database.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,"
                                + "userid varchar(128),"
                                + "msgid varchar(128),"
                                + "customer TEXT,"
                                + "passthrough integer(64),"
                                + "intent_uri TEXT,"
                                + "web_uri TEXT,"
                                + "custom_info_type integer(64),"
                                + "appid varchar(128),"
                                + "channel_id varchar(256),"
                                + "channel_name TEXT,"
                                + "isReceiver integer(64),"
                                + "pushType varchar(256), "
                                + "messageType integer(64),"
                                + "title varchar(256),"
                                + "description varchar(512)"
                                + ")");
                        return;
                    } else if (newVersion == 7) {
                        // Two rebuilds run back to back: first the 5->6 layout, then the 6->7
                        // layout with source. The first table is empty when it is dropped.
                        database.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");
                        database.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,"
                                + "userid varchar(128),"
                                + "msgid varchar(128),"
                                + "customer TEXT,"
                                + "passthrough integer(64),"
                                + "intent_uri TEXT,"
                                + "web_uri TEXT,"
                                + "custom_info_type integer(64),"
                                + "appid varchar(128),"
                                + "channel_id varchar(256),"
                                + "channel_name TEXT,"
                                + "isReceiver integer(64),"
                                + "pushType varchar(256), "
                                + "messageType integer(64),"
                                + "title varchar(256),"
                                + "description varchar(512)"
                                + ")");

                        database.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");
                        database.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,"
                                + "userid varchar(128),"
                                + "source varchar(128),"
                                + "msgid varchar(128),"
                                + "customer TEXT,"
                                + "passthrough integer(64),"
                                + "intent_uri TEXT,"
                                + "web_uri TEXT,"
                                + "custom_info_type integer(64),"
                                + "appid varchar(128),"
                                + "channel_id varchar(256),"
                                + "channel_name TEXT,"
                                + "isReceiver integer(64),"
                                + "pushType varchar(256), "
                                + "messageType integer(64),"
                                + "title varchar(256),"
                                + "description varchar(512)"
                                + ")");
                    }
                    return;
                // 6 to 7 is a single step: UnCallBackMessage gains source ahead of msgid. The
                // table is dropped rather than altered, so its rows are lost.
                case 6:
                    if (newVersion == 7) {
                        database.execSQL("DROP TABLE IF EXISTS UnCallBackMessage");
                        database.execSQL("CREATE TABLE UnCallBackMessage (id integer primary key autoincrement,"
                                + "userid varchar(128),"
                                + "source varchar(128),"
                                + "msgid varchar(128),"
                                + "customer TEXT,"
                                + "passthrough integer(64),"
                                + "intent_uri TEXT,"
                                + "web_uri TEXT,"
                                + "custom_info_type integer(64),"
                                + "appid varchar(128),"
                                + "channel_id varchar(256),"
                                + "channel_name TEXT,"
                                + "isReceiver integer(64),"
                                + "pushType varchar(256), "
                                + "messageType integer(64),"
                                + "title varchar(256),"
                                + "description varchar(512)"
                                + ")");
                    }
                    return;
                // An oldVersion outside 1 to 6 lands here, no SQL runs, and the method returns
                // normally.
                default:
            }
        } catch (Exception e) {
            // The prefix tells this failure apart from the onCreate and onDowngrade ones that
            // share the DBOpenHelper tag.
            ErrorLogger.log(e, new StringBuilder("onUpgrade error:"), "DBOpenHelper");
            // Rethrown for the same reason and by the same precise-rethrow rule as in onCreate.
            // The caller of getWritableDatabase or getReadableDatabase sees the failure, and the
            // stored version stays at oldVersion.
            throw e;
        }
    }
}
