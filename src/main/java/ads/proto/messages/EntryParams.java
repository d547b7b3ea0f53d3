package ads.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * A KS content entry: the content page its click opens and whether sliding opens it.
 */
public final class EntryParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<EntryParams> CREATOR = new ParcelableMessageNanoCreator<>(EntryParams.class);

    public long placementId;
    public boolean slideAutoOpen;

    public EntryParams() {
        clear();
    }

    public EntryParams clear() {
        placementId = 0L;
        slideAutoOpen = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (placementId != 0) {
            output.writeInt64(1, placementId);
        }
        if (slideAutoOpen) {
            output.writeBool(2, slideAutoOpen);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (placementId != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, placementId);
        }
        if (slideAutoOpen) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, slideAutoOpen);
        }
        return size;
    }

    @Override
    public EntryParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    placementId = input.readInt64();
                    break;
                }
                case 16: {
                    slideAutoOpen = input.readBool();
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
