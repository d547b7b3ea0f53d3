package ads.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import lib.core.ads.proto.messages.ContentConfig;

import java.io.IOException;

/**
 * A content placement's parameters: report loaded at once (autoLoad), the Baidu channels and the
 * KS content type.
 */
public final class ContentExpressParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<ContentExpressParams> CREATOR = new ParcelableMessageNanoCreator<>(ContentExpressParams.class);

    public boolean autoLoad;
    public ContentConfig channelConfig;
    public KSContentExpressParams typeParams;

    public ContentExpressParams() {
        clear();
    }

    public ContentExpressParams clear() {
        autoLoad = false;
        channelConfig = null;
        typeParams = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (autoLoad) {
            output.writeBool(1, autoLoad);
        }
        if (channelConfig != null) {
            output.writeMessage(2, channelConfig);
        }
        if (typeParams != null) {
            output.writeMessage(3, typeParams);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (autoLoad) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, autoLoad);
        }
        if (channelConfig != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, channelConfig);
        }
        if (typeParams != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, typeParams);
        }
        return size;
    }

    @Override
    public ContentExpressParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    autoLoad = input.readBool();
                    break;
                }
                case 18: {
                    if (channelConfig == null) {
                        channelConfig = new ContentConfig();
                    }
                    input.readMessage(channelConfig);
                    break;
                }
                case 26: {
                    if (typeParams == null) {
                        typeParams = new KSContentExpressParams();
                    }
                    input.readMessage(typeParams);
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
