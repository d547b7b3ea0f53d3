package ads.proto.messages;

import android.os.Parcelable;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * Native express placement parameters: the GDT v2 API or v1, the ad options, Baidu's feed request
 * and view settings and video mode, and KS's video sound.
 * Sub-messages start empty, never null: the adapters read them without checks.
 */
public final class NativeExpressParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<NativeExpressParams> CREATOR = new ParcelableMessageNanoCreator<>(NativeExpressParams.class);

    public boolean useV2;
    public NativeAdOptions options;
    public FeedParams feedParams;
    public NativeProviderParams providerParams;
    public VideoConfig videoConfig;

    public NativeExpressParams() {
        clear();
    }

    public NativeExpressParams clear() {
        useV2 = false;
        options = new NativeAdOptions();
        feedParams = new FeedParams();
        providerParams = new NativeProviderParams();
        videoConfig = new VideoConfig();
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
        if (feedParams != null) {
            output.writeMessage(3, feedParams);
        }
        if (providerParams != null) {
            output.writeMessage(4, providerParams);
        }
        if (videoConfig != null) {
            output.writeMessage(5, videoConfig);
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
        if (feedParams != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, feedParams);
        }
        if (providerParams != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, providerParams);
        }
        if (videoConfig != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, videoConfig);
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
                case 26: {
                    if (feedParams == null) {
                        feedParams = new FeedParams();
                    }
                    input.readMessage(feedParams);
                    break;
                }
                case 34: {
                    if (providerParams == null) {
                        providerParams = new NativeProviderParams();
                    }
                    input.readMessage(providerParams);
                    break;
                }
                case 42: {
                    if (videoConfig == null) {
                        videoConfig = new VideoConfig();
                    }
                    input.readMessage(videoConfig);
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
