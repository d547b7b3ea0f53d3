package ads.proto.messages;

import android.os.Parcelable;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * When a loaded video ad counts as loaded: at once, or only once its video is cached.
 */
public final class LoadPolicy extends ParcelableMessageNano {

    public static final Parcelable.Creator<LoadPolicy> CREATOR = new ParcelableMessageNanoCreator<>(LoadPolicy.class);

    public boolean waitVideoCached;

    public LoadPolicy() {
        clear();
    }

    public LoadPolicy clear() {
        waitVideoCached = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (waitVideoCached) {
            output.writeBool(1, waitVideoCached);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (waitVideoCached) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, waitVideoCached);
        }
        return size;
    }

    @Override
    public LoadPolicy mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    waitVideoCached = input.readBool();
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
