package ads.proto.messages;

import android.os.Parcelable;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * Reward video options: GDT's express reward API instead of the classic one.
 */
public final class RewardOptions extends ParcelableMessageNano {

    public static final Parcelable.Creator<RewardOptions> CREATOR = new ParcelableMessageNanoCreator<>(RewardOptions.class);

    public boolean useAdapter;

    public RewardOptions() {
        clear();
    }

    public RewardOptions clear() {
        useAdapter = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (useAdapter) {
            output.writeBool(1, useAdapter);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (useAdapter) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, useAdapter);
        }
        return size;
    }

    @Override
    public RewardOptions mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    useAdapter = input.readBool();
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
