package ads.proto.messages;

import android.os.Parcelable;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * Splash placement parameters: TT's express splash, GDT's zoom-out and whether a dialog-mode
 * splash uses Baidu's dialog frame.
 * Sub-messages start empty, never null: the adapters read them without checks.
 */
public final class SplashParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<SplashParams> CREATOR = new ParcelableMessageNanoCreator<>(SplashParams.class);

    public SingleFlagMessage expressAd;
    public SingleFlagMessage zoomOut;
    public SingleFlagMessage dialogParams;

    public SplashParams() {
        clear();
    }

    public SplashParams clear() {
        expressAd = new SingleFlagMessage();
        zoomOut = new SingleFlagMessage();
        dialogParams = new SingleFlagMessage();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (expressAd != null) {
            output.writeMessage(1, expressAd);
        }
        if (zoomOut != null) {
            output.writeMessage(2, zoomOut);
        }
        if (dialogParams != null) {
            output.writeMessage(3, dialogParams);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (expressAd != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, expressAd);
        }
        if (zoomOut != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, zoomOut);
        }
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
                case 10: {
                    if (expressAd == null) {
                        expressAd = new SingleFlagMessage();
                    }
                    input.readMessage(expressAd);
                    break;
                }
                case 18: {
                    if (zoomOut == null) {
                        zoomOut = new SingleFlagMessage();
                    }
                    input.readMessage(zoomOut);
                    break;
                }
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
