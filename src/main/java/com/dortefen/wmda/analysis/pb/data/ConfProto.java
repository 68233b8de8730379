/*
 * Defines a single nano protobuf message, Conf, carrying thirteen scalar settings numbered 1 to
 * 13: eight int32 fields and five booleans. The constructor clears every setting to zero or false,
 * and mergeFrom reads varint-encoded fields until tag 0. computeSerializedSize and writeTo emit
 * only non-default values, in field order, so a zero or false setting is never transmitted and
 * reads back the same as an absent one.
 */
package com.dortefen.wmda.analysis.pb.data;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Serves only as the enclosing namespace for Conf.
 */
public interface ConfProto {
    /* Configuration message */
    public static final class Conf extends MessageNano {
        /**
         * Double-checked lazy creation: volatile plus the second check under the lock give every
         * caller one shared zero-length Conf array.
         */
        private static volatile Conf[] _emptyArray;
        public static Conf[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Conf[0];
                    }
                }
            }
            return _emptyArray;
        }

        //[1]配置版本号
        public int v;
        //[2]时间维度
        public int timeIntervalMs;
        //[3]条数维度
        public int countInterval;
        //[4]是否仅在WiFi网络下上传
        public boolean onlyWifi;
        //[5]运营商网络限制
        public int mobileNetMaxBytes;
        //[6]是否采集GPS
        public boolean gps;
        //[7]是否压缩
        public boolean compress;
        //[8]是否选择性传输数据
        public boolean select;
        //[9]本地缓存最大值
        public int localCacheMaxBytes;
        //[10]一次上报最大事件量
        public int eventCountPerRound;
        //[11]GPS采集的周期
        public int gpsInterval;
        //[12]会话的有效期
        public int sessionTtl;
        //[13]事件是否完备
        public boolean complete;

        /**
         * Every setting starts at 0 or false through clear, which also marks the cached size
         * stale.
         */
        public Conf() {
            clear();
        }

        public static Conf parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Conf(), data);
        }
        public static Conf parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Conf().mergeFrom(input);
        }
        public final Conf clear() {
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
        public final Conf mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Every field here has wire type 0, so each tag is the field number times 8: 8 is
            // field 1 and 104 is field 13.
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8: {
                        // readInt32 keeps the full signed range, so a negative value is stored as
                        // read.
                        v = input.readInt32();
                        break;
                    }
                    case 16: {
                        timeIntervalMs = input.readInt32();
                        break;
                    }
                    case 24: {
                        countInterval = input.readInt32();
                        break;
                    }
                    case 32: {
                        // readBool treats any non-zero varint as true.
                        onlyWifi = input.readBool();
                        break;
                    }
                    case 40: {
                        mobileNetMaxBytes = input.readInt32();
                        break;
                    }
                    case 48: {
                        gps = input.readBool();
                        break;
                    }
                    case 56: {
                        compress = input.readBool();
                        break;
                    }
                    case 64: {
                        select = input.readBool();
                        break;
                    }
                    case 72: {
                        localCacheMaxBytes = input.readInt32();
                        break;
                    }
                    case 80: {
                        eventCountPerRound = input.readInt32();
                        break;
                    }
                    case 88: {
                        gpsInterval = input.readInt32();
                        break;
                    }
                    case 96: {
                        sessionTtl = input.readInt32();
                        break;
                    }
                    case 104: {
                        complete = input.readBool();
                        break;
                    }
                    // Unknown tags are skipped. A false return from parseUnknownField ends parsing with
                    // the fields read so far.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }
        @Override
        public final int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Zero is the default for every int32 field, so a zero setting adds nothing to the
            // size.
            if (v != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, v);
            }
            // Each int32 costs its tag byte plus its varint length. A timeIntervalMs of 30000
            // needs 1 + 3 = 4 bytes, while a negative value takes the full 10-byte varint.
            if (timeIntervalMs != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, timeIntervalMs);
            }
            if (countInterval != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, countInterval);
            }
            // A true bool costs one tag byte plus a single value byte, 2 bytes here; false is the
            // default and is omitted.
            if (onlyWifi) {
                size += CodedOutputByteBufferNano.computeTagSize(4) + 1;
            }
            if (mobileNetMaxBytes != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, mobileNetMaxBytes);
            }
            if (gps) {
                size += CodedOutputByteBufferNano.computeTagSize(6) + 1;
            }
            if (compress) {
                size += CodedOutputByteBufferNano.computeTagSize(7) + 1;
            }
            if (select) {
                size += CodedOutputByteBufferNano.computeTagSize(8) + 1;
            }
            if (localCacheMaxBytes != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, localCacheMaxBytes);
            }
            if (eventCountPerRound != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, eventCountPerRound);
            }
            if (gpsInterval != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, gpsInterval);
            }
            if (sessionTtl != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, sessionTtl);
            }
            // Field 13 still fits in a one-byte tag (104 < 128), so complete adds 2 bytes when
            // true.
            if (complete) {
                size += CodedOutputByteBufferNano.computeTagSize(13) + 1;
            }

            return size;
        }
        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes fields in number order under the same conditions as computeSerializedSize.
            // The two methods must change together so that the written length matches the computed
            // one.
            if (v != 0) {
                output.writeInt32(1, v);
            }
            if (timeIntervalMs != 0) {
                output.writeInt32(2, timeIntervalMs);
            }
            if (countInterval != 0) {
                output.writeInt32(3, countInterval);
            }
            // Only true is written, so a false onlyWifi cannot be told apart from one that was
            // never sent.
            if (onlyWifi) {
                output.writeBool(4, onlyWifi);
            }
            if (mobileNetMaxBytes != 0) {
                output.writeInt32(5, mobileNetMaxBytes);
            }
            if (gps) {
                output.writeBool(6, gps);
            }
            if (compress) {
                output.writeBool(7, compress);
            }
            if (select) {
                output.writeBool(8, select);
            }
            if (localCacheMaxBytes != 0) {
                output.writeInt32(9, localCacheMaxBytes);
            }
            if (eventCountPerRound != 0) {
                output.writeInt32(10, eventCountPerRound);
            }
            if (gpsInterval != 0) {
                output.writeInt32(11, gpsInterval);
            }
            if (sessionTtl != 0) {
                output.writeInt32(12, sessionTtl);
            }
            if (complete) {
                output.writeBool(13, complete);
            }
            super.writeTo(output);
        }
    }
}
