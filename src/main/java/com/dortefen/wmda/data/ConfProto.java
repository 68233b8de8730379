/*
 * Declares the Conf nano-protobuf message, a flat record of thirteen int32 and boolean settings
 * numbered as fields 1 to 13, with no nested messages. clear() sets every field to 0 or false,
 * computeSerializedSize() and writeTo() skip those defaults, and mergeFrom() reads varint fields
 * until readTag returns 0. The static parseFrom methods wrap that merge around a new Conf, so a
 * field the input never carries reads back as 0 or false.
 */
package com.dortefen.wmda.data;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface ConfProto {

    /**
     * 配置文件
     */
    final class Conf extends MessageNano {

        /**
         * Holds the single shared zero-length Conf array; volatile so the double-checked lazy
         * build in emptyArray publishes a finished array.
         */
        private static volatile Conf[] _emptyArray;

        public static Conf[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // The second null test inside the lock stops two threads that both passed the
                // first test from each creating an array.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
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
         * Zero and false are the wire defaults: a field left at them is neither counted nor
         * written, so a cleared Conf encodes to zero bytes. cachedSize = -1 makes the next size
         * query recompute.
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

        /**
         * Every field number is below 16, so each tag takes one byte: a true bool costs 2 bytes
         * and an int32 costs 1 plus its varint length. Example: timeIntervalMs 30000 needs a
         * 3-byte varint, 4 bytes in all; a negative int32 is sign-extended to a 10-byte varint, 11
         * bytes in all.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (v != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, v);
            }

            if (timeIntervalMs != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, timeIntervalMs);
            }

            if (countInterval != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, countInterval);
            }

            if (onlyWifi) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, onlyWifi);
            }

            if (mobileNetMaxBytes != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, mobileNetMaxBytes);
            }

            if (gps) {
                size += CodedOutputByteBufferNano.computeBoolSize(6, gps);
            }

            if (compress) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, compress);
            }

            if (select) {
                size += CodedOutputByteBufferNano.computeBoolSize(8, select);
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

            if (complete) {
                size += CodedOutputByteBufferNano.computeBoolSize(13, complete);
            }
            return size;
        }

        /**
         * Writes in ascending field number under the same conditions as computeSerializedSize, so
         * the size a caller obtains matches the bytes produced; the two methods must be changed
         * together.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (v != 0) {
                output.writeInt32(1, v);
            }
            if (timeIntervalMs != 0) {
                output.writeInt32(2, timeIntervalMs);
            }
            if (countInterval != 0) {
                output.writeInt32(3, countInterval);
            }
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

        /**
         * Each known tag is (field << 3) | 0, a varint: 8 is field 1 and 104 is field 13. readBool
         * treats any nonzero varint as true. A field seen twice keeps the last value, and a field
         * missing from the input keeps what it held before the call.
         */
        @Override
        public Conf mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    default: {
                        // An unlisted tag goes to WireFormatNano.parseUnknownField. A false result ends the merge and keeps
                        // the fields read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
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
                }
            }
        }

        /**
         * Decodes a whole byte array into a new Conf; truncated or malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static Conf parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Conf(), data);
        }

        /**
         * Reads from the stream's current position until a 0 tag, so the caller decides where the
         * message ends.
         */
        public static Conf parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new Conf().mergeFrom(input);
        }
    }
}
