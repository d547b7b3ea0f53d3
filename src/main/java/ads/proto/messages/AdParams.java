package ads.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * One placement of a page with its format parameters.
 */
public final class AdParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<AdParams> CREATOR = new ParcelableMessageNanoCreator<>(AdParams.class);

    public Placement placement;

    public AdParams() {
        clear();
    }

    public AdParams clear() {
        placement = null;
        cachedSize = -1;
        return this;
    }

    private static volatile AdParams[] emptyArray;

    public static AdParams[] emptyArray() {
        if (emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArray == null) {
                    emptyArray = new AdParams[0];
                }
            }
        }
        return emptyArray;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (placement != null) {
            output.writeMessage(1, placement);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (placement != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, placement);
        }
        return size;
    }

    @Override
    public AdParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (placement == null) {
                        placement = new Placement();
                    }
                    input.readMessage(placement);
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
