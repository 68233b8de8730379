/*
 * Defines protobuf-nano messages for three exchanges: a registration, a configuration fetch and an
 * event report. Each outer class holds no fields of its own and nests the Request and/or Response
 * that carry the data. Every message follows the same cycle. clear() resets fields to defaults.
 * computeSerializedSize() and writeTo() skip default-valued fields under identical conditions, so
 * the computed size matches the bytes written. mergeFrom() reads tags until end of input,
 * dispatching on the combined field-number-and-wire-type value.
 */
package com.dortefen.wmda.analysis.pb.data;

import com.dortefen.wmda.data.BaseProto;
import com.dortefen.wmda.data.ConfProto;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Acts only as a namespace; the classes declared in an interface are implicitly public and static.
 */
public interface ApiProto {

    /**
     * Wraps the registration Request and Response; it has no fields, so it serializes to zero
     * bytes and its mergeFrom discards whatever it reads.
     */
    final class Regist extends MessageNano {

        public final static class Request extends MessageNano {
            /**
             * Volatile so that a thread seeing a non-null reference also sees the fully built
             * array in the double-checked initialization below.
             */
            private static volatile Request[] _emptyArray;
            /**
             * Returns one shared zero-length array, created on first call; the second null check
             * inside the lock keeps two racing threads from each assigning a new array.
             */
            public static Request[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Request[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Field 7, a varint int32 written only when non-zero, so a reader cannot tell an
             * explicit 0 from an absent value.
             */
            public int v;

            public Request() {
                super();
                // Calling clear() here makes every new instance start from defaults with an
                // unknown cached size.
                clear();
            }

            /**
             * Resets every field to its default and sets the cached size to -1 so the next size
             * query recomputes it; returns this so parseFrom and callers can chain on a cleared
             * instance.
             */
            public final Request clear() {
                v = 0;
                base = null;
                cachedSize = -1;
                return this;
            }

            /**
             * Field 11, an embedded message; null means absent and nothing is written for it.
             */
            public BaseProto.Base base;

            @Override
            public final int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (v != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(7, v);
                }
                if (base != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(11, base);
                }
                return size;
            }

            @Override
            public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (v != 0) {
                    output.writeInt32(7, v);
                }
                if (base != null) {
                    output.writeMessage(11, base);
                }
                super.writeTo(output);
            }

