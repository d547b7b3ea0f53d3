package ads.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * Which KS content a placement loads (1 feed page, 2 entry element, 3 content page) and the
 * entry's parameters.
 */
public final class KSContentExpressParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<KSContentExpressParams> CREATOR = new ParcelableMessageNanoCreator<>(KSContentExpressParams.class);

    public int contentType;
    public EntryParams entryParams;

    public KSContentExpressParams() {
        clear();
    }

    public KSContentExpressParams clear() {
        contentType = 0;
        entryParams = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (contentType != 0) {
            output.writeInt32(1, contentType);
        }
        if (entryParams != null) {
            output.writeMessage(2, entryParams);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (contentType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, contentType);
        }
        if (entryParams != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, entryParams);
        }
        return size;
    }

    @Override
    public KSContentExpressParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    contentType = input.readInt32();
                    break;
                }
                case 18: {
                    if (entryParams == null) {
                        entryParams = new EntryParams();
                    }
                    input.readMessage(entryParams);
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
