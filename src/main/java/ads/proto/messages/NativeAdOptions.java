package ads.proto.messages;

import android.os.Parcelable;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * The options of a native ad: browser type and download-confirm policy (the SDK's, as
 * GdtConfigs maps them), load policy and video settings.
 * Sub-messages start empty, never null: the adapters read them without checks.
 */
public final class NativeAdOptions extends ParcelableMessageNano {

    public static final Parcelable.Creator<NativeAdOptions> CREATOR = new ParcelableMessageNanoCreator<>(NativeAdOptions.class);

    public int browserType;
    public int downloadConfirmPolicy;
    public LoadPolicy loadPolicy;
    public VideoSettings videoSettings;

    public NativeAdOptions() {
        clear();
    }

    public NativeAdOptions clear() {
        browserType = 0;
        downloadConfirmPolicy = 0;
        loadPolicy = new LoadPolicy();
        videoSettings = new VideoSettings();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (browserType != 0) {
            output.writeInt32(1, browserType);
        }
        if (downloadConfirmPolicy != 0) {
            output.writeInt32(2, downloadConfirmPolicy);
        }
        if (loadPolicy != null) {
            output.writeMessage(3, loadPolicy);
        }
        if (videoSettings != null) {
            output.writeMessage(4, videoSettings);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (browserType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, browserType);
        }
        if (downloadConfirmPolicy != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, downloadConfirmPolicy);
        }
        if (loadPolicy != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, loadPolicy);
        }
        if (videoSettings != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, videoSettings);
        }
        return size;
    }

    @Override
    public NativeAdOptions mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    browserType = input.readInt32();
                    break;
                }
                case 16: {
                    downloadConfirmPolicy = input.readInt32();
                    break;
                }
                case 26: {
                    if (loadPolicy == null) {
                        loadPolicy = new LoadPolicy();
                    }
                    input.readMessage(loadPolicy);
                    break;
                }
                case 34: {
                    if (videoSettings == null) {
                        videoSettings = new VideoSettings();
                    }
                    input.readMessage(videoSettings);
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
