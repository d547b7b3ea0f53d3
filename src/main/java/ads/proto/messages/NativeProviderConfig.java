package ads.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * A provider's feed settings: whether video material waits for its video (video mode).
 */
public final class NativeProviderConfig extends ParcelableMessageNano {

    public static final Parcelable.Creator<NativeProviderConfig> CREATOR = new ParcelableMessageNanoCreator<>(NativeProviderConfig.class);

    public boolean videoMode;

    public NativeProviderConfig() {
        clear();
    }

    public NativeProviderConfig clear() {
        videoMode = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (videoMode) {
            output.writeBool(1, videoMode);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (videoMode) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, videoMode);
        }
        return size;
    }

    @Override
    public NativeProviderConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    videoMode = input.readBool();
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
