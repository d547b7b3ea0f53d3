package ads.proto.messages;

import android.os.Parcelable;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * The aspect of an express ad, as width and height in any unit.
 */
public final class ExpressSize extends ParcelableMessageNano {

    public static final Parcelable.Creator<ExpressSize> CREATOR = new ParcelableMessageNanoCreator<>(ExpressSize.class);

    public int width;
    public int height;

    public ExpressSize() {
        clear();
    }

    public ExpressSize clear() {
        width = 0;
        height = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (width != 0) {
            output.writeInt32(1, width);
        }
        if (height != 0) {
            output.writeInt32(2, height);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (width != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, width);
        }
        if (height != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, height);
        }
        return size;
    }

    @Override
    public ExpressSize mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    width = input.readInt32();
                    break;
                }
                case 16: {
                    height = input.readInt32();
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
