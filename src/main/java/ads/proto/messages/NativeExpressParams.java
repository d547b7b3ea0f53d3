package ads.proto.messages;

import android.os.Parcelable;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * Native express placement parameters: the GDT v2 API or v1, and the ad options.
 * Sub-messages start empty, never null: the adapters read them without checks.
 */
public final class NativeExpressParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<NativeExpressParams> CREATOR = new ParcelableMessageNanoCreator<>(NativeExpressParams.class);

    public boolean useV2;
    public NativeAdOptions options;

    public NativeExpressParams() {
        clear();
    }

    public NativeExpressParams clear() {
        useV2 = false;
        options = new NativeAdOptions();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (useV2) {
            output.writeBool(1, useV2);
        }
        if (options != null) {
            output.writeMessage(2, options);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (useV2) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, useV2);
        }
        if (options != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, options);
        }
        return size;
    }

    @Override
    public NativeExpressParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    useV2 = input.readBool();
                    break;
                }
                case 18: {
                    if (options == null) {
                        options = new NativeAdOptions();
                    }
                    input.readMessage(options);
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
