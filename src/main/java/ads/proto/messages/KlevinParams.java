package ads.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * Klevin provider settings: the network types the SDK may download on.
 */
public final class KlevinParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<KlevinParams> CREATOR = new ParcelableMessageNanoCreator<>(KlevinParams.class);

    public int networkType;

    public KlevinParams() {
        clear();
    }

    public KlevinParams clear() {
        networkType = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (networkType != 0) {
            output.writeInt32(1, networkType);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (networkType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, networkType);
        }
        return size;
    }

    @Override
    public KlevinParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    networkType = input.readInt32();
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
