package com.dortefen.wblog;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.wblog.log.OnGetPathListener;

import logging.core.CallbackForwarder;
import logging.core.PathListenerForwarder;
import logging.core.WLogControlCenter;
import logging.core.WLogSetup;
import logging.core.WLogger;
import app.logupload.LogServer;

/**
 * WLog 模块
 * 使用前需先调用 WLog.init 进行初始化
 */
public class WLog {

    /**
     * Result codes delivered to CallBack.done.
     */
    public static final int REQUEST_SUCCESS = 0;  //正常请求结果
    public static final int ERROR_NOT_INIT = 10001; //未初始化错误
    public static final int ERROR_LOG_NOT_FIND = 10002; //未找到log
    public static final int ERROR_EXCEPTION = 10003; //其他发生的异常


    public static final String TAG = "WLog";
    /**
     * Every write, flush, path and upload call checks this first. While it is null, those calls
     * either do nothing or report failure.
     */
    public static volatile WLogControlCenter engine;
    public static volatile boolean initialized;
    /**
     * Values passed as the cate argument. The overloads without cate use 0.
     */
    public static int WLOG_CATE_DEFAULT = 0;
    public static int WLOG_CATE_PASSPORT = 1;
    public static int WLOG_CATE_WCHAT = 5;
    public static int WLOG_CATE_WPUSH = 2;
    public static int WLOG_CATE_WMDA = 3;
    public static int WLOG_CATE_WOS = 4;
    public static int WLOG_CATE_WRTC = 6;
    public static int WLOG_CATE_WMRTC = 7;
    public static int WLOG_CATE_WLIVEPUSH = 8;
    public static int WLOG_CATE_WVIDEOKIT = 9;
    public static int WLOG_CATE_WPLAYER = 10;

    /**
     * 使用默认配置初始化WLog
     *
     * @param context Application Context
     */
    public static void init(Context context) {
        init(context, null);
    }

    /**
     * 使用指定的配置信息初始化WLog
     *
     * @param context    Application Context
     * @param wLogConfig wblog初始化信息配置类
     */
    public static void init(Context context, WLogConfig wLogConfig) {
        // A null context is ignored, and WLog stays uninitialised.
        if (context == null) {
            return;
        }
        // Double-checked under the class lock. Only the first call that gets this far applies its
        // config, and configs from later calls are ignored.
        if (engine == null) {
            synchronized (WLog.class) {
                if (engine == null) {
                    if (wLogConfig == null) {
                        wLogConfig = new WLogConfig.Builder().build();
                    }
                    WLogSetup.initialize(context);
                    WLogger.setEnabled(wLogConfig.isDebugLogEnable());
                    // getEnvironment reads the environment back from this flag. A null environment
                    // counts as online.
                    LogServer.useLocalServer = wLogConfig.getEnvironment() == WLogConfig.WLogEnvironment.ENVIRONMENT_OFFLINE;
                    //开启后端引擎
                    WLogControlCenter control = new WLogControlCenter();
                    // engine is assigned only after control.init returns, and initialized is set
                    // right after that. For a moment, engine can be non-null while isInit() is
                    // still false.
                    control.init(wLogConfig);
                    WLog.engine = control;
                    initialized = true;
                }
            }
        }
    }

    public static boolean isInit() {
        return initialized;
    }

    /**
     * 获取当前的环境类型
     */
    public static WLogConfig.WLogEnvironment getEnvironment() {
        return LogServer.useLocalServer ? WLogConfig.WLogEnvironment.ENVIRONMENT_OFFLINE : WLogConfig.WLogEnvironment.ENVIRONMENT_ONLINE;
    }

    /**
     * 设置是否开启控制台日志
     *
     * @param enable 是否开启
     */
    public static void setConsoleLogEnable(boolean enable) {
        // Console output switches even before init. The engine switch applies only once engine
        // exists.
        WLogger.setEnabled(enable);
        if (engine != null) {
            engine.setNativeEnabled(enable);
        }
    }


    /**
     * 写入DEBUG级别的日志
     *
     * @param tag  标签, 一般是class的名字
     * @param data 日志内容
     */
    public static void d(String tag, String data) {
        d(tag, WLOG_CATE_DEFAULT, data);
    }

    /**
     * 写入ERROR级别的日志
     *
     * @param tag  标签, 一般是class的名字
     * @param data 日志内容
     */
    public static void e(String tag, String data) {
        e(tag, WLOG_CATE_DEFAULT, data);
    }

    /**
     * 写入INFO级别的日志
     *
     * @param tag  标签, 一般是class的名字
     * @param data 日志内容
     */
    public static void i(String tag, String data) {
        i(tag, WLOG_CATE_DEFAULT, data);
    }

    /**
     * 写入VERBOSE级别的日志
     *
     * @param tag  标签, 一般是class的名字
     * @param data 日志内容
     */
    public static void v(String tag, String data) {
        v(tag, WLOG_CATE_DEFAULT, data);
    }

    /**
     * 写入WARN级别的日志
     *
     * @param tag  标签, 一般是class的名字
     * @param data 日志内容
     */
    public static void w(String tag, String data) {
        w(tag, WLOG_CATE_DEFAULT, data);
    }

