package ads.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * Splash placement parameters: whether a dialog-mode splash uses the SDK's dialog frame.
 * Sub-messages start empty, never null: the adapters read them without checks.
 */
public final class SplashParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<SplashParams> CREATOR = new ParcelableMessageNanoCreator<>(SplashParams.class);

    public SingleFlagMessage dialogParams;

    public SplashParams() {
        clear();
    }

    public SplashParams clear() {
        dialogParams = new SingleFlagMessage();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (dialogParams != null) {
            output.writeMessage(3, dialogParams);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (dialogParams != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, dialogParams);
        }
        return size;
    }

    @Override
    public SplashParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 26: {
                    if (dialogParams == null) {
                        dialogParams = new SingleFlagMessage();
                    }
                    input.readMessage(dialogParams);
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
