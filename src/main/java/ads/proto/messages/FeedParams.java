package ads.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * How a Baidu feed ad is requested and drawn: the download confirm policy, the action button
 * and the dislike mark.
 */
public final class FeedParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<FeedParams> CREATOR = new ParcelableMessageNanoCreator<>(FeedParams.class);

    public int downloadPolicy;
    public boolean showActionButton;
    public boolean showDislike;

    public FeedParams() {
        clear();
    }

    public FeedParams clear() {
        downloadPolicy = 0;
        showActionButton = false;
        showDislike = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (downloadPolicy != 0) {
            output.writeInt32(1, downloadPolicy);
        }
        if (showActionButton) {
            output.writeBool(2, showActionButton);
        }
        if (showDislike) {
            output.writeBool(3, showDislike);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (downloadPolicy != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, downloadPolicy);
        }
        if (showActionButton) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, showActionButton);
        }
        if (showDislike) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, showDislike);
        }
        return size;
    }

    @Override
    public FeedParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    downloadPolicy = input.readInt32();
                    break;
                }
                case 16: {
                    showActionButton = input.readBool();
                    break;
                }
                case 24: {
                    showDislike = input.readBool();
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
