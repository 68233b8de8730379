/*
 * Defines protobuf-nano message classes for analytics events. Event carries identifiers, a type
 * code, a timestamp and optional nested Page, Location, Elemet and Custom messages, and Page and
 * Custom hold repeated BaseProto.Attribute entries. Each class follows the same cycle: clear()
 * resets every field to its default and marks the cached size stale, computeSerializedSize()
 * counts the same fields that writeTo() emits, and writeTo() writes non-default fields in
 * ascending field-number order. mergeFrom() reads tags until a zero tag or an end-group tag,
 * overwriting scalars and merging into nested messages already present. A field left at its
 * default (empty string, zero, null, empty array) is not put on the wire and reads back as that
 * default.
 */
package com.dortefen.wmda.analysis.pb.data;

import com.dortefen.wmda.data.BaseProto;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The interface only serves as a namespace: classes nested in an interface are implicitly public
 * and static, so callers write EventProto.Event, EventProto.Page and so on.
 */
public interface EventProto {

    /**
     * Event Body
     */
    final class Event extends MessageNano {
        /**
         * PV (0) is the value clear() assigns, and writeTo skips field 7 when it holds PV, so a
         * page-show event carries no type field on the wire.
         */
        public static final int PV = 0;  // Page show
        public static final int CLICK = 1;  // Click action
        public static final int CUSTOM = 2;
        public static final int SHOW_ELEM = 3;  // Element show
        /**
         * mergeFrom accepts exactly these five numbers for field 7; any other number read from the
         * wire is discarded.
         */
        public static final int PAGE_VARIABLE = 100;

        /**
         * One shared zero-length array per class; volatile together with the double check below
         * ensures concurrent first callers all see a fully built instance.
         */
        private static volatile Event[] _emptyArray;
        public static Event[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // Checked again under the lock because another thread may have created the
                    // array while this one waited.
                    if (_emptyArray == null) {
                        _emptyArray = new Event[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 9 on the wire; like the other string fields it must never be null, because the
         * size and write methods call equals on it.
         */
        public String id;
        public String actionID;
        /**
         * Field 2; the lowest field number this class writes.
         */
        public String session;
        public int eventType;  // event type
        public String cateId;  // category
        /**
         * Field 11, written as a raw varint64 rather than through writeInt64, so its size is
         * worked out by hand in computeSerializedSize.
         */
        public long timestamp;  // timestamp of happening
        public Location location;
        public Page page;
        public Elemet element;
        public Custom custom;

        {clear();}

        /**
         * Runs from the instance initializer, so every new Event already has non-null empty
         * strings and null nested messages before any caller touches it.
         */
        public final Event clear() {
            id = "";
            actionID = "";
            session = "";
            eventType = PV;
            cateId = "";
            timestamp = 0L;
            location = null;
            page = null;
            element = null;
            custom = null;
            // -1 marks the cached size as stale so the next size lookup recomputes it instead of
            // reusing a figure from the old contents.
            cachedSize = -1;
            return this;
        }

        @Override
        public final int computeSerializedSize() {
            // The checks below must mirror writeTo field for field, because any length prefix
            // written for this message comes from this count and a mismatch would misalign the
            // enclosing stream.
            int size = super.computeSerializedSize();

            if (!session.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, session);
            }

            if (page != null ) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, page);
            }

            if (location != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, location);
            }

