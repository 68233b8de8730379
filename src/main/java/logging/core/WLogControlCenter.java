/*
 * Coordinates a logging backend. init opens the storage protocol; then, on a background executor,
 * the code honours a stored disable marker, asks the server whether logging should stay on, and
 * prunes old files in the main process. write formats each record, stamps it with the current day
 * and hands it to the protocol. At most every five minutes it also checks free space and directory
 * size, and it switches writing off when either crosses 100 MiB. Retrieval flushes, lists files
 * for a day and category, and uploads them. Commands run locally in the main process or are
 * broadcast from other processes. The shared enabled flag gates writes and feeds the protocol's
 * log switch.
 */
package logging.core;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import app.logcommand.CommandRunner;
import app.logdata.LogPacket;
import app.logdispatch.PacketDispatcher;
import app.logupload.LogApi;

import com.dortefen.wblog.WLog;
import com.dortefen.wblog.WLogConfig;
import com.dortefen.wblog.log.OnGetPathListener;
import com.dortefen.wblog.log.WLogProtocol;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class WLogControlCenter {

    /**
     * Client used for the remote enable check and for uploads, and handed to CommandRunner.
     */
    public final LogApi requester = new LogApi();
    /**
     * Master write switch, starting true. cleanOldLogs and the storage checks in write set it
     * false, and this class never sets it back to true, so once off it stays off for this
     * instance.
     */
    public final AtomicBoolean enabled = new AtomicBoolean(true);
    public LogProtocol protocol;
    public WLogConfig config;
    /**
     * Time of the last storage check in milliseconds; 0 means no check has run yet, so the first
     * write always triggers one.
     */
    public long lastCheckTime = 0;


    /**
     * Runs off the calling thread. init calls it right after initProtocol, which it needs because
     * protocol is dereferenced inside.
     */
    public final void cleanOldLogs() {
        runAsync(new Runnable() {
            @Override
            public void run() {
                String enableVersion = WLogSetup.getPref("wlog_enbale_version");
                // A marker saved by fetchRemoteConfig when the server turned logging off; finding
                // it disables logging at once and skips both the server query and the cleanup.
                if (!TextUtils.isEmpty(enableVersion) && enableVersion.equals("1.1.8")) {
                    enabled.set(false);
                    applyEnable(false);
                    return;
                }
                // Pruning walks the shared log directory, so only the main process does it; other
                // processes still fetch the remote flag.
                fetchRemoteConfig();
                if (WLogSetup.isMainProcess()) {
                    File file = new File(protocol.getDirectory());
                    deleteOutdated(file, System.currentTimeMillis());
                }
            }
        });
    }

    /**
     * Recursively prunes files under the given path, using currentTime as one fixed reference for
     * the whole walk; a null or missing path returns quietly.
     */
    public final void deleteOutdated(File file, long currentTime) {
        if (file == null || !file.exists()) return;

        if (file.isFile()) {
            String name = file.getName();

            // Any file whose name contains .xlog is deleted, whatever its age.
            if (name.contains(".xlog")) {
                WLogger.debug("WLogControlCenter", "delete xlog " + name + " : " + file.delete());
            }

            // Names of exactly eight digits are read as yyyyMMdd days; an unparseable one gives
            // logTime 0 and is kept.
            if (name.matches("\\d{8}")) {
                Date date = LogTimeUtils.parseDay(name);
                long logTime = date != null ? date.getTime() : 0;
                // Thirty days is 30*24*60*60*1000 = 2,592,000,000 ms, finished in long arithmetic
                // because it exceeds the int range. A file named for a day 31 days before
                // currentTime is deleted; one from 29 days before stays.
                if (logTime != 0 && currentTime - logTime > 30 * 24 * 60 * 60 * 1000L) {
                    WLogger.debug("WLogControlCenter", "delete out time log " + name + " : " + file.delete());
                }
            }
            return;
        }

        File[] subFiles = null;
        try {
            if (file.isDirectory() && file.length() > 0) subFiles = file.listFiles();
        } catch (Throwable e) {
            WLogger.debug("WLogControlCenter", "deleteOutOfDateFile " + e.getMessage());
        }

        // listFiles may return null and the lookup may throw; either way the directory's contents
        // are skipped.
        if (subFiles == null) return;

        for (File subFile : subFiles) {
            deleteOutdated(subFile, currentTime);
        }
    }

    /**
     * Asks the server whether mark logging is enabled. Only a zero result code with a non-empty
     * JSON body is acted on, and parse errors are just printed.
     */
    public final void fetchRemoteConfig() {
        requester.checkMarkLog(new WLog.CallBack() {
            @Override
            public void done(int returnCode, String s) {
                if (returnCode == 0 && !TextUtils.isEmpty(s)) {
                    LogPacket top = new LogPacket();
                    top.setType(1);
                    try {
                        top.parse(new JSONObject(s));
                        // Only an enable flag of "1" keeps logging on. Anything else, including a
                        // missing flag, turns it off and stores the marker that cleanOldLogs
                        // checks on later starts.
                        boolean needMarkLog = "1".equals(top.getEnableFlag());
                        applyEnable(needMarkLog);
                        if (!needMarkLog) {
                            WLogSetup.putPref("wlog_enbale_version", "1.1.8");
                        }
                        PacketDispatcher.dispatch(top, 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The protocol's log switch is on only when the server allows it and the local enabled flag is
     * still true; before the context and protocol exist, the call is ignored.
     */
    public final void applyEnable(boolean needMarkLog) {
        if (!isReady()) return;
        boolean value = needMarkLog && this.enabled.get();
        this.protocol.setLogEnabled(value);
        WLogger.debug("WLogControlCenter", "====notify c====enable===" + value);
    }

    public static void runAsync(Runnable runnable) {
        TaskRunner.executor.execute(runnable);
    }

    /**
     * Order matters: initProtocol must create the protocol before cleanOldLogs queues work that
     * reads its directory.
     */
    public void init(WLogConfig config) {
        this.config = config;
        initProtocol();
        cleanOldLogs();
    }

    public void setNativeEnabled(boolean enabled) {
        if (this.protocol != null) {
            this.protocol.setDebugEnabled(enabled);
        } else {
            WLogger.error("WLog", "native log set fail, please init wlog first");
        }
    }

    /**
     * Flushes, lists the files for the day and category, then uploads them through the forwarder;
     * with no files, the callback gets ERROR_LOG_NOT_FIND instead.
     */
    public void getLogFiles(final int cate, final String day, final CallbackForwarder callback) {
        this.getFiles(day, cate, new OnGetPathListener() {
            @Override
            public void onGetFilePath(String[] filePaths) {
                if (filePaths == null || filePaths.length < 1) {
                    callback.done(WLog.ERROR_LOG_NOT_FIND, "未获取到" + day + "-" + cate + " WLog日志文件");
                    return;
                }
                requester.uploadLogFiles(callback, cate, day, filePaths);
            }
        });
    }

    /**
     * When not ready, this returns without invoking the listener. Otherwise the listing runs on
     * the executor and the listener is called on that worker thread, with null or empty arrays
     * passed through unchanged.
     */
    public void getFiles(final String date, final int cate, final OnGetPathListener paths) {
        if (!isReady()) {
            return;
        }
        // Flushing first pushes buffered records to the files, so the listing includes them.
        protocol.flush();
        runAsync(new Runnable() {
            @Override
            public void run() {
                String[] filePaths = protocol.getFilePaths(date, cate);
                WLogger.debug("WLogControlCenter", "WLog getFiles : " + date + " cate:" + cate + " file :" + (filePaths == null || filePaths.length == 0 ? " empty " : Arrays.asList(filePaths).toString()));
                if (paths != null) {
                    paths.onGetFilePath(filePaths);
                }
            }
        });
    }

    public void flush() {
        if (!isReady()) return;
        this.protocol.flush();
    }

    /**
     * Drops the record silently if not ready or disabled; otherwise writes it under today's day
     * key and may schedule a storage check.
     */
    public void write(String message, int cate, String tag, boolean sync) {
        String format = formatLog(cate, tag, message);
        if (!isReady() || !enabled.get()) return;
        long now = System.currentTimeMillis();
        String programDate = LogTimeUtils.formatDay(now);
        protocol.writeRecord(format, programDate, cate, sync);
        
        // storage limits are checked at most every five minutes
        if (lastCheckTime == 0 || (now - lastCheckTime) > 5 * 60 * 1000) {
            // The time is stamped before the check is queued, so writes within the next five
            // minutes do not queue duplicates.
            lastCheckTime = now;
            runAsync(new Runnable() {
                @Override
                public void run() {
                    long availableSpace = LogTimeUtils.getAvailableSpace(protocol.getDirectory());
                    WLogger.debug("WLogControlCenter", "内部存储空间剩余空间大小： " + availableSpace / 1048576f + "M");
                    // A result of -1 means the space query failed and is not treated as low. Below
                    // 100 MiB (104,857,600 bytes) free, writing is switched off here and in the
                    // protocol, and WLogger goes quiet.
                    if (availableSpace != -1 && availableSpace < 100 * 1024 * 1024) {
                        enabled.set(false);
                        WLogger.error("WLogControlCenter", "内存不足，日志写入功能关闭");
                        WLogger.setEnabled(false);
                        protocol.setWriteEnabled(false);
                    }

                    File file = new File(protocol.getDirectory());
                    long totalSize = dirSize(file);
                    WLogger.debug("WLogControlCenter", "缓存文件下总数据大小: " + totalSize / 1048576f + "M");
                    // A missing directory or a total of at most 100 MiB keeps logging on; a larger
                    // total switches it off just as low free space does.
                    if (!file.exists() || totalSize <= 100 * 1024 * 1024) return;

                    enabled.set(false);
                    WLogger.error("WLogControlCenter", "今日日志写入已经超出限制，关闭日志功能");
                    WLogger.setEnabled(false);
                    protocol.setWriteEnabled(false);
                }
            });
        }


    }

    /**
     * Null or empty input is ignored. A non-main process packs the commands into a JSON command
     * packet and broadcasts it to its own package; the main process runs them directly, provided
     * it is ready.
     */
    public void executeCommand(String... data) {
        if (data == null || data.length == 0) return;
        if (!WLogSetup.isMainProcess()) {
            WLogger.debug("WLogControlCenter", "=====子进程====");
            Intent broadIntent = new Intent("com.dortefen.wlog.cmd");
            broadIntent.setPackage(WLogSetup.packageName);
            LogPacket top = new LogPacket();
            top.setType(0);
            List<String> list = new ArrayList<String>();
            for (String s : data) {
                // Only non-empty strings shorter than 100 characters are forwarded; a
                // 120-character entry is dropped silently.
                if (!TextUtils.isEmpty(s) && s.length() < 100) {
                    list.add(s);
                }
            }
            top.setCommands(list);
            JSONObject json = new JSONObject();
            top.writeTo(json);
            broadIntent.putExtra("WLOG_CMD_INFO", json.toString());
            WLogSetup.appContext.sendBroadcast(broadIntent);
        } else {
            if (!isReady()) return;
            CommandRunner commandRunner = new CommandRunner(requester);
            commandRunner.execute(data);
        }
    }

    /**
     * Builds a bracketed header followed by the message. For example, level 3 and tag Net from pid
     * 1234 on the main thread gives [3][<timestamp>][Net][1234][m]msg, with no separator before
     * msg.
     */
    public static String formatLog(int level, String tag, String msg) {
        StringBuilder sb = new StringBuilder();
        sb.append("[").append(level).append("]");

        sb.append("[").append(LogTimeUtils.currentTimestamp()).append("]");

        sb.append("[").append(tag).append("]");

        sb.append("[").append(android.os.Process.myPid()).append("]");
        // m marks the main looper; any other thread shows its numeric id.
        String threadInfo = Looper.myLooper() == Looper.getMainLooper() ? "m" : Thread.currentThread().getId() + "";
        sb.append("[").append(threadInfo).append("]");

        sb.append(msg);

        return sb.toString();
    }

    /**
     * Creates and opens the protocol once; later calls return early. It needs config and
     * WLogSetup.appContext set, or it throws a NullPointerException.
     */
    public final void initProtocol() {
        if (protocol != null) {
            return;
        }
        protocol = new WLogProtocol();
        protocol.setDebugEnabled(config.isDebugLogEnable());
        String logDir = new File(WLogSetup.appContext.getFilesDir(), "wlog").getAbsolutePath();
        // Logs go under the app's private files directory in wlog, with a cache size of
        // 10*1024*1024 = 10,485,760 bytes.
        protocol.open(logDir, 10 * 1024 * 1024, "0123456789012345", "0123456789012345");
    }

    /**
     * Sums file lengths recursively; a directory whose listing returns null counts as 0.
     */
    private static long dirSize(File f) {
        if (f.isFile()) return f.length();
        long total = 0;
        File[] subs = f.listFiles();
        if (subs != null) {
            for (File s : subs) total += dirSize(s);
        }
        return total;
    }

    /**
     * Ready means the shared context and the protocol both exist.
     */
    public final boolean isReady() {
        return WLogSetup.appContext != null && protocol != null;
    }
}
