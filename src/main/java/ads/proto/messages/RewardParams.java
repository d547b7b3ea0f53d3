package ads.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * Reward video placement parameters: which milestones reach the caller as clicks (bar click,
 * completion, verified reward).
 */
public final class RewardParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<RewardParams> CREATOR = new ParcelableMessageNanoCreator<>(RewardParams.class);

    public boolean reportVideoBarClick;
    public boolean reportVideoComplete;
    public boolean reportRewardVerify;

    public RewardParams() {
        clear();
    }

    public RewardParams clear() {
        reportVideoBarClick = false;
        reportVideoComplete = false;
        reportRewardVerify = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (reportVideoBarClick) {
            output.writeBool(4, reportVideoBarClick);
        }
        if (reportVideoComplete) {
            output.writeBool(5, reportVideoComplete);
        }
        if (reportRewardVerify) {
            output.writeBool(6, reportRewardVerify);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (reportVideoBarClick) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, reportVideoBarClick);
        }
        if (reportVideoComplete) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, reportVideoComplete);
        }
        if (reportRewardVerify) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, reportRewardVerify);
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
