package app.config.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * The server's reply: status (0 with a payload, 100 success, others failures), error text and
 * the serialized response message.
 */
public final class ProtoResponseMessage extends MessageNano {

    public int statusCode;
    public String errorMessage;
    public byte[] payload;

    public ProtoResponseMessage() {
        clear();
    }

    public ProtoResponseMessage clear() {
        statusCode = 0;
        errorMessage = "";
        payload = WireFormatNano.EMPTY_BYTES;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (statusCode != 0) {
            output.writeInt32(1, statusCode);
        }
        if (!errorMessage.equals("")) {
            output.writeString(2, errorMessage);
        }
        if (!Arrays.equals(payload, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(3, payload);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (statusCode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, statusCode);
        }
        if (!errorMessage.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, errorMessage);
        }
        if (!Arrays.equals(payload, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(3, payload);
        }
        return size;
    }

    @Override
    public ProtoResponseMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    statusCode = input.readInt32();
                    break;
                }
                case 18: {
                    errorMessage = input.readString();
                    break;
                }
                case 26: {
                    payload = input.readBytes();
                    break;
                }
                default: {
                    // Unknown fields are skipped; an end-group tag ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

}
