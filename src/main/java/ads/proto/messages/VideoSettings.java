package ads.proto.messages;

import android.os.Parcelable;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * How an ad's video plays: muted on autoplay, autoplay policy (0 on Wi-Fi, 1 always,
 * 2 never), muted on the detail page, and the accepted video length in seconds (0: the SDK's
 * default).
 */
public final class VideoSettings extends ParcelableMessageNano {

    public static final Parcelable.Creator<VideoSettings> CREATOR = new ParcelableMessageNanoCreator<>(VideoSettings.class);

    public boolean autoPlayMuted;
    public int autoPlayPolicy;
    public boolean detailPageMuted;
    public int minVideoDuration;
    public int maxVideoDuration;

    public VideoSettings() {
        clear();
    }

    public VideoSettings clear() {
        autoPlayMuted = false;
        autoPlayPolicy = 0;
        detailPageMuted = false;
        minVideoDuration = 0;
        maxVideoDuration = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (autoPlayMuted) {
            output.writeBool(1, autoPlayMuted);
        }
        if (autoPlayPolicy != 0) {
            output.writeInt32(2, autoPlayPolicy);
        }
        if (detailPageMuted) {
            output.writeBool(3, detailPageMuted);
        }
        if (minVideoDuration != 0) {
            output.writeInt32(4, minVideoDuration);
        }
        if (maxVideoDuration != 0) {
            output.writeInt32(5, maxVideoDuration);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (autoPlayMuted) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, autoPlayMuted);
        }
        if (autoPlayPolicy != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, autoPlayPolicy);
        }
        if (detailPageMuted) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, detailPageMuted);
        }
        if (minVideoDuration != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, minVideoDuration);
        }
        if (maxVideoDuration != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, maxVideoDuration);
        }
        return size;
    }

    @Override
    public VideoSettings mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    autoPlayMuted = input.readBool();
                    break;
                }
                case 16: {
                    autoPlayPolicy = input.readInt32();
                    break;
                }
                case 24: {
                    detailPageMuted = input.readBool();
                    break;
                }
                case 32: {
                    minVideoDuration = input.readInt32();
                    break;
                }
                case 40: {
                    maxVideoDuration = input.readInt32();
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
