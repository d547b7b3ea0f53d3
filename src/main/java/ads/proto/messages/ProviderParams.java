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
 * A provider's parameters: which provider (UniAds.AdsProvider value), its app id and the SDK's
 * own settings (field 4: TT, 9: KS, 10: Sigmob, 11: Klevin, 12: Mintegral), and an app key (Mintegral).
 */
public final class ProviderParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<ProviderParams> CREATOR = new ParcelableMessageNanoCreator<>(ProviderParams.class);

    public int provider;
    public String appId;
    /**
     * The SDK's settings (one of the types below) and their field number; 0 when none.
     */
    public int paramsCase;
    public Object params;
    public String appKey;

    public ProviderParams() {
        clear();
    }

    public ProviderParams clear() {
        provider = 0;
        appId = "";
        paramsCase = 0;
        params = null;
        appKey = "";
        cachedSize = -1;
        return this;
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
        if (params != null) {
            output.writeMessage(paramsCase, (MessageNano) params);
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
        if (params != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(paramsCase, (MessageNano) params);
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
                case 34: {
                    readParams(input, 4, new TtProviderParams());
                    break;
                }
                case 74: {
                    readParams(input, 9, new KsProviderParams());
                    break;
                }
                case 82: {
                    readParams(input, 10, new SigmobProviderParams());
                    break;
                }
                case 90: {
                    readParams(input, 11, new KlevinParams());
                    break;
                }
                case 98: {
                    readParams(input, 12, new MtgConfig());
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

    public TtProviderParams getTtParams() {
        return paramsCase == 4 ? (TtProviderParams) params : null;
    }

    /**
     * A message of another format than the current one replaces it.
     */
    private void readParams(CodedInputByteBufferNano input, int number, MessageNano fresh) throws IOException {
        if (paramsCase != number || params == null) {
            params = fresh;
            paramsCase = number;
        }
        input.readMessage((MessageNano) params);
    }

}
