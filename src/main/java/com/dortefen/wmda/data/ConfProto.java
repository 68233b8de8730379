package com.dortefen.wmda.data;

import com.dortefen.wmda.nano.a_2;
import com.dortefen.wmda.nano.b_2;
import com.dortefen.wmda.nano.c;
import com.dortefen.wmda.nano.d;
import com.dortefen.wmda.nano.e;
import com.dortefen.wmda.nano.g_2;

import java.io.IOException;

/**
 * Configuration message. Fields 1 to 13 follow declaration order.
 */
public interface ConfProto {

    /**
     * 配置文件
     */
    final class Conf extends e {

        private static volatile Conf[] _emptyArray;

        public static Conf[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (c.c) {
                    if (_emptyArray == null) {
                        _emptyArray = new Conf[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 版本号
         */
        public int v;

        /**
         * 事件上报间隔时间 ms
         */
        public int timeIntervalMs;

        /**
         * 上报一次的事件个数
         */
        public int countInterval;

        /**
         * 是否仅用Wi-Fi上报
         */
        public boolean onlyWifi;

        /**
         * 移动网络上报的最大字节数
         */
        public int mobileNetMaxBytes;

        /**
         * 是否记录位置信息
         */
        public boolean gps;

        /**
         * 是否压缩
         */
        public boolean compress;

        /**
         * 是否抽样
         */
        public boolean select;

        /**
         * 本地缓存最大字节数
         */
        public int localCacheMaxBytes;

        /**
         * 每次上报的事件个数
         */
        public int eventCountPerRound;

        /**
         * gps轮询间隔时间
         */
        public int gpsInterval;

        /**
         * 会话生命周期
         */
        public int sessionTtl;

        /**
         * complete
         */
        public boolean complete;

        public Conf() {
            clear();
        }

        /**
         * Every default is 0 or false, which writeTo skips. A fresh Conf therefore writes no
         * declared fields, and a parsed Conf reports 0 or false for every setting missing from the
         * input.
         */
        public Conf clear() {
            v = 0;
            timeIntervalMs = 0;
            countInterval = 0;
            onlyWifi = false;
            mobileNetMaxBytes = 0;
            gps = false;
            compress = false;
            select = false;
            localCacheMaxBytes = 0;
            eventCountPerRound = 0;
            gpsInterval = 0;
            sessionTtl = 0;
            complete = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();

            // A zero value is never sent, so a reader cannot tell 0 from absent. Zero cannot serve
            // as a distinct setting for any int field here.
            if (v != 0) {
                size += b_2.a(1, v);
            }

            if (timeIntervalMs != 0) {
                size += b_2.a(2, timeIntervalMs);
            }

            if (countInterval != 0) {
                size += b_2.a(3, countInterval);
            }

            // Booleans are written only when true, so false and absent read back the same.
            if (onlyWifi) {
                size += b_2.a(4, onlyWifi);
            }

            if (mobileNetMaxBytes != 0) {
                size += b_2.a(5, mobileNetMaxBytes);
            }

            if (gps) {
                size += b_2.a(6, gps);
            }

            if (compress) {
                size += b_2.a(7, compress);
            }

            if (select) {
                size += b_2.a(8, select);
            }

            if (localCacheMaxBytes != 0) {
                size += b_2.a(9, localCacheMaxBytes);
            }

            if (eventCountPerRound != 0) {
                size += b_2.a(10, eventCountPerRound);
            }

            if (gpsInterval != 0) {
                size += b_2.a(11, gpsInterval);
            }

            if (sessionTtl != 0) {
                size += b_2.a(12, sessionTtl);
            }

            if (complete) {
                size += b_2.a(13, complete);
            }
            return size;
        }

        /**
         * Must check the same conditions and field numbers as computeSerializedSize, or the
         * counted size will not match the bytes written.
         */
        @Override
        public void writeTo(b_2 output) throws IOException {
            if (v != 0) {
                output.b(1, v);
            }
            if (timeIntervalMs != 0) {
                output.b(2, timeIntervalMs);
            }
            if (countInterval != 0) {
                output.b(3, countInterval);
            }
            if (onlyWifi) {
                output.b(4, onlyWifi);
            }
            if (mobileNetMaxBytes != 0) {
                output.b(5, mobileNetMaxBytes);
            }
            if (gps) {
                output.b(6, gps);
            }
            if (compress) {
                output.b(7, compress);
            }
            if (select) {
                output.b(8, select);
            }
            if (localCacheMaxBytes != 0) {
                output.b(9, localCacheMaxBytes);
            }
            if (eventCountPerRound != 0) {
                output.b(10, eventCountPerRound);
            }
            if (gpsInterval != 0) {
                output.b(11, gpsInterval);
            }
            if (sessionTtl != 0) {
                output.b(12, sessionTtl);
            }
            if (complete) {
                output.b(13, complete);
            }
            super.writeTo(output);
        }

        @Override
        public Conf mergeFrom(a_2 input) throws IOException {
            while (true) {
                // Every tag here is the field number times 8 with wire type 0. Tag 8 is field 1,
                // and 104 is field 13.
                int tag = input.l();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    default: {
                        // An unlisted tag goes to g_2.b. A false result ends the merge and keeps
                        // the fields read so far.
                        if (!g_2.b(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        v = input.d();
                        break;
                    }
                    case 16: {
                        timeIntervalMs = input.d();
                        break;
                    }
                    case 24: {
                        countInterval = input.d();
                        break;
                    }
                    case 32: {
                        onlyWifi = input.c();
                        break;
                    }
                    case 40: {
                        mobileNetMaxBytes = input.d();
                        break;
                    }
                    case 48: {
                        gps = input.c();
                        break;
                    }
                    case 56: {
                        compress = input.c();
                        break;
                    }
                    case 64: {
                        select = input.c();
                        break;
                    }
                    case 72: {
                        localCacheMaxBytes = input.d();
                        break;
                    }
                    case 80: {
                        eventCountPerRound = input.d();
                        break;
                    }
                    case 88: {
                        gpsInterval = input.d();
                        break;
                    }
                    case 96: {
                        sessionTtl = input.d();
                        break;
                    }
                    case 104: {
                        complete = input.c();
                        break;
                    }
                }
            }
        }

        public static Conf parseFrom(byte[] data)
                throws d {
            // Each call builds a new Conf, so no earlier settings carry over.
            return e.mergeFrom(new Conf(), data);
        }

        public static Conf parseFrom(a_2 input)
                throws IOException {
            return new Conf().mergeFrom(input);
        }
    }
}
