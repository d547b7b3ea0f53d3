package ads.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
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
    /**
     * The format parameters, a oneof: type is the field number of the message in value (0 when
     * none is set).
     */
    public int type;
    public Object value;

    public AdParams() {
        clear();
    }

    public AdParams clear() {
        placement = null;
        type = 0;
        value = null;
        cachedSize = -1;
        return this;
    }

    /**
     * The content placement's parameters, or null when the placement has another format.
     */
    public ContentExpressParams getContentExpressParams() {
        return type == 11 ? (ContentExpressParams) value : null;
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
        if (type != 0) {
            output.writeMessage(type, (MessageNano) value);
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
        if (type != 0) {
            size += CodedOutputByteBufferNano.computeMessageSize(type, (MessageNano) value);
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
                case 90: {
                    if (type != 11) {
                        value = new ContentExpressParams();
                    }
                    input.readMessage((MessageNano) value);
                    type = 11;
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
