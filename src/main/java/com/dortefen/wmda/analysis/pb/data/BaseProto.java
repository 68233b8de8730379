/*
 * Defines five nano protobuf message classes: Base nests one Visit, one User and one Device as
 * submessages, and User holds a repeated list of Attribute key/value pairs. Each class follows the
 * same cycle: the constructor calls clear to set defaults, mergeFrom reads tagged fields from a
 * CodedInputByteBufferNano until tag 0, and computeSerializedSize and writeTo emit only the fields
 * that differ from their defaults, in ascending field-number order. A tag value is the field
 * number shifted left three bits plus the wire type, so 26 means field 3 with wire type 2
 * (length-delimited). Each of the five classes keeps its own lazily built zero-length array that
 * callers can share instead of allocating empty ones.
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
 * Acts only as a namespace for the nested message classes and declares no methods of its own.
 */
public interface BaseProto {
    /* Root message holding visit, user and device info */
    public static final class Base extends MessageNano {
        /**
         * Built once and then shared by every caller; volatile lets the unsynchronized first check
         * in emptyArray see an array fully assigned by another thread.
         */
        private static volatile Base[] _emptyArray;
        public static Base[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // Locks on the library-wide lazy-init lock, and the second null check inside it
                // stops two threads that both saw null from each building an array.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Base[0];
                    }
                }
            }
            return _emptyArray;
        }

        //[3] 访问信息
        public Visit visit;
        //[4] 用户信息
        public User user;
        //[11] 设备信息
        public Device device;

        /**
         * All three submessages start as null, so none is written until it is assigned or parsed.
         */
        public Base() {
            clear();
        }

        /**
         * Parses a whole byte array into a fresh Base and throws
         * InvalidProtocolBufferNanoException if the bytes cannot be parsed.
         */
        public static Base parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Base(), data);
        }
        /**
         * Reads from the current position of input until tag 0 or until parseUnknownField declines a tag.
         */
        public static Base parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Base().mergeFrom(input);
        }
        /**
         * Resets the object to the empty message and returns this for chaining; setting cachedSize
         * to -1 marks any previously computed serialized size as stale, so this step must stay
         * whenever the fields are reset.
         */
        public final Base clear() {
            user = null;
            visit = null;
            device = null;
            cachedSize = -1;
            return this;
        }
        @Override
        public final Base mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Handles one field per pass. A field that appears more than once is merged rather
            // than replaced, because an existing submessage object is reused below.
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, so this is the normal exit once
                    // every field has been consumed.
                    case 0:
                        return this;
                    // 26 is field 3 (visit) with wire type 2. Reusing an existing Visit means a
                    // second occurrence merges into the first, and its string values overwrite the
                    // earlier ones.
                    case 26: {
                        if (visit == null) {
                            visit = new Visit();
                        }
                        input.readMessage(visit);
                        break;
                    }
                    // 34 is field 4 (user), length-delimited; it is merged into any User that is
                    // already present.
                    case 34: {
                        if (user == null) {
                            user = new User();
                        }
                        input.readMessage(user);
                        break;
                    }
                    // 90 is field 11 (device): 11 << 3 | 2 gives 90.
                    case 90: {
                        if (device == null) {
                            device = new Device();
                        }
                        input.readMessage(device);
                        break;
                    }
                    default: {
                        // Skips a field this class does not know. A false return stops parsing and
                        // keeps whatever has been read so far.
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
            // Adds each present submessage with its tag and length prefix. This count must cover
            // exactly the fields that writeTo emits, because the written bytes are expected to
            // match this size.
            int size = super.computeSerializedSize();
            // A Visit whose fields are all defaults still counts here: it costs one tag byte plus
            // a zero length byte, 2 bytes in all, and it is still written.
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
        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Writes in field-number order 3, 4, 11, the same order used by computeSerializedSize;
            // null submessages are left out entirely.
            if (visit != null) {
                output.writeMessage(3, visit);
            }
            if (user != null) {
                output.writeMessage(4, user);
            }
            if (device != null) {
                output.writeMessage(11, device);
            }
            // Runs after all known fields, so anything the superclass adds comes last in the
            // output.
            super.writeTo(output);
        }
    }


    /* 设备信息*/
    public static final class Device extends MessageNano {
        /**
         * Same double-checked lazy pattern as in Base, giving every caller one shared zero-length
         * Device array.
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

        //[1] browserVersion
        public String browserVersion;
        //[2] mac
        public String mac;
        //[3] browser
        public String browser;
        //[4] res
        public String res;
        //[6] 设备型号
        public String devMobel;
        //[7] android device ID
        public String androidid;
        //[8] os
        public String os;
        //[9] osv
        public String osv;
        //[10] imei
        public String imei;
        //[11] 设备品牌
        public String devBrand;
        //[12] ua
        public String ua;
        //[13] openuid
        public String openuid;
        //[14] idfa
        public String idfa;

        /**
         * Every string starts as the empty string rather than null. The serializing methods call
         * equals on each field, so a field set to null would throw there; callers must assign ""
         * to clear a field.
         */
        public Device() {
            clear();
        }

        /**
         * Parses a whole byte array into a new Device; unknown fields in the bytes are skipped
         * rather than rejected.
         */
        public static Device parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Device(), data);
        }
        public static Device parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Device().mergeFrom(input);
        }
        /**
         * The empty string also means "absent": any field reset here is not serialized.
         */
        public final Device clear() {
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
        @Override
        public final Device mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Each case reads one length-delimited UTF-8 string. The tag is the field number times
            // 8 plus 2, so 10 is field 1 and 114 is field 14.
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        browserVersion = input.readString();
                        break;
                    case 18:
                        mac = input.readString();
                        break;
                    case 26:
                        browser = input.readString();
                        break;
                    case 34:
                        res = input.readString();
                        break;
                    // No case handles field number 5 (34 is field 4 and 50 is field 6), so a field
                    // 5 in the input reaches the default branch and is skipped.
                    case 50:
                        devMobel = input.readString();
                        break;
                    case 58:
                        androidid = input.readString();
                        break;
                    case 66:
                        os = input.readString();
                        break;
                    case 74:
                        osv = input.readString();
                        break;
                    case 82:
                        imei = input.readString();
                        break;
                    // Here 90 is field 11 of Device. It is unrelated to the 90 in Base, because a
                    // tag only has meaning within its own message.
                    case 90:
                        devBrand = input.readString();
                        break;
                    case 98:
                        ua = input.readString();
                        break;
                    case 106:
                        openuid = input.readString();
                        break;
                    case 114:
                        idfa = input.readString();
                        break;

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
            // Empty strings are left out, so after a round trip a string explicitly set to ""
            // cannot be told apart from one that was never set.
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
            // Field 6 follows field 4 directly, matching the gap in mergeFrom.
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
        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Uses the same fields, the same empty-string test and the same order as
            // computeSerializedSize. Any change to one of the two methods needs the same change in
            // the other.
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
    }


    /* 访问信息*/
    public static final class Visit extends MessageNano {
        /**
         * Same lazily created shared zero-length array pattern, here for Visit.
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

        /** 枚举:端类型 */
        public static final int BROWSER = 0;
        /**
         * BROWSER equals the int default 0, so a browser client type is never written, and it
         * reads back as the value clear already sets.
         */
        public static final int APP = 1;

        //[4] operator
        public String operator;
        //[5] channel
        public String channel;
        //[8] client version
        public String clientVer;
        //[10] apn
        public String apn;
        //[11] type of client visited
        public int clientType;

        /**
         * clientType starts at 0, which is BROWSER, and every string starts empty.
         */
        public Visit() {
            clear();
        }

        public static Visit parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Visit(), data);
        }
        public static Visit parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Visit().mergeFrom(input);
        }
        /**
         * Resets the fields and marks the cached size stale so it is recomputed before the next
         * write.
         */
        public final Visit clear() {
            clientType = 0;
            clientVer = "";
            apn = "";
            operator = "";
            channel = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public final Visit mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 34 is field 4 and 42 is field 5; fields 8 and 10 follow below as 66 and 82.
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
                    // 88 is field 11 with wire type 0, a varint.
                    case 88: {
                        int value = input.readInt32();
                        // Only the two known values are stored. Any other number, such as 2, is
                        // read and dropped, leaving clientType at its previous value rather than
                        // failing the parse.
                        switch (value) {
                            case BROWSER:
                            case APP:
                                clientType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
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
            // Zero (BROWSER) is the default and is omitted. APP (1) costs one tag byte plus one
            // varint byte, 2 bytes in all.
            if (clientType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, clientType);
            }
            return size;
        }
        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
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
            // Written under the same non-zero test used for the size above, so the two counts stay
            // equal.
            if (clientType != 0) {
                output.writeInt32(11, clientType);
            }
            super.writeTo(output);
        }
    }


    /* 用户信息*/
    public static final class User extends MessageNano {
        private static volatile User[] _emptyArray;
        public static User[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new User[0];
                    }
                }
            }
            return _emptyArray;
        }

        //[2] user id
        public String userId;
        //[3] uuid
        public String uuid;
        //[13] extra info
        public Attribute[] extra;



        /**
         * Starts with empty ids and the shared zero-length Attribute array, so extra is non-null
         * after construction.
         */
        public User() {
            clear();
        }

        public static User parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new User(), data);
        }
        public static User parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new User().mergeFrom(input);
        }
        /**
         * Points extra back at the shared empty array instead of allocating a new one.
         */
        public final User clear() {
            uuid = "";
            userId = "";
            extra = Attribute.emptyArray();
            cachedSize = -1;
            return this;
        }
        @Override
        public final User mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 18 is field 2 (userId) and 26 is field 3 (uuid).
                    case 18: {
                        userId = input.readString();
                        break;
                    }
                    case 26: {
                        uuid = input.readString();
                        break;
                    }
                    // 106 is field 13 with wire type 2. A run of consecutive entries of this field
                    // is read in one pass and appended to the existing array.
                    case 106: {
                        // Counts how many consecutive field-13 entries start here, including the
                        // one whose tag was just read, and leaves the input at that first entry's
                        // payload.
                        final int length = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
                        final int i = this.extra == null ? 0 : this.extra.length;
                        // The new array is the old length plus the run length. For example, 2
                        // existing entries and a run of 3 give an array of 5, whose slots 2 to 4
                        // are filled below.
                        final Attribute[] newArray = new Attribute[i + length];
                        if (i != 0) {
                            System.arraycopy(this.extra, 0, newArray, 0, i);
                        }
                        // Every element but the last reads its message and then the following tag,
                        // which is the next 106 of the run. The tag after the last element is left
                        // for the outer readTag.
                        for (int j = i; j < newArray.length - 1; j++) {
                            newArray[j] = new Attribute();
                            input.readMessage(newArray[j]);
                            input.readTag();
                        }
                        newArray[newArray.length - 1] = new Attribute();
                        input.readMessage(newArray[newArray.length - 1]);
                        // Assigns a new array instead of growing in place, so the shared empty
                        // array from clear is never written into.
                        this.extra = newArray;
                        break;
                    }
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
            if (!userId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, userId);
            }
            if (!uuid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, uuid);
            }
            // Null slots are skipped, and each non-null entry is counted as its own field-13
            // message with its own tag and length.
            if (extra != null && extra.length > 0) {
                for (int i = 0; i < extra.length; i++) {
                    final Attribute element = extra[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(13, element);
                    }
                }
            }
            return size;
        }
        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!userId.equals("")) {
                output.writeString(2, userId);
            }
            if (!uuid.equals("")) {
                output.writeString(3, uuid);
            }
            // Entries are written in array order, one field-13 record each, matching the count in
            // computeSerializedSize.
            if (extra != null && extra.length > 0) {
                for (int i = 0; i < extra.length; i++) {
                    final Attribute element = extra[i];
                    if (element != null) {
                        output.writeMessage(13, element);
                    }
                }
            }
            super.writeTo(output);
        }
    }


    /*键值对*/
    public static final class Attribute extends MessageNano {
        /**
         * Same shared zero-length array pattern; User.clear uses it as the starting value of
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


        //[1] key
        public String key;
        //[2] value
        public String value;



        /**
         * key and value start empty and are omitted on output when empty. An Attribute with both
         * fields empty therefore serializes to zero bytes, yet inside User it still costs 2 bytes
         * (tag plus zero length) and keeps its slot.
         */
        public Attribute() {
            clear();
        }

        public static Attribute parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Attribute(), data);
        }
        public static Attribute parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Attribute().mergeFrom(input);
        }
        public final Attribute clear() {
            key = "";
            value = "";
            cachedSize = -1;
            return this;
        }
        @Override
        public final Attribute mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // 10 is field 1 (key) and 18 is field 2 (value), both strings.
                    case 10: {
                        key = input.readString();
                        break;
                    }
                    case 18: {
                        value = input.readString();
                        break;
                    }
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
            // Checks key and value in the same order that writeTo writes them.
            if (!key.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, key);
            }
            if (!value.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, value);
            }
            return size;
        }
        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!key.equals("")) {
                output.writeString(1, key);
            }
            if (!value.equals("")) {
                output.writeString(2, value);
            }
            super.writeTo(output);
        }
    }

}
