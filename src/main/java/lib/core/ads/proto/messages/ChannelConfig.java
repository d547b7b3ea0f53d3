package lib.core.ads.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * One channel of a content feed: its id at the provider, the tab title, and whether the tab
 * shows a daily badge until opened.
 */
public final class ChannelConfig extends ParcelableMessageNano {

    public static final Parcelable.Creator<ChannelConfig> CREATOR = new ParcelableMessageNanoCreator<>(ChannelConfig.class);

    public int channelId;
    public String name;
    public boolean badge;

    public ChannelConfig() {
        clear();
    }

    public ChannelConfig clear() {
        channelId = 0;
        name = "";
        badge = false;
        cachedSize = -1;
        return this;
    }

    private static volatile ChannelConfig[] emptyArray;

    public static ChannelConfig[] emptyArray() {
        if (emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArray == null) {
                    emptyArray = new ChannelConfig[0];
                }
            }
        }
        return emptyArray;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (channelId != 0) {
            output.writeInt32(1, channelId);
        }
        if (!name.equals("")) {
            output.writeString(2, name);
        }
        if (badge) {
            output.writeBool(3, badge);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (channelId != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, channelId);
        }
        if (!name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, name);
        }
        if (badge) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, badge);
        }
        return size;
    }

    @Override
    public ChannelConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    channelId = input.readInt32();
                    break;
                }
                case 18: {
                    name = input.readString();
                    break;
                }
                case 24: {
                    badge = input.readBool();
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