            @Override
            public final Request mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 56: {
                            v = input.readInt32();
                            break;
                        }
                        case 90: {
                            // Reuses an existing base so mergeFrom on a filled instance merges
                            // into it instead of discarding it.
                            if (base == null) {
                                base = new BaseProto.Base();
                            }
                            input.readMessage(base);
                            break;
                        }
                        default: {
                            // Unknown fields are skipped and dropped, not kept for
                            // re-serialization; a false result means an end-group tag was read,
                            // which ends this message.
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                    }
                }
            }
            /**
             * Reads until end of input or an end-group tag, so the stream must be limited to this
             * message's bytes.
             */
            public static Request parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Request().mergeFrom(input);
            }
            /**
             * Parses a whole byte array; malformed data raises InvalidProtocolBufferNanoException.
             */
            public static Request parseFrom(byte[] data)  throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Request(), data);
            }
        }


        public final static class Response extends MessageNano {
            private static volatile Response[] _emptyArray;
            public static Response[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Response[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Field 4, an embedded configuration; null when absent.
             */
            public ConfProto.Conf cnf;
            /**
             * Field 1, varint; written first.
             */
            public int status;

            /**
             * Field 2; defaults to "" rather than null, and size and write both call equals on it,
             * so it must stay non-null.
             */
            public String uuid;

            /**
             * Field 3; the same non-null rule applies.
             */
            public String desc;

            /**
             * Field 5, varint; written last.
             */
            public int flag;

            public Response() {
                super();
                clear();
            }

            public final Response clear() {
                status = 0;
                uuid = "";
                desc = "";
                cnf = null;
                flag = 0;
                cachedSize = -1;
                return this;
            }

            @Override
            public final int computeSerializedSize() {
                // Every tag here fits in one byte since field numbers 1 to 5 are small; a string
                // adds a length varint plus its UTF-8 bytes. Example: uuid "abc" adds 1 tag byte,
                // 1 length byte and 3 data bytes, 5 in total.
                int size = super.computeSerializedSize();
                if (status != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, status);
                }
                if (!uuid.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, uuid);
                }
                if (!desc.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(3, desc);
                }
                if (cnf != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, cnf);
                }
                if (flag != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(5, flag);
                }
                return size;
            }

            @Override
            public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
                // Order and skip conditions mirror computeSerializedSize field by field.
                if (status != 0) {
                    output.writeInt32(1, status);
                }
                if (!uuid.equals("")) {
                    output.writeString(2, uuid);
                }
                if (!desc.equals("")) {
                    output.writeString(3, desc);
                }
                if (cnf != null) {
                    output.writeMessage(4, cnf);
                }
                if (flag != 0) {
                    output.writeInt32(5, flag);
                }
                super.writeTo(output);
            }

            @Override
            public final Response mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8: {
                            status = input.readInt32();
                            break;
                        }
                        case 18: {
                            uuid = input.readString();
                            break;
                        }
                        case 26: {
                            desc = input.readString();
                            break;
                        }
                        case 34: {
                            // Merges into an existing cnf rather than replacing it.
                            if (cnf == null) {
                                cnf = new ConfProto.Conf();
                            }
                            input.readMessage(cnf);
                            break;
                        }
                        case 40: {
                            flag = input.readInt32();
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
            public static Response parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Response().mergeFrom(input);
            }
            public static Response parseFrom(byte[] data)  throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Response(), data);
            }
        }

        public Regist() {
            super();
            clear();
        }

        @Override
        public final Regist mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                }
            }
        }
        /**
         * Only the cached size needs resetting, as there are no fields.
         */
        public final Regist clear() {
            cachedSize = -1;
            return this;
        }

        /**
         * The result carries no data, but the stream is still consumed up to its end.
         */
        public static Regist parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Regist().mergeFrom(input);
        }
        public static Regist parseFrom(byte[] data)  throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Regist(), data);
        }

        /**
         * Each class keeps its own static array, so this one is separate from those of Request and
         * Response.
         */
        private static volatile Regist[] _emptyArray;
        public static Regist[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Regist[0];
                    }
                }
            }
            return _emptyArray;
        }
    }

    /**
     * Groups the configuration fetch; it defines only a Response and has no fields itself, so its
     * mergeFrom discards all input.
     */
    final class ConfGet extends MessageNano {
        public ConfGet() {
            super();
            clear();
        }

        @Override
        public final ConfGet mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                }
            }
        }
        public final ConfGet clear() {
            cachedSize = -1;
            return this;
        }

        public static ConfGet parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ConfGet().mergeFrom(input);
        }
        public static ConfGet parseFrom(byte[] data)  throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ConfGet(), data);
        }

        private static volatile ConfGet[] _emptyArray;
        public static ConfGet[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ConfGet[0];
                    }
                }
            }
            return _emptyArray;
        }

        public final static class Response extends MessageNano {
            private static volatile Response[] _emptyArray;
            public static Response[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Response[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Field 3 here, whereas Regist.Response carries its configuration in field 4, so the
             * two responses are not interchangeable on the wire.
             */
            public ConfProto.Conf cnf;
            /**
             * Field 2; must stay non-null, as equals is called on it.
             */
            public String desc;
            /**
             * Field 1, varint.
             */
            public int status;

            public Response() {
                super();
                clear();
            }

            public final Response clear() {
                status = 0;
                desc = "";
                cnf = null;
                cachedSize = -1;
                return this;
            }

            @Override
            public final int computeSerializedSize() {
                // Follows the same skip-default rules as writeTo; for status = 1, empty desc and
                // null cnf the size is 2 bytes.
                int size = super.computeSerializedSize();
                if (status != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, status);
                }
                if (!desc.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, desc);
                }
                if (cnf != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, cnf);
                }
                return size;
            }

            @Override
            public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (status != 0) {
                    output.writeInt32(1, status);
                }
                if (!desc.equals("")) {
                    output.writeString(2, desc);
                }
                if (cnf != null) {
                    output.writeMessage(3, cnf);
                }
                super.writeTo(output);
            }

            @Override
            public final Response mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8: {
                            status = input.readInt32();
                            break;
                        }
                        case 18: {
                            desc = input.readString();
                            break;
                        }
                        case 26: {
                            if (cnf == null) {
                                cnf = new ConfProto.Conf();
                            }
                            input.readMessage(cnf);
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
            public static Response parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Response().mergeFrom(input);
            }
            public static Response parseFrom(byte[] data)  throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Response(), data);
            }
        }
    }

    /**
     * Groups the event report Request and Response; it has no fields of its own.
     */
    final class Report extends MessageNano {
        public static final class Request extends MessageNano {
            private static volatile Request[] _emptyArray;
            public static Request[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Request[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Field 9, repeated embedded events; clear() sets it to the shared empty array, while
             * size and write also tolerate null and skip null elements.
             */
            public EventProto.Event[] events;
            /**
             * Field 2, a bool written only when true.
             */
            public boolean first;
            /**
             * Field 1, an embedded message; null when absent.
             */
            public BaseProto.Base base;
            /**
             * Field 14, varint; its tag 112 is 14*8.
             */
            public int v;

            public Request() {
                super();
                clear();
            }

            public final Request clear() {
                v = 0;
                base = null;
                // The shared empty array avoids allocating on every clear; mergeFrom always builds
                // a fresh array, so the shared one is never written into.
                events = EventProto.Event.emptyArray();
                first = false;
                cachedSize = -1;
                return this;
            }

            @Override
            public final int computeSerializedSize() {
                // Each non-null event costs a tag, a length varint and its own serialized size;
                // null elements are skipped here and in writeTo alike, so the count written can be
                // smaller than events.length.
                int size = super.computeSerializedSize();
                if (base != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, base);
                }
                if (first) {
                    // A bool is a single varint byte, so field 2 costs its one-byte tag plus 1, 2
                    // bytes in all.
                    size += CodedOutputByteBufferNano.computeTagSize(2) + 1;
                }
                if (events != null && events.length > 0) {
                    for (int i = 0; i < events.length; i++) {
                        EventProto.Event element = events[i];
                        if (element != null) {
                            size += CodedOutputByteBufferNano.computeMessageSize(9, element);
                        }
                    }
                }
                if (v != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(14, v);
                }
                return size;
            }

            @Override
            public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (base != null) {
                    output.writeMessage(1, base);
                }
                if (first) {
                    output.writeBool(2, first);
                }
                if (events != null && events.length > 0) {
                    for (int i = 0; i < events.length; i++) {
                        EventProto.Event element = events[i];
                        if (element != null) {
                            output.writeMessage(9, element);
                        }
                    }
                }
                if (v != 0) {
                    output.writeInt32(14, v);
                }
                super.writeTo(output);
            }

            @Override
            public final Request mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 10: {
                            if (base == null) {
                                base = new BaseProto.Base();
                            }
                            input.readMessage(base);
                            break;
                        }
                        case 16: {
                            first = input.readBool();
                            break;
                        }
                        case 74: {
                            // Counts the run of consecutive field-9 entries starting here without
                            // consuming them; the tag already read counts as the first.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                            // New events are appended after any parsed earlier, so entries
                            // separated by other fields accumulate rather than replace each other.
                            int i = events == null ? 0 : events.length;
                            EventProto.Event[] newArray = new EventProto.Event[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(events, 0, newArray, 0, i);
                            }
                            // Every entry but the last is followed by a field-9 tag that must be
                            // consumed before the next message. The last is read outside the loop
                            // without consuming a tag, so the outer readTag sees whatever follows.
                            // Example: 2 existing events and a run of 3 give newArray length 5;
                            // the loop fills slots 2 and 3, and slot 4 is filled below.
                            while (i < newArray.length - 1) {
                                newArray[i] = new EventProto.Event();
                                input.readMessage(newArray[i]);
                                input.readTag();
                                i++;
                            }
                            newArray[i] = new EventProto.Event();
                            input.readMessage(newArray[i]);
                            // Assigned only after all entries are read, so if readMessage throws,
                            // events keeps its previous array.
                            events = newArray;
                            break;
                        }
                        case 112: {
                            v = input.readInt32();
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
            public static Request parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Request().mergeFrom(input);
            }
            public static Request parseFrom(byte[] data)  throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Request(), data);
            }

        }

        /**
         * Report acknowledgement carrying a status and a description.
         */
        public final static class Response extends MessageNano {
            private static volatile Response[] _emptyArray;
            public static Response[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Response[0];
                        }
                    }
                }
                return _emptyArray;
            }

            /**
             * Field 1, varint.
             */
            public int status;

            /**
             * Field 2; must stay non-null, as equals is called on it.
             */
            public String desc;

            public Response() {
                super();
                clear();
            }

            public final Response clear() {
                status = 0;
                desc = "";
                cachedSize = -1;
                return this;
            }

            @Override
            public final int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (status != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(1, status);
                }
                if (!desc.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, desc);
                }
                return size;
            }

            @Override
            public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (status != 0) {
                    output.writeInt32(1, status);
                }
                if (!desc.equals("")) {
                    output.writeString(2, desc);
                }
                super.writeTo(output);
            }

            @Override
            public final Response mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        case 8: {
                            status = input.readInt32();
                            break;
                        }
                        case 18: {
                            desc = input.readString();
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
            public static Response parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Response().mergeFrom(input);
            }
            public static Response parseFrom(byte[] data)  throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Response(), data);
            }
        }

        public Report() {
            super();
            clear();
        }

        @Override
        public final Report mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                }
            }
        }
        public final Report clear() {
            cachedSize = -1;
            return this;
        }

        public static Report parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Report().mergeFrom(input);
        }
        public static Report parseFrom(byte[] data)  throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Report(), data);
        }

        /**
         * Kept separately from the empty arrays of the nested Request and Response, since each
         * class has its own static field.
         */
        private static volatile Report[] _emptyArray;
        public static Report[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Report[0];
                    }
                }
            }
            return _emptyArray;
        }
    }
}
