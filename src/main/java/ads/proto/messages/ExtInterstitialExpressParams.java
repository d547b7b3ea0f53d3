package ads.proto.messages;

import android.os.Parcelable;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * Ext interstitial placement parameters: the native ad options (GDT), and TT's native
 * ad path with its image policy, full-screen-video path, orientation, express and aspect; the
 * interstitial parameters it builds on.
 * Sub-messages start empty, never null: the adapters read them without checks.
 * Except the image policy: unset (null) it is not the same as a disabled one.
 */
public final class ExtInterstitialExpressParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<ExtInterstitialExpressParams> CREATOR = new ParcelableMessageNanoCreator<>(ExtInterstitialExpressParams.class);

    public NativeAdOptions nativeParams;
    public boolean useNativeAd;
    public SingleFlagMessage policy;
    public boolean useFullScreenVideo;
    public Orientation orientation;
    public SingleFlagMessage expressAd;
    public ExpressSize expressSize;
    public InterstitialExpressParams baseParams;

    public ExtInterstitialExpressParams() {
        clear();
    }

    public ExtInterstitialExpressParams clear() {
        nativeParams = new NativeAdOptions();
        useNativeAd = false;
        policy = null;
        useFullScreenVideo = false;
        orientation = new Orientation();
        expressAd = new SingleFlagMessage();
        expressSize = new ExpressSize();
        baseParams = new InterstitialExpressParams();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (nativeParams != null) {
            output.writeMessage(1, nativeParams);
        }
        if (useNativeAd) {
            output.writeBool(2, useNativeAd);
        }
        if (policy != null) {
            output.writeMessage(3, policy);
        }
        if (useFullScreenVideo) {
            output.writeBool(4, useFullScreenVideo);
        }
        if (orientation != null) {
            output.writeMessage(5, orientation);
        }
        if (expressAd != null) {
            output.writeMessage(6, expressAd);
        }
        if (expressSize != null) {
            output.writeMessage(7, expressSize);
        }
        if (baseParams != null) {
            output.writeMessage(8, baseParams);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (nativeParams != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, nativeParams);
        }
        if (useNativeAd) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, useNativeAd);
        }
        if (policy != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, policy);
        }
        if (useFullScreenVideo) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, useFullScreenVideo);
        }
        if (orientation != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, orientation);
        }
        if (expressAd != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, expressAd);
        }
        if (expressSize != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, expressSize);
        }
        if (baseParams != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, baseParams);
        }
        return size;
    }

    @Override
    public ExtInterstitialExpressParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (nativeParams == null) {
                        nativeParams = new NativeAdOptions();
                    }
                    input.readMessage(nativeParams);
                    break;
                }
                case 16: {
                    useNativeAd = input.readBool();
                    break;
                }
                case 26: {
                    if (policy == null) {
                        policy = new SingleFlagMessage();
                    }
                    input.readMessage(policy);
                    break;
                }
                case 32: {
                    useFullScreenVideo = input.readBool();
                    break;
                }
                case 42: {
                    if (orientation == null) {
                        orientation = new Orientation();
                    }
                    input.readMessage(orientation);
                    break;
                }
                case 50: {
                    if (expressAd == null) {
                        expressAd = new SingleFlagMessage();
                    }
                    input.readMessage(expressAd);
                    break;
                }
                case 58: {
                    if (expressSize == null) {
                        expressSize = new ExpressSize();
                    }
                    input.readMessage(expressSize);
                    break;
                }
                case 66: {
                    if (baseParams == null) {
                        baseParams = new InterstitialExpressParams();
                    }
                    input.readMessage(baseParams);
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
