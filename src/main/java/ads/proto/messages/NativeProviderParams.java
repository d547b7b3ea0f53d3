package ads.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * A provider's own native express settings.
 * Sub-messages start empty, never null: the adapters read them without checks.
 */
public final class NativeProviderParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<NativeProviderParams> CREATOR = new ParcelableMessageNanoCreator<>(NativeProviderParams.class);

    public NativeProviderConfig config;

    public NativeProviderParams() {
        clear();
    }

    public NativeProviderParams clear() {
        config = new NativeProviderConfig();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (config != null) {
            output.writeMessage(1, config);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (config != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, config);
        }
        return size;
    }

    @Override
    public NativeProviderParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (config == null) {
                        config = new NativeProviderConfig();
                    }
                    input.readMessage(config);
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
