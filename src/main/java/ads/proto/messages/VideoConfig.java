package ads.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * How a feed ad's video plays: muted or with sound.
 */
public final class VideoConfig extends ParcelableMessageNano {

    public static final Parcelable.Creator<VideoConfig> CREATOR = new ParcelableMessageNanoCreator<>(VideoConfig.class);

    public boolean muted;

    public VideoConfig() {
        clear();
    }

    public VideoConfig clear() {
        muted = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (muted) {
            output.writeBool(1, muted);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (muted) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, muted);
        }
        return size;
    }

    @Override
    public VideoConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    muted = input.readBool();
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
