package ads.proto.messages;

import android.os.Parcelable;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * Interstitial placement parameters: load policy and video settings, and TT's
 * cache-before-show, express, orientation, express aspect and full-screen-video path.
 * Sub-messages start empty, never null: the adapters read them without checks.
 */
public final class InterstitialExpressParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<InterstitialExpressParams> CREATOR = new ParcelableMessageNanoCreator<>(InterstitialExpressParams.class);

    public LoadPolicy loadPolicy;
    public VideoSettings video;
    public SingleFlagMessage cacheBeforeShow;
    public SingleFlagMessage expressAd;
    public Orientation orientation;
    public ExpressSize expressSize;
    public boolean useFullScreenVideo;

    public InterstitialExpressParams() {
        clear();
    }

    public InterstitialExpressParams clear() {
        loadPolicy = new LoadPolicy();
        video = new VideoSettings();
        cacheBeforeShow = new SingleFlagMessage();
        expressAd = new SingleFlagMessage();
        orientation = new Orientation();
        expressSize = new ExpressSize();
        useFullScreenVideo = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (loadPolicy != null) {
            output.writeMessage(1, loadPolicy);
        }
        if (video != null) {
            output.writeMessage(2, video);
        }
        if (cacheBeforeShow != null) {
            output.writeMessage(3, cacheBeforeShow);
        }
        if (expressAd != null) {
            output.writeMessage(4, expressAd);
        }
        if (orientation != null) {
            output.writeMessage(5, orientation);
        }
        if (expressSize != null) {
            output.writeMessage(6, expressSize);
        }
        if (useFullScreenVideo) {
            output.writeBool(7, useFullScreenVideo);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (loadPolicy != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, loadPolicy);
        }
        if (video != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, video);
        }
        if (cacheBeforeShow != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, cacheBeforeShow);
        }
        if (expressAd != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, expressAd);
        }
        if (orientation != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, orientation);
        }
        if (expressSize != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, expressSize);
        }
        if (useFullScreenVideo) {
            size += CodedOutputByteBufferNano.computeBoolSize(7, useFullScreenVideo);
        }
        return size;
    }

    @Override
    public InterstitialExpressParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (loadPolicy == null) {
                        loadPolicy = new LoadPolicy();
                    }
                    input.readMessage(loadPolicy);
                    break;
                }
                case 18: {
                    if (video == null) {
                        video = new VideoSettings();
                    }
                    input.readMessage(video);
                    break;
                }
                case 26: {
                    if (cacheBeforeShow == null) {
                        cacheBeforeShow = new SingleFlagMessage();
                    }
                    input.readMessage(cacheBeforeShow);
                    break;
                }
                case 34: {
                    if (expressAd == null) {
                        expressAd = new SingleFlagMessage();
                    }
                    input.readMessage(expressAd);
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
                    if (expressSize == null) {
                        expressSize = new ExpressSize();
                    }
                    input.readMessage(expressSize);
                    break;
                }
                case 56: {
                    useFullScreenVideo = input.readBool();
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
