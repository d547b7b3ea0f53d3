package ads.proto.messages;

import android.os.Parcelable;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * Screen orientation of a full-screen ad: 0 vertical, otherwise horizontal.
 */
public final class Orientation extends ParcelableMessageNano {

    public static final Parcelable.Creator<Orientation> CREATOR = new ParcelableMessageNanoCreator<>(Orientation.class);

    public int value;

    public Orientation() {
        clear();
    }

    public Orientation clear() {
        value = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (value != 0) {
            output.writeInt32(1, value);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (value != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, value);
        }
        return size;
    }

    @Override
    public Orientation mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    value = input.readInt32();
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
