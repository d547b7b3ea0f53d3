package ads.proto.messages;

import android.os.Parcelable;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * Reward video placement parameters: API options, load policy, video settings, which
 * milestones reach the caller as clicks (bar click, completion, verified reward), and TT's
 * cache-before-show, express and orientation.
 * Sub-messages start empty, never null: the adapters read them without checks.
 */
public final class RewardParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<RewardParams> CREATOR = new ParcelableMessageNanoCreator<>(RewardParams.class);

    public RewardOptions options;
    public LoadPolicy loadPolicy;
    public VideoSettings videoSettings;
    public boolean reportVideoBarClick;
    public boolean reportVideoComplete;
    public boolean reportRewardVerify;
    public SingleFlagMessage cacheBeforeShow;
    public SingleFlagMessage expressAd;
    public Orientation orientation;

    public RewardParams() {
        clear();
    }

    public RewardParams clear() {
        options = new RewardOptions();
        loadPolicy = new LoadPolicy();
        videoSettings = new VideoSettings();
        reportVideoBarClick = false;
        reportVideoComplete = false;
        reportRewardVerify = false;
        cacheBeforeShow = new SingleFlagMessage();
        expressAd = new SingleFlagMessage();
        orientation = new Orientation();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (options != null) {
            output.writeMessage(1, options);
        }
        if (loadPolicy != null) {
            output.writeMessage(2, loadPolicy);
        }
        if (videoSettings != null) {
            output.writeMessage(3, videoSettings);
        }
        if (reportVideoBarClick) {
            output.writeBool(4, reportVideoBarClick);
        }
        if (reportVideoComplete) {
            output.writeBool(5, reportVideoComplete);
        }
        if (reportRewardVerify) {
            output.writeBool(6, reportRewardVerify);
        }
        if (cacheBeforeShow != null) {
            output.writeMessage(7, cacheBeforeShow);
        }
        if (expressAd != null) {
            output.writeMessage(8, expressAd);
        }
        if (orientation != null) {
            output.writeMessage(9, orientation);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (options != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, options);
        }
        if (loadPolicy != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, loadPolicy);
        }
        if (videoSettings != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, videoSettings);
        }
        if (reportVideoBarClick) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, reportVideoBarClick);
        }
        if (reportVideoComplete) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, reportVideoComplete);
        }
        if (reportRewardVerify) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, reportRewardVerify);
        }
        if (cacheBeforeShow != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, cacheBeforeShow);
        }
        if (expressAd != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, expressAd);
        }
        if (orientation != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, orientation);
        }
        return size;
    }

    @Override
    public RewardParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (options == null) {
                        options = new RewardOptions();
                    }
                    input.readMessage(options);
                    break;
                }
                case 18: {
                    if (loadPolicy == null) {
                        loadPolicy = new LoadPolicy();
                    }
                    input.readMessage(loadPolicy);
                    break;
                }
                case 26: {
                    if (videoSettings == null) {
                        videoSettings = new VideoSettings();
                    }
                    input.readMessage(videoSettings);
                    break;
                }
                case 32: {
                    reportVideoBarClick = input.readBool();
                    break;
                }
                case 40: {
                    reportVideoComplete = input.readBool();
                    break;
                }
                case 48: {
                    reportRewardVerify = input.readBool();
                    break;
                }
                case 58: {
                    if (cacheBeforeShow == null) {
                        cacheBeforeShow = new SingleFlagMessage();
                    }
                    input.readMessage(cacheBeforeShow);
                    break;
                }
                case 66: {
                    if (expressAd == null) {
                        expressAd = new SingleFlagMessage();
                    }
                    input.readMessage(expressAd);
                    break;
                }
                case 74: {
                    if (orientation == null) {
                        orientation = new Orientation();
                    }
                    input.readMessage(orientation);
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
