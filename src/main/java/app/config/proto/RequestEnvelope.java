package app.config.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * What ProtoHttpClient posts: the device and client facts and the caller's serialized message.
 */
public final class RequestEnvelope extends MessageNano {

    public DeviceInfoMessage deviceInfo;
    public ClientInfoMessage clientInfo;
    public byte[] data;

    public RequestEnvelope() {
        clear();
    }

    public RequestEnvelope clear() {
        deviceInfo = null;
        clientInfo = null;
        data = WireFormatNano.EMPTY_BYTES;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (deviceInfo != null) {
            output.writeMessage(1, deviceInfo);
        }
        if (clientInfo != null) {
            output.writeMessage(2, clientInfo);
        }
        if (!Arrays.equals(data, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(3, data);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (deviceInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, deviceInfo);
        }
        if (clientInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, clientInfo);
        }
        if (!Arrays.equals(data, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(3, data);
        }
        return size;
    }

    @Override
    public RequestEnvelope mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (deviceInfo == null) {
                        deviceInfo = new DeviceInfoMessage();
                    }
                    input.readMessage(deviceInfo);
                    break;
                }
                case 18: {
                    if (clientInfo == null) {
                        clientInfo = new ClientInfoMessage();
                    }
                    input.readMessage(clientInfo);
                    break;
                }
                case 26: {
                    data = input.readBytes();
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
