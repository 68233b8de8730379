/*
 * Holds the settings that WLog.init reads: the debug-log switch, which it passes to
 * WLogger.setEnabled, and the environment, where OFFLINE makes it use the local log server.
 * Instances come from Builder, whose defaults are ONLINE and debug logging off, the same config
 * WLog.init builds when it gets none. MAX_STRING_SIZE caps each message in WLog.writeLog, cutting
 * longer text to its first 5000 characters.
 */
package com.dortefen.wblog;

/**
 *
 * WLog的初始化配置类
 */

public class WLogConfig {

    /**
     * wblog 的调试网络环境信息类
     */
    public enum WLogEnvironment{

        /**
         * wblog 线上环境
         */
        ENVIRONMENT_ONLINE,

        /**
         * wblog 线下测试环境
         */
        ENVIRONMENT_OFFLINE;

    }

    /**
     * sdcard剩下最小容量，100M
     */
    public final static long MIN_SDCARD_SIZE = 100 * 1024 * 1024;
    /**
     * 30天
     */
    public final static long MAX_DELETE_DAY = 30L * 24 * 60 * 60 * 1000;
    /**
     * 10M
     */
    public final static long MAX_SINGLE_FILE_SIZE = 10L * 1024 * 1024;
    /**
     * 100M
     */
    public final static long MAX_TOTAL_FILE_SIZE = 100L * 1024 * 1024;

    /**
     * String日志的最大长度
     */
    public static final int  MAX_STRING_SIZE = 5000;

    /**
     * 100个用户限制
     */
    public static final int MAX_USER_SIZE = 100;

    public WLogEnvironment environment = WLogEnvironment.ENVIRONMENT_ONLINE;

    public final boolean debugLogEnable ;


    public WLogConfig(Builder builder) {
        this.debugLogEnable = builder.debugLogEnable;
        // The builder's value replaces the ONLINE initializer of the field, even when that value
        // is null.
        this.environment = builder.environment;
    }

    public WLogEnvironment getEnvironment() {
        return environment;
    }

    public boolean isDebugLogEnable() {
        return debugLogEnable;
    }

    public final static class Builder {

        public boolean debugLogEnable = false;

        public WLogEnvironment environment = WLogEnvironment.ENVIRONMENT_ONLINE;


        public Builder setEnvironment(WLogEnvironment environment) {
            this.environment = environment;
            return this;
        }

        public Builder setDebugLogEnable(boolean debugLogEnable) {
            this.debugLogEnable = debugLogEnable;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        public WLogConfig build() {
            return new WLogConfig(this);
        }
    }
}
