package ads.proto.messages;

import android.os.Parcelable;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * Banner placement parameters: GDT's refresh (seconds), TT's slide interval (ms) and
 * express aspect.
 * Sub-messages start empty, never null: the adapters read them without checks.
 */
public final class BannerParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<BannerParams> CREATOR = new ParcelableMessageNanoCreator<>(BannerParams.class);

    public BannerInterval refreshConfig;
    public BannerInterval slideConfig;
    public ExpressSize expressSize;

    public BannerParams() {
        clear();
    }

    public BannerParams clear() {
        refreshConfig = new BannerInterval();
        slideConfig = new BannerInterval();
        expressSize = new ExpressSize();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (refreshConfig != null) {
            output.writeMessage(1, refreshConfig);
        }
        if (slideConfig != null) {
            output.writeMessage(2, slideConfig);
        }
        if (expressSize != null) {
            output.writeMessage(3, expressSize);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (refreshConfig != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, refreshConfig);
        }
        if (slideConfig != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, slideConfig);
        }
        if (expressSize != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, expressSize);
        }
        return size;
    }

    @Override
    public BannerParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (refreshConfig == null) {
                        refreshConfig = new BannerInterval();
                    }
                    input.readMessage(refreshConfig);
                    break;
                }
                case 18: {
                    if (slideConfig == null) {
                        slideConfig = new BannerInterval();
                    }
                    input.readMessage(slideConfig);
                    break;
                }
                case 26: {
                    if (expressSize == null) {
                        expressSize = new ExpressSize();
                    }
                    input.readMessage(expressSize);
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