    /**
     * 写入DEBUG级别的日志
     *
     * @param tag  标签, 一般是class的名字
     * @param data 日志内容
     */
    public static void d(String tag, int cate, String data) {
        // Each level logs to the console through WLogger first, then to file through writeLog.
        WLogger.debugWithCode(tag, cate, data);
        writeLog(tag, data, cate, "D");
    }

    /**
     * 写入ERROR级别的日志
     *
     * @param tag  标签, 一般是class的名字
     * @param data 日志内容
     */
    public static void e(String tag, int cate, String data) {
        WLogger.errorWithCode(tag, cate, data);
        writeLog(tag, data, cate, "E");
    }

    /**
     * 写入INFO级别的日志
     *
     * @param tag  标签, 一般是class的名字
     * @param data 日志内容
     */
    public static void i(String tag, int cate, String data) {
        WLogger.infoWithCode(tag, cate, data);
        writeLog(tag, data, cate, "I");
    }

    /**
     * 保存用户信息
     **/
    public static void saveUserInfo(String... userInfo) {
        // User info is dropped if init has not run.
        if (engine != null) {
            engine.executeCommand(userInfo);
        }
    }

    /**
     * 写入VERBOSE级别的日志
     *
     * @param tag  标签, 一般是class的名字
     * @param data 日志内容
     */
    public static void v(String tag, int cate, String data) {
        WLogger.verboseWithCode(tag, cate, data);
        writeLog(tag, data, cate, "V");
    }

    /**
     * 写入WARN级别的日志
     *
     * @param tag  标签, 一般是class的名字
     * @param data 日志内容
     */
    public static void w(String tag, int cate, String data) {
        WLogger.warnWithCode(tag, cate, data);
        writeLog(tag, data, cate, "W");
    }

    public static void writeLog(String tag, String data, int cate, String level) {
        // Null and empty data are both skipped, since TextUtils.isEmpty covers null.
        if (TextUtils.isEmpty(data)) {
            WLogger.debug(tag, "data is empty");
            return;
        }

        // Data of 6000 chars keeps its first 5000. The tag and process prefix are added
        // afterwards, so the written content can be longer.
        if (data.length() > WLogConfig.MAX_STRING_SIZE) {
            WLogger.debug(tag, "data is to large and substring 0~" + WLogConfig.MAX_STRING_SIZE);
            data = data.substring(0, WLogConfig.MAX_STRING_SIZE);
        }

        //log写入功能
        if (engine != null) {
            boolean mainProcess = WLogSetup.isMainProcess();
            // Content looks like "Main:hello". In another process it becomes "[name]Main:hello".
            String content = tag + ":" + data;
            if (!mainProcess) {
                content = "[" + WLogSetup.getProcessName() + "]" + content;
                WLogger.debug(tag, "write data in Process " + WLogSetup.getProcessName());
            }
            engine.write(content, cate, level, mainProcess);
        }
    }

    /**
     * flush 操作
     */
    public static void flush() {
        if (engine != null) {
            engine.flush();
        }
    }


    /**
     * 上传文件的接口
     *
     * @param cate     事件类型，标志初始化产生文件的事件类型
     * @param filePath 写入结束的文件名称
     * @param callBack 上传状态回调接口
     */
    public static void uploadLog(int cate, String filePath, CallBack callBack) {
        // Delegates with numOp fixed at 1.
        uploadWithCallback(cate, filePath, 1, callBack);
    }

    /**
     * 上传文件
     *
     * @param cate     事件类型，标志初始化产生文件的事件类型
     * @param filePath 写入结束的文件名称
     */
    public static void uploadLog(int cate, String filePath) {
        // Same as uploadLog with a null callback, so the result is discarded.
        uploadFile(cate, filePath);
    }

    public static void uploadFile(int cate, String filePath) {
        uploadLog(cate, filePath, null);
    }

    /**
     * 获取指定时间的日志文件路径
     */
    public static void getWLogFilePath(String day, OnGetPathListener listener) {
        getWLogFilePath(day, WLOG_CATE_DEFAULT, listener);
    }

    public static void getWLogFilePath(String day, int cate, OnGetPathListener listener) {
        // The listener is wrapped even without an engine. Before init it receives a null path.
        PathListenerForwarder listenerProxy = new PathListenerForwarder(listener);
        if (engine != null) {
            WLogger.debug(TAG, "time = " + day + " cate " + cate);
            engine.getFiles(day, cate, listenerProxy);
        } else {
            listenerProxy.onGetFilePath(null);
        }
    }

    public static void uploadWithCallback(int event, String dateFormat, int numOp, final CallBack callBack) {
        // Exceptions thrown by the caller's callback are caught and printed, not passed back into
        // the engine. A null callback is allowed.
        CallbackForwarder listenerProxy = new CallbackForwarder(new CallBack() {
            @Override
            public void done(int resCode, String message) {
                try {
                    if (callBack != null) {
                        callBack.done(resCode, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        if (engine != null) {
            // The filePath from uploadLog arrives here as dateFormat.
            engine.getLogFiles(event, dateFormat, listenerProxy);
        } else {
            // Before init, the callback gets ERROR_NOT_INIT on the calling thread.
            listenerProxy.done(ERROR_NOT_INIT, "\u8bf7\u5148\u521d\u59cb\u5316WLog");
        }
    }


    public interface CallBack {
        void done(int resCode, String message);
    }
}
