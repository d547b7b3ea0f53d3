package app.config.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * The app's channel, version and install time.
 */
public final class ClientInfoMessage extends MessageNano {

    public String channel;
    public int versionCode;
    public String packageName;
    public String versionName;
    public long installTime;

    public ClientInfoMessage() {
        clear();
    }

    public ClientInfoMessage clear() {
        channel = "";
        versionCode = 0;
        packageName = "";
        versionName = "";
        installTime = 0L;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!channel.equals("")) {
            output.writeString(1, channel);
        }
        if (versionCode != 0) {
            output.writeInt32(2, versionCode);
        }
        if (!packageName.equals("")) {
            output.writeString(3, packageName);
        }
        if (!versionName.equals("")) {
            output.writeString(4, versionName);
        }
        if (installTime != 0) {
            output.writeInt64(5, installTime);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (!channel.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, channel);
        }
        if (versionCode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, versionCode);
        }
        if (!packageName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, packageName);
        }
        if (!versionName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, versionName);
        }
        if (installTime != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(5, installTime);
        }
        return size;
    }

    @Override
    public ClientInfoMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    channel = input.readString();
                    break;
                }
                case 16: {
                    versionCode = input.readInt32();
                    break;
                }
                case 26: {
                    packageName = input.readString();
                    break;
                }
                case 34: {
                    versionName = input.readString();
                    break;
                }
                case 40: {
                    installTime = input.readInt64();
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
