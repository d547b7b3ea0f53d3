package ads.proto.messages;

import android.os.Parcelable;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * How often a banner changes its ad (0: never).
 */
public final class BannerInterval extends ParcelableMessageNano {

    public static final Parcelable.Creator<BannerInterval> CREATOR = new ParcelableMessageNanoCreator<>(BannerInterval.class);

    public int interval;

    public BannerInterval() {
        clear();
    }

    public BannerInterval clear() {
        interval = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (interval != 0) {
            output.writeInt32(1, interval);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (interval != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, interval);
        }
        return size;
    }

    @Override
    public BannerInterval mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    interval = input.readInt32();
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
