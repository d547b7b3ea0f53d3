package policy.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * A policy: its version (group in the high 32 bits, version in the low ones) and its items, each a
 * typed value under a key of one page. The debug screen's asset test_default_policy.pb is one of these.
 */
public final class PolicyResponse extends MessageNano {

    public long version;
    public Item[] items;

    public PolicyResponse() {
        clear();
    }

    public PolicyResponse clear() {
        version = 0L;
        items = new Item[0];
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (version != 0L) {
            output.writeInt64(1, version);
        }
        for (Item item : items) {
            output.writeMessage(2, item);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (version != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, version);
        }
        for (Item item : items) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, item);
        }
        return size;
    }

    @Override
    public PolicyResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                version = input.readInt64();
            } else if (tag == 18) {
                Item item = new Item();
                input.readMessage(item);
                items = append(items, item);
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    static <T> T[] append(T[] array, T value) {
        T[] grown = Arrays.copyOf(array, array.length + 1);
        grown[array.length] = value;
        return grown;
    }

    /**
     * One value: its page ("page_default" when none is named), key and kind (ValueType), the field of
     * that kind, and whether a value the user set on the device stays (userOverride).
     */
    public static final class Item extends MessageNano {
        public String key;
        public int valueType;
        public boolean booleanValue;
        public int intValue;
        public long longValue;
        public float floatValue;
        public double doubleValue;
        public String stringValue;
        public byte[] bytesValue;
        public String[] stringArrayValue;
        public int[] intArrayValue;
        public String page;
        public boolean userOverride;

        public Item() {
            key = "";
            valueType = 0;
            booleanValue = false;
            intValue = 0;
            longValue = 0L;
            floatValue = 0f;
            doubleValue = 0d;
            stringValue = "";
            bytesValue = WireFormatNano.EMPTY_BYTES;
            stringArrayValue = WireFormatNano.EMPTY_STRING_ARRAY;
            intArrayValue = WireFormatNano.EMPTY_INT_ARRAY;
            page = "";
            userOverride = false;
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeString(1, key);
            output.writeInt32(2, valueType);
            if (booleanValue) {
                output.writeBool(3, true);
            }
            if (intValue != 0) {
                output.writeInt32(4, intValue);
            }
            if (longValue != 0L) {
                output.writeInt64(5, longValue);
            }
            if (floatValue != 0f) {
                output.writeFloat(6, floatValue);
            }
            if (doubleValue != 0d) {
                output.writeDouble(7, doubleValue);
            }
            if (!stringValue.isEmpty()) {
                output.writeString(8, stringValue);
            }
            if (bytesValue.length > 0) {
                output.writeBytes(9, bytesValue);
            }
            for (String value : stringArrayValue) {
                output.writeString(10, value);
            }
            for (int value : intArrayValue) {
                output.writeInt32(11, value);
            }
            if (!page.isEmpty()) {
                output.writeString(12, page);
            }
            if (userOverride) {
                output.writeBool(13, true);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize()
                    + CodedOutputByteBufferNano.computeStringSize(1, key)
                    + CodedOutputByteBufferNano.computeInt32Size(2, valueType);
            if (booleanValue) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, true);
            }
            if (intValue != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, intValue);
            }
            if (longValue != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, longValue);
            }
            if (floatValue != 0f) {
                size += CodedOutputByteBufferNano.computeFloatSize(6, floatValue);
            }
            if (doubleValue != 0d) {
                size += CodedOutputByteBufferNano.computeDoubleSize(7, doubleValue);
            }
            if (!stringValue.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(8, stringValue);
            }
            if (bytesValue.length > 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(9, bytesValue);
            }
            for (String value : stringArrayValue) {
                size += CodedOutputByteBufferNano.computeStringSize(10, value);
            }
            for (int value : intArrayValue) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, value);
            }
            if (!page.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(12, page);
            }
            if (userOverride) {
                size += CodedOutputByteBufferNano.computeBoolSize(13, true);
            }
            return size;
        }

        @Override
        public Item mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        key = input.readString();
                        break;
                    case 16:
                        valueType = input.readInt32();
                        break;
                    case 24:
                        booleanValue = input.readBool();
                        break;
                    case 32:
                        intValue = input.readInt32();
                        break;
                    case 40:
                        longValue = input.readInt64();
                        break;
                    case 53:
                        floatValue = input.readFloat();
                        break;
                    case 57:
                        doubleValue = input.readDouble();
                        break;
                    case 66:
                        stringValue = input.readString();
                        break;
                    case 74:
                        bytesValue = input.readBytes();
                        break;
                    case 82:
                        stringArrayValue = append(stringArrayValue, input.readString());
                        break;
                    case 88: {
                        int[] grown = Arrays.copyOf(intArrayValue, intArrayValue.length + 1);
                        grown[intArrayValue.length] = input.readInt32();
                        intArrayValue = grown;
                        break;
                    }
                    case 98:
                        page = input.readString();
                        break;
                    case 104:
                        userOverride = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }
}
