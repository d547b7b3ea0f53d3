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
 * A provider's parameters: which provider (UniAds.AdsProvider value) and its app id.
 */
public final class ProviderParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<ProviderParams> CREATOR = new ParcelableMessageNanoCreator<>(ProviderParams.class);

    public int provider;
    public String appId;
    /**
     * The provider's own parameters, a oneof: type is the field number of the message in value
     * (9 KS, 10 Sigmob, 11 Klevin, 12 Mintegral; 0 when none is set).
     */
    public int type;
    public Object value;
    public String appKey;

    public ProviderParams() {
        clear();
    }

    public ProviderParams clear() {
        provider = 0;
        appId = "";
        type = 0;
        value = null;
        appKey = "";
        cachedSize = -1;
        return this;
    }

    /**
     * Reads the oneof message of field number: into the one already set there, else into empty.
     */
    private void readValue(CodedInputByteBufferNano input, int number, MessageNano empty) throws IOException {
        if (type != number) {
            value = empty;
            type = number;
        }
        input.readMessage((MessageNano) value);
    }

    private static volatile ProviderParams[] emptyArray;

    public static ProviderParams[] emptyArray() {
        if (emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArray == null) {
                    emptyArray = new ProviderParams[0];
                }
            }
        }
        return emptyArray;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (provider != 0) {
            output.writeInt32(1, provider);
        }
        if (!appId.equals("")) {
            output.writeString(2, appId);
        }
        if (type != 0) {
            output.writeMessage(type, (MessageNano) value);
        }
        if (!appKey.equals("")) {
            output.writeString(13, appKey);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (provider != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, provider);
        }
        if (!appId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, appId);
        }
        if (type != 0) {
            size += CodedOutputByteBufferNano.computeMessageSize(type, (MessageNano) value);
        }
        if (!appKey.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, appKey);
        }
        return size;
    }

    @Override
    public ProviderParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    provider = input.readInt32();
                    break;
                }
                case 18: {
                    appId = input.readString();
                    break;
                }
                case 74: {
                    readValue(input, 9, new KsProviderParams());
                    break;
                }
                case 82: {
                    readValue(input, 10, new SigmobProviderParams());
                    break;
                }
                case 90: {
                    readValue(input, 11, new KlevinParams());
                    break;
                }
                case 98: {
                    readValue(input, 12, new MtgConfig());
                    break;
                }
                case 106: {
                    appKey = input.readString();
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