            // A PV event and an event whose type was never set encode identically and both read
            // back as PV.
            if (eventType != PV) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, eventType);
            }

            if (!cateId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, cateId);
            }

            if (!id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, id);
            }

            if (timestamp != 0L) {
                // Tag plus the varint64 length of the timestamp
                int varintSize = 2;
                // Values from 1 to 127 fit in a single varint byte; zero never reaches here
                // because the field is then omitted.
                if ((~0x7FL & timestamp) == 0L) {
                    varintSize = 1;
                } else if ((~0x3FFFL & timestamp) != 0L) {
                    // Each step admits seven more bits per byte; a negative timestamp has the sign
                    // bit set and falls through to 10, matching the unsigned 64-bit varint that
                    // writeRawVarint64 produces.
                    varintSize = (~0x1FFFFFL & timestamp) == 0L ? 3
                            : (~0xFFFFFFFL & timestamp) == 0L ? 4
                            : (~0x7FFFFFFFFL & timestamp) == 0L ? 5
                            : (~0x3FFFFFFFFFFL & timestamp) == 0L ? 6
                            : (~0x1FFFFFFFFFFFFL & timestamp) == 0L ? 7
                            : (~0xFFFFFFFFFFFFFFL & timestamp) == 0L ? 8
                            : (0x8000000000000000L & timestamp) == 0L ? 9 : 10;
                }
                // Field 11 with wire type 0 gives tag 88, which is below 128, so the tag itself
                // takes one byte.
                size += CodedOutputByteBufferNano.computeTagSize(11) + varintSize;
            }

            if (custom != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(12, custom);
            }

            if (element != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(13, element);
            }

            if (!actionID.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(14, actionID);
            }

            return size;
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {

            if (!session.equals("")) {
                output.writeString(2, session);
            }

            // Write page
            if (page != null ) {
                // Nested messages are written with a length prefix taken from their own serialized
                // size.
                output.writeMessage(3, page);
            }

            if (location != null) {
                output.writeMessage(6, location);
            }


            if (eventType != PV) {
                output.writeInt32(7, eventType);
            }

            if (!cateId.equals("")) {
                output.writeString(8, cateId);
            }

            if (!id.equals("")) {
                output.writeString(9, id);
            }

            if (timestamp != 0L) {
                // Field 11 with wire type 0 (varint) yields the tag value 88 that mergeFrom
                // matches; the timestamp follows with no length prefix.
                output.writeTag(11, 0/*wireType*/);
                output.writeRawVarint64(timestamp);
            }

            if (custom != null) {
                output.writeMessage(12, custom);
            }

            if (element != null) {
                output.writeMessage(13, element);
            }

            if (!actionID.equals("")) {
                output.writeString(14, actionID);
            }

            // The base class output comes last, after all numbered fields, which is the same order
            // in which computeSerializedSize counts it.
            super.writeTo(output);
        }

        @Override
        public final Event mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Each tag is the field number shifted left three bits plus the wire type: 18 is field
            // 2 length-delimited, 56 is field 7 varint, 88 is field 11 varint.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // A zero tag marks the end of the input (or of the length limit set for a
                    // nested read), so parsing stops with the fields filled so far.
                    case 0:
                        return this;
                    default: {
                        // Tags not matched below are skipped; a false result, given for an
                        // end-group tag, ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 18:
                        session = input.readString();
                        break;
                    case 26:
                        // An existing Page is kept, so a second occurrence of field 3 merges into
                        // it rather than replacing it; the same holds for the other nested fields.
                        if (page == null) {
                            page = new Page();
                        }
                        input.readMessage(page);
                        break;
                    case 50:
                        if (location == null) {
                            location = new Location();
                        }
                        input.readMessage(location);
                        break;
                    case 56:{
                        int value = input.readInt32();
                        // Unknown type numbers leave eventType unchanged; reading 5 into a fresh
                        // Event leaves it as PV.
                        switch (value) {
                            case PV:
                            case CLICK:
                            case CUSTOM:
                            case SHOW_ELEM:
                            case PAGE_VARIABLE:
                                eventType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 66:
                        cateId = input.readString();
                        break;
                    case 74:
                        id = input.readString();
                        break;
                    // Decodes the varint byte by byte: the low seven bits of each byte are placed
                    // at the current shift, and a clear high bit ends the value.
                    case 88: {
                        long value = 0;
                        int shift = 0;
                        while (shift < 64) {
                            byte b = input.readRawByte();
                            // Trace for 300, sent as 0xAC 0x02: the first byte adds 0x2C and has
                            // its high bit set, so shift becomes 7; the second adds 2 << 7 = 256,
                            // giving 300, and has its high bit clear.
                            value |= (long)(b & 0x7F) << shift;
                            if ((b & 0x80) == 0) {
                                // The field is assigned only when the terminating byte is seen, so
                                // a read that fails midway leaves the previous timestamp in place.
                                timestamp = value;
                                break;
                            }
                            shift += 7;
                        }
                        // A normal end breaks out with shift below 64; ten bytes all carrying the
                        // continuation bit push shift to 70 and the value is rejected as
                        // malformed.
                        if (shift >= 64) {
                            throw new InvalidProtocolBufferNanoException("CodedInputStream encountered a malformed varint.");
                        }
                        break;
                    }
                    case 98:
                        if (custom == null) {
                            custom = new Custom();
                        }
                        input.readMessage(custom);
                        break;
                    case 106:
                        if (element == null) {
                            element = new Elemet();
                        }
                        input.readMessage(element);
                        break;
                    case 114:
                        actionID = input.readString();
                        break;

                }
            }
        }

        /**
         * Delegates to the library helper, which wraps the array in a CodedInputByteBufferNano and
         * reports malformed bytes as InvalidProtocolBufferNanoException.
         */
        public static Event parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Event(), data);
        }

        /**
         * Reads from the input's current position until it yields tag 0 or an end-group tag, so
         * the caller decides where the message ends.
         */
        public static Event parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Event().mergeFrom(input);
        }
    }

    /**
     * Page Info
     */
    final class Page extends MessageNano {
        private static volatile Page[] _emptyArray;
        public static Page[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Page[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Fields 1 to 9 are plain strings written in declaration order; extra is repeated field
         * 10.
         */
        public String pageId;
        public String domain;
        public String path;
        public String query;
        public String refer;
        public String title;
        public String pageType;
        public String appPage;
        public String add;
        /**
         * Repeated field 10. Its default is the shared empty array from
         * BaseProto.Attribute.emptyArray(), and mergeFrom always builds a new array, so that
         * shared instance is never written into.
         */
        public BaseProto.Attribute[] extra;

        {clear();}

        public final Page clear() {
            pageId = "";
            domain = "";
            path = "";
            query = "";
            refer = "";
            title = "";
            pageType = "";
            appPage = "";
            add = "";
            // A shared empty array rather than null, so callers can iterate extra without a null
            // check after clear().
            extra = BaseProto.Attribute.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public final int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (!pageId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, pageId);
            }

            if (!domain.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, domain);
            }

            if (!path.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, path);
            }

            if (!query.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, query);
            }

            if (!refer.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, refer);
            }

            if (!title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, title);
            }

            if (!pageType.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, pageType);
            }

            if (!appPage.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, appPage);
            }

            if (!add.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, add);
            }

            // Null slots are skipped both here and in writeTo, so the size stays in step with what
            // is written.
            if (extra != null && extra.length > 0) {
                for (BaseProto.Attribute element : extra) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(10, element);
                    }
                }
            }

            return size;
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {

            if (!pageId.equals("")) {
                output.writeString(1, pageId);
            }

            if (!domain.equals("")) {
                output.writeString(2, domain);
            }

            if (!path.equals("")) {
                output.writeString(3, path);
            }

            if (!query.equals("")) {
                output.writeString(4, query);
            }

            if (!refer.equals("")) {
                output.writeString(5, refer);
            }

            if (!title.equals("")) {
                output.writeString(6, title);
            }

            if (!pageType.equals("")) {
                output.writeString(7, pageType);
            }

            if (!appPage.equals("")) {
                output.writeString(8, appPage);
            }

            if (!add.equals("")) {
                output.writeString(9, add);
            }

            if (extra != null && extra.length > 0) {
                for (BaseProto.Attribute element : extra) {
                    if (element != null) {
                        output.writeMessage(10, element);
                    }
                }
            }


            super.writeTo(output);
        }

        @Override
        public final Page mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tags 10 through 74 are fields 1 to 9 with wire type 2 (length-delimited
                // strings); 82 is field 10.
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        pageId = input.readString();
                        break;
                    case 18:
                        domain = input.readString();
                        break;
                    case 26:
                        path = input.readString();
                        break;
                    case 34:
                        query = input.readString();
                        break;
                    case 42:
                        refer = input.readString();
                        break;
                    case 50:
                        title = input.readString();
                        break;
                    case 58:
                        pageType = input.readString();
                        break;
                    case 66:
                        appPage = input.readString();
                        break;
                    case 74:
                        add = input.readString();
                        break;
                    case 82:{
                        // Counts how many field-10 entries follow one another from here, the
                        // current one included, without consuming input.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                        // Entries already present are kept and the new ones are appended after
                        // them, so repeated merges accumulate attributes.
                        int i = extra == null ? 0 : extra.length;
                        BaseProto.Attribute[] newArray = new BaseProto.Attribute[i + length];
                        if (i != 0) {
                            System.arraycopy(extra, 0, newArray, 0, i);
                        }
                        // Every entry except the last is followed by readTag, which consumes the
                        // next field-10 tag that was already counted. With 1 existing and 3
                        // incoming entries the array has 4 slots: slots 1 and 2 are filled in the
                        // loop and slot 3 after it.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new BaseProto.Attribute();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last entry is read without consuming a tag, so the outer loop's
                        // readTag sees whatever field comes next.
                        newArray[i] = new BaseProto.Attribute();
                        input.readMessage(newArray[i]);
                        extra = newArray;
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

        public static Page parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Page(), data);
        }

        public static Page parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Page().mergeFrom(input);
        }
    }

    /**
     * Click or Show Action Info
     */
    final class Elemet extends MessageNano {
        private static volatile Elemet[] _emptyArray;
        public static Elemet[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Elemet[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Six string fields numbered 1 to 6 in declaration order; elemIndex is kept as text, not
         * as a number.
         */
        public String pageId;
        public String elemSrc;
        public String elemPath;
        public String elemValue;
        public String elemRef;
        public String elemIndex;

        {clear();}

        public final Elemet clear() {
            pageId = "";
            elemSrc = "";
            elemPath = "";
            elemValue = "";
            elemRef = "";
            elemIndex = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public final int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (!pageId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, pageId);
            }

            if (!elemSrc.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, elemSrc);
            }

            if (!elemPath.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, elemPath);
            }

            if (!elemValue.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, elemValue);
            }

            if (!elemRef.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, elemRef);
            }

            if (!elemIndex.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, elemIndex);
            }

            return size;
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {

            if (!pageId.equals("")) {
                output.writeString(1, pageId);
            }

            if (!elemSrc.equals("")) {
                output.writeString(2, elemSrc);
            }

            if (!elemPath.equals("")) {
                output.writeString(3, elemPath);
            }

            if (!elemValue.equals("")) {
                output.writeString(4, elemValue);
            }

            if (!elemRef.equals("")) {
                output.writeString(5, elemRef);
            }

            if (!elemIndex.equals("")) {
                output.writeString(6, elemIndex);
            }

            super.writeTo(output);
        }

        @Override
        public final Elemet mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // Tags 10 to 50 in steps of 8 are fields 1 to 6 with wire type 2; the default
                // branch may appear before them because switch order does not affect matching.
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10:
                        pageId = input.readString();
                        break;
                    case 18:
                        elemSrc = input.readString();
                        break;
                    case 26:
                        elemPath = input.readString();
                        break;
                    case 34:
                        elemValue = input.readString();
                        break;
                    case 42:
                        elemRef = input.readString();
                        break;
                    case 50:
                        elemIndex = input.readString();
                        break;
                }
            }
        }

        public static Elemet parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Elemet(), data);
        }

        public static Elemet parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Elemet().mergeFrom(input);
        }
    }

    /**
     * Custom Action
     */
    final class Custom extends MessageNano {
        private static volatile Custom[] _emptyArray;
        public static Custom[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Custom[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Field 1; kv is repeated field 2, with the same shared empty-array default and
         * append-on-merge behaviour as Page.extra.
         */
        public String pageId;
        public BaseProto.Attribute[] kv;

        {
            clear();
        }

        public final Custom clear() {
            pageId = "";
            kv = BaseProto.Attribute.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public final int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (!pageId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, pageId);
            }

            // Each non-null attribute is counted as its own field-2 entry with tag and length
            // prefix; null entries are skipped here and in writeTo alike.
            if (kv != null && kv.length > 0) {
                for (BaseProto.Attribute attribute : kv) {
                    if (attribute != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, attribute);
                    }
                }
            }
            return size;
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {

            if (!pageId.equals("")) {
                output.writeString(1, pageId);
            }

            // Write attributes
            if (kv != null && kv.length > 0) {
                for (BaseProto.Attribute attribute : kv) {
                    if (attribute != null) {
                        output.writeMessage(2, attribute);
                    }
                }
            }

            super.writeTo(output);
        }

        @Override
        public final Custom mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10:
                        pageId = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 18: {
                        // Counts the consecutive field-2 entries starting here, without consuming
                        // input, so the new array is sized once.
                        int length = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = kv == null ? 0 : kv.length;
                        BaseProto.Attribute[] newArray = new BaseProto.Attribute[i + length];
                        if (i != 0) {
                            System.arraycopy(kv, 0, newArray, 0, i);
                        }
                        // As in Page, all entries but the last consume the following field-2 tag,
                        // and the last leaves the next tag for the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new BaseProto.Attribute();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new BaseProto.Attribute();
                        input.readMessage(newArray[i]);
                        kv = newArray;
                        break;
                    }
                }
            }
        }

        public static Custom parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Custom(), data);
        }

        public static Custom parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Custom().mergeFrom(input);
        }
    }

    /**
     * Location message with four string fields numbered 1 to 4; the coordinates are stored as
     * text, not as numbers.
     */
    final class Location extends MessageNano {
        private static volatile Location[] _emptyArray;
        public static Location[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Location[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String lng;
        public String lat;
        public String area;
        public String gpsArea;

        {
            clear();
        }

        /**
         * Resets all four strings to empty; with all of them empty the message serializes to the
         * base class output alone.
         */
        public final Location clear() {
            lng = "";
            lat = "";
            area = "";
            gpsArea = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public final int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (!lng.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, lng);
            }

            if (!lat.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, lat);
            }

            if (!area.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, area);
            }

            if (!gpsArea.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, gpsArea);
            }
            return size;
        }

        @Override
        public final void writeTo(CodedOutputByteBufferNano output) throws IOException {

            if (!lng.equals("")) {
                output.writeString(1, lng);
            }

            if (!lat.equals("")) {
                output.writeString(2, lat);
            }

            if (!area.equals("")) {
                output.writeString(3, area);
            }

            if (!gpsArea.equals("")) {
                output.writeString(4, gpsArea);
            }

            super.writeTo(output);
        }

        @Override
        public final Location mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Tags 10, 18, 26 and 34 are fields 1 to 4 as length-delimited strings; any other
                // tag goes through the skipping branch.
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        return this;
                    }
                    case 10:
                        lng = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 18:
                        lat = input.readString();
                        break;
                    case 26:
                        area = input.readString();
                        break;
                    case 34:
                        gpsArea = input.readString();
                        break;
                }
            }
        }

        /**
         * Returns a new Location filled from the array; fields absent from the bytes keep their
         * empty-string defaults.
         */
        public static Location parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Location(), data);
        }

        public static Location parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Location().mergeFrom(input);
        }
    }
}
