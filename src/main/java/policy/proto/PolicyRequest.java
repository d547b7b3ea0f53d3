package policy.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

/**
 * Asks for the policy: the version in force and the caller's parameters ("source", "shuzilmId", ...)
 * as key-value pairs.
 */
public final class PolicyRequest extends MessageNano {

    public long version;
    public String[] paramKeys;
    public String[] paramValues;

    public PolicyRequest() {
        clear();
    }

    public PolicyRequest clear() {
        version = 0L;
        paramKeys = WireFormatNano.EMPTY_STRING_ARRAY;
        paramValues = WireFormatNano.EMPTY_STRING_ARRAY;
        cachedSize = -1;
        return this;
    }

    public PolicyRequest setParams(Map<String, String> params) {
        paramKeys = params.keySet().toArray(new String[0]);
        paramValues = new String[paramKeys.length];
        for (int i = 0; i < paramKeys.length; i++) {
            paramValues[i] = params.get(paramKeys[i]);
        }
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (version != 0L) {
            output.writeInt64(1, version);
        }
        // Each parameter is a pair of strings: its key (field 2) then its value (field 3).
        for (int i = 0; i < paramKeys.length; i++) {
            output.writeString(2, paramKeys[i]);
            output.writeString(3, paramValues[i] == null ? "" : paramValues[i]);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (version != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, version);
        }
        for (int i = 0; i < paramKeys.length; i++) {
            size += CodedOutputByteBufferNano.computeStringSize(2, paramKeys[i]);
            size += CodedOutputByteBufferNano.computeStringSize(3, paramValues[i] == null ? "" : paramValues[i]);
        }
        return size;
    }

    @Override
    public PolicyRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                version = input.readInt64();
            } else if (tag == 18) {
                paramKeys = PolicyResponse.append(paramKeys, input.readString());
            } else if (tag == 26) {
                paramValues = PolicyResponse.append(paramValues, input.readString());
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
