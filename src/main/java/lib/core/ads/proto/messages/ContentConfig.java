package lib.core.ads.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * A content feed's channels and request settings: landing-page font size (1 to 5, else
 * regular), items per page and the download confirm policy.
 */
public final class ContentConfig extends ParcelableMessageNano {

    public static final Parcelable.Creator<ContentConfig> CREATOR = new ParcelableMessageNanoCreator<>(ContentConfig.class);

    public ChannelConfig[] channels;
    public int lpFontSize;
    public int pageSize;
    public int downloadAppConfirmPolicy;

    public ContentConfig() {
        clear();
    }

    public ContentConfig clear() {
        channels = ChannelConfig.emptyArray();
        lpFontSize = 0;
        pageSize = 0;
        downloadAppConfirmPolicy = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (channels != null && channels.length > 0) {
            for (ChannelConfig element : channels) {
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        if (lpFontSize != 0) {
            output.writeInt32(2, lpFontSize);
        }
        if (pageSize != 0) {
            output.writeInt32(3, pageSize);
        }
        if (downloadAppConfirmPolicy != 0) {
            output.writeInt32(4, downloadAppConfirmPolicy);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (channels != null && channels.length > 0) {
            for (ChannelConfig element : channels) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        if (lpFontSize != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, lpFontSize);
        }
        if (pageSize != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, pageSize);
        }
        if (downloadAppConfirmPolicy != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, downloadAppConfirmPolicy);
        }
        return size;
    }

    @Override
    public ContentConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = channels == null ? 0 : channels.length;
                    ChannelConfig[] newArray = new ChannelConfig[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(channels, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ChannelConfig();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last element is read without reading the tag after it.
                    newArray[i] = new ChannelConfig();
                    input.readMessage(newArray[i]);
                    channels = newArray;
                    break;
                }
                case 16: {
                    lpFontSize = input.readInt32();
                    break;
                }
                case 24: {
                    pageSize = input.readInt32();
                    break;
                }
                case 32: {
                    downloadAppConfirmPolicy = input.readInt32();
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
