/*
 * Declares the nano-protobuf messages that carry user, visit-channel and device details, with Base
 * nesting one Visit, one User and one Device, and User holding a repeated list of Attribute
 * key/value pairs. Every class follows the same cycle: clear() resets fields to their defaults,
 * computeSerializedSize() and writeTo() emit only fields that differ from those defaults, and
 * mergeFrom() reads tagged fields until readTag returns 0. Base writes each child through
 * writeMessage, whose length prefix comes from the child's size computation, so each class's size
 * and write methods must skip exactly the same fields. The emptyArray() helpers each hold one
 * lazily built zero-length array per class.
 */
package com.dortefen.wmda.data;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 基础协议
 */

public interface BaseProto {

    /**
     * 用户(终端操作者)相关信息协议
     */
    final class User extends MessageNano {

        /**
         * Holds the single shared zero-length User array. It is volatile so a thread that reads it
         * as non-null also sees the finished array.
         */
        private static volatile User[] _emptyArray;

        /**
         * Returns the same instance on every call, so callers can hand it out as "no elements"
         * without allocating; only the first call builds it.
         */
        public static User[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // Double-checked locking: the second null test inside the lock stops two threads
                // that both passed the first test from each creating an array. The lock object is
                // InternalNano's, so first-time initialization in every class here waits on the
                // same monitor.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new User[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 用户id
         */
        public String userId;

        /**
         * 访问id
         */
        public String uuid;

        /**
         * 扩展字段
         */
        public Attribute[] extra;

        /**
         * Runs clear() so no string field is null after construction, which the size and write
         * methods depend on.
         */
        public User() {
            clear();
        }

        /**
         * Resets to wire defaults: empty strings and the shared empty Attribute array both count
         * as absent and are never written. userId and uuid must stay non-null afterwards because
         * computeSerializedSize and writeTo call equals on them. cachedSize = -1 marks the stored
         * size as stale so the next size query recomputes it. Returns this for chaining.
         */
        public User clear() {
            userId = "";
            uuid = "";
            extra = Attribute.emptyArray();
            cachedSize = -1;
            return this;
        }

        /**
         * Sums the encoded length of exactly the fields writeTo emits, with the same skip rules.
         * Example: userId "ab" at field 2 costs 1 tag byte, 1 length byte and 2 data bytes, 4 in
         * all; an empty uuid adds nothing.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!userId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, userId);
            }
            if (!uuid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, uuid);
            }
            // A null array or a null element is skipped here and in writeTo alike, so the number
            // of records on the wire can be smaller than extra.length.
            if (extra != null && extra.length > 0) {
                for (int i = 0; i < extra.length; i++) {
                    Attribute element = extra[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(13, element);
                    }
                }
            }
            return size;
        }

        /**
         * Writes fields in ascending field number 2, 3, 13. Each non-null Attribute goes out as
         * its own length-delimited record under field 13, one record per element, so the reader
         * sees a run of repeated tags.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!userId.equals("")) {
                output.writeString(2, userId);
            }
            if (!uuid.equals("")) {
                output.writeString(3, uuid);
            }
            if (extra != null && extra.length > 0) {
                for (int i = 0; i < extra.length; i++) {
                    Attribute element = extra[i];
                    if (element != null) {
                        output.writeMessage(13, element);
                    }
                }
            }
            super.writeTo(output);
        }

        /**
         * Reads until readTag returns 0 at the end of input or of an enclosing record. A tag packs
         * field number and wire type as (field << 3) | type, so 18 is field 2 and 26 is field 3,
         * both length-delimited strings. A string seen twice keeps the later value; a field
         * missing from the input keeps whatever it held before the call.
         */
        @Override
        public User mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Any tag not listed goes to WireFormatNano.parseUnknownField. A false result stops the merge and
                        // keeps what was read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 18: {
                        userId = input.readString();
                        break;
                    }
                    case 26: {
                        uuid = input.readString();
                        break;
                    }
                    // 106 is (13 << 3) | 2, the repeated extra field. getRepeatedFieldArrayLength
                    // counts how many consecutive records carry tag 106 without consuming them, so
                    // a whole run is read in one pass and appended after any elements already in
                    // extra.
                    case 106: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
                        int i = extra == null ? 0 : extra.length;
                        Attribute[] newArray = new Attribute[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(extra, 0, newArray, 0, i);
                        }
                        // Between elements the next 106 tag must be consumed by hand; the last
                        // element is read without that, leaving the outer loop's readTag to see
                        // the tag that follows the run. Example: extra holds 1 element and the
                        // input has 3 records, so newArray has length 4, index 0 is copied,
                        // indexes 1 and 2 are read each followed by a tag read, and index 3 is
                        // read last.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Attribute();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new Attribute();
                        input.readMessage(newArray[i]);
                        extra = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Builds a new User from one complete byte array; malformed data comes back as
         * InvalidProtocolBufferNanoException rather than a general IOException.
         */
        public static User parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new User(), data);
        }

        /**
         * Reads from the stream's current position until a 0 tag or an unknown tag that
         * parseUnknownField declines, so the caller decides where the message ends.
         */
        public static User parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new User().mergeFrom(input);
        }
    }

    /**
     * 属性对
     */
    final class Attribute extends MessageNano {

        /**
         * Same shared-empty-array pattern as User; User.clear() uses this array as the default for
         * extra.
         */
        private static volatile Attribute[] _emptyArray;

        public static Attribute[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Attribute[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 属性key
         */
        public String key;

        /**
         * 属性值
         */
        public String value;

        /**
         * Starts from empty key and value so both are non-null for the equals checks in the size
         * and write methods.
         */
        public Attribute() {
            clear();
        }

        /**
         * Empty key and value both count as absent, so a cleared Attribute encodes to zero bytes;
         * inside User it still costs 2 bytes, a tag and a zero length.
         */
        public Attribute clear() {
            key = "";
            value = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Field 1 holds the key and field 2 the value; writeTo follows the same conditions and
         * order so the length prefix User writes for this record matches its bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, key);
            }
            if (!value.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, value);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!key.equals("")) {
                output.writeString(1, key);
            }
            if (!value.equals("")) {
                output.writeString(2, value);
            }
            super.writeTo(output);
        }

        /**
         * Tag 10 is field 1 and 18 is field 2, both length-delimited. When read through
         * User.readMessage the input is limited to this record's length, so readTag returns 0 at
         * the record end and this loop stops there instead of running into the next User field.
         */
        @Override
        public Attribute mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        key = input.readString();
                        break;
                    }
                    case 18: {
                        value = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes one complete byte array into a new Attribute.
         */
        public static Attribute parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Attribute(), data);
        }

        public static Attribute parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Attribute().mergeFrom(input);
        }
    }

    /**
     * 访问渠道相关信息
     */
    final class Visit extends MessageNano {

        /**
         * The two values clientType may take; mergeFrom keeps a value read from the wire only if
         * it is one of these.
         */
        public static final int APP = 1;
        public static final int BROWSER = 0;

        /**
         * Same shared-empty-array pattern as the other messages here.
         */
        private static volatile Visit[] _emptyArray;

        public static Visit[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Visit[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 客户端类型
         */
        public int clientType;

        /**
         * 客户端版本
         */
        public String clientVer;

        /**
         * apn字段
         */
        public String apn;

        /**
         * 运营商信息
         */
        public String operator;

        /**
         * 渠道
         */
        public String channel;

        public Visit() {
            clear();
        }

        /**
         * clientType 0 equals BROWSER, so a cleared Visit reports BROWSER, and a BROWSER value is
         * never written because the size and write methods skip 0. All strings reset to empty and
         * must stay non-null.
         */
        public Visit clear() {
            clientType = 0;
            clientVer = "";
            apn = "";
            operator = "";
            channel = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Fields are counted in field-number order 4, 5, 8, 10, 11, not declaration order.
         * Example: clientType APP (1) at field 11 adds 1 tag byte and 1 varint byte, 2 in all.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!operator.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, operator);
            }
            if (!channel.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, channel);
            }
            if (!clientVer.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, clientVer);
            }
            if (!apn.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, apn);
            }
            if (clientType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, clientType);
            }
            return size;
        }

        /**
         * Emits the same fields under the same conditions as computeSerializedSize; Base prefixes
         * this record with that size, so the two must change together.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!operator.equals("")) {
                output.writeString(4, operator);
            }
            if (!channel.equals("")) {
                output.writeString(5, channel);
            }
            if (!clientVer.equals("")) {
                output.writeString(8, clientVer);
            }
            if (!apn.equals("")) {
                output.writeString(10, apn);
            }
            if (clientType != 0) {
                output.writeInt32(11, clientType);
            }
            super.writeTo(output);
        }

        @Override
        public Visit mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tags 34, 42, 66 and 82 are fields 4, 5, 8 and 10 as length-delimited
                    // strings.
                    case 34: {
                        operator = input.readString();
                        break;
                    }
                    case 42: {
                        channel = input.readString();
                        break;
                    }
                    case 66: {
                        clientVer = input.readString();
                        break;
                    }
                    case 82: {
                        apn = input.readString();
                        break;
                    }
                    // 88 is (11 << 3) | 0, a varint. Values other than 0 or 1 are dropped and
                    // clientType keeps its earlier value; reading 2 into a fresh Visit leaves it
                    // at BROWSER.
                    case 88: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                                clientType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Decodes one complete byte array into a new Visit.
         */
        public static Visit parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Visit(), data);
        }

        public static Visit parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Visit().mergeFrom(input);
        }
    }

    /**
     * 基础公参
     */
    final class Base extends MessageNano {

        /**
         * Same shared-empty-array pattern as the other messages here.
         */
        private static volatile Base[] _emptyArray;

        public static Base[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Base[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 访问基础信息
         */
        public Visit visit;

        /**
         * 用户终端相关信息
         */
        public User user;

        /**
         * 设备信息
         */
        public Device device;

        public Base() {
            clear();
        }

        /**
         * Children default to null, which means absent: a null child is neither counted nor
         * written, and mergeFrom creates one only when its tag appears.
         */
        public Base clear() {
            visit = null;
            user = null;
            device = null;
            cachedSize = -1;
            return this;
        }

        /**
         * Each non-null child costs its tag byte, a length varint and its own
         * computeSerializedSize; an empty but non-null child still costs 2 bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (visit != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, visit);
            }
            if (user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, user);
            }
            if (device != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(11, device);
            }
            return size;
        }

        /**
         * Writes visit, user and device under fields 3, 4 and 11 with the same null checks as
         * computeSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (visit != null) {
                output.writeMessage(3, visit);
            }
            if (user != null) {
                output.writeMessage(4, user);
            }
            if (device != null) {
                output.writeMessage(11, device);
            }
            super.writeTo(output);
        }

        @Override
        public Base mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tags 26, 34 and 90 are fields 3, 4 and 11, length-delimited. When a child
                    // field appears again, the new record is merged into the existing instance
                    // rather than replacing it, so later non-empty strings overwrite and
                    // User.extra entries accumulate.
                    case 26: {
                        if (visit == null) {
                            visit = new Visit();
                        }
                        input.readMessage(visit);
                        break;
                    }
                    case 34: {
                        if (user == null) {
                            user = new User();
                        }
                        input.readMessage(user);
                        break;
                    }
                    case 90: {
                        if (device == null) {
                            device = new Device();
                        }
                        input.readMessage(device);
                        break;
                    }
                }
            }
        }

        /**
         * Decodes one complete byte array into a new Base, including its nested children.
         */
        public static Base parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Base(), data);
        }

        public static Base parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Base().mergeFrom(input);
        }
    }

    /**
     * 设备信息
     */
    final class Device extends MessageNano {

        /**
         * Same shared-empty-array pattern as the other messages here.
         */
        private static volatile Device[] _emptyArray;

        public static Device[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Device[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * 浏览器版本
         */
        public String browserVersion;

        /**
         * mac地址
         */
        public String mac;

        /**
         * 浏览器类型
         */
        public String browser;

        /**
         * 分辨率
         */
        public String res;

        /**
         * 设备型号
         */
        public String devMobel;

        /**
         * androidid
         */
        public String androidid;

        /**
         * 操作系统
         */
        public String os;

        /**
         * 操作系统版本
         */
        public String osv;

        /**
         * 国际移动设备标识
         */
        public String imei;

        /**
         * 设备品牌
         */
        public String devBrand;

        /**
         * ua
         */
        public String ua;

        /**
         * openuid
         */
        public String openuid;

        /**
         * 广告标识符
         */
        public String idfa;

        public Device() {
            clear();
        }

        /**
         * All thirteen strings reset to empty, which the size and write methods treat as absent;
         * none may be null afterwards because both methods call equals on each.
         */
        public Device clear() {
            browserVersion = "";
            mac = "";
            browser = "";
            res = "";
            devMobel = "";
            androidid = "";
            os = "";
            osv = "";
            imei = "";
            devBrand = "";
            ua = "";
            openuid = "";
            idfa = "";
            cachedSize = -1;
            return this;
        }

        /**
         * Field numbers run from 1 to 14 with 5 unused; each present string costs a 1-byte tag, a
         * length varint and its bytes.
         */
        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!browserVersion.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, browserVersion);
            }
            if (!mac.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, mac);
            }
            if (!browser.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, browser);
            }
            if (!res.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, res);
            }
            if (!devMobel.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, devMobel);
            }
            if (!androidid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, androidid);
            }
            if (!os.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, os);
            }
            if (!osv.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, osv);
            }
            if (!imei.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, imei);
            }
            if (!devBrand.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, devBrand);
            }
            if (!ua.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(12, ua);
            }
            if (!openuid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, openuid);
            }
            if (!idfa.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, idfa);
            }
            return size;
        }

        /**
         * Follows the same list and order as computeSerializedSize, so the length prefix Base
         * writes for this record stays correct.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!browserVersion.equals("")) {
                output.writeString(1, browserVersion);
            }
            if (!mac.equals("")) {
                output.writeString(2, mac);
            }
            if (!browser.equals("")) {
                output.writeString(3, browser);
            }
            if (!res.equals("")) {
                output.writeString(4, res);
            }
            if (!devMobel.equals("")) {
                output.writeString(6, devMobel);
            }
            if (!androidid.equals("")) {
                output.writeString(7, androidid);
            }
            if (!os.equals("")) {
                output.writeString(8, os);
            }
            if (!osv.equals("")) {
                output.writeString(9, osv);
            }
            if (!imei.equals("")) {
                output.writeString(10, imei);
            }
            if (!devBrand.equals("")) {
                output.writeString(11, devBrand);
            }
            if (!ua.equals("")) {
                output.writeString(12, ua);
            }
            if (!openuid.equals("")) {
                output.writeString(13, openuid);
            }
            if (!idfa.equals("")) {
                output.writeString(14, idfa);
            }
            super.writeTo(output);
        }

        /**
         * Each known tag is field × 8 + 2, a length-delimited string: 10 is field 1 and 114 is
         * field 14. Tag 42 (field 5) has no case and goes to the default branch with any other
         * unknown tag.
         */
        @Override
        public Device mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        browserVersion = input.readString();
                        break;
                    }
                    case 18: {
                        mac = input.readString();
                        break;
                    }
                    case 26: {
                        browser = input.readString();
                        break;
                    }
                    case 34: {
                        res = input.readString();
                        break;
                    }
                    case 50: {
                        devMobel = input.readString();
                        break;
                    }
                    case 58: {
                        androidid = input.readString();
                        break;
                    }
                    case 66: {
                        os = input.readString();
                        break;
                    }
                    case 74: {
                        osv = input.readString();
                        break;
                    }
                    case 82: {
                        imei = input.readString();
                        break;
                    }
                    case 90: {
                        devBrand = input.readString();
                        break;
                    }
                    case 98: {
                        ua = input.readString();
                        break;
                    }
                    case 106: {
                        openuid = input.readString();
                        break;
                    }
                    case 114: {
                        idfa = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Decodes one complete byte array into a new Device.
         */
        public static Device parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Device(), data);
        }

        public static Device parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Device().mergeFrom(input);
        }
    }
}
