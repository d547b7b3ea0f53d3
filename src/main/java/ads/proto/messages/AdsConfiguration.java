package ads.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * The ads configuration the policy delivers: its version (policy group in the high 32 bits),
 * the pages with their placements, and each provider's parameters.
 */
public final class AdsConfiguration extends ParcelableMessageNano {

    public static final Parcelable.Creator<AdsConfiguration> CREATOR = new ParcelableMessageNanoCreator<>(AdsConfiguration.class);

    public long version;
    public AdsConfig2[] pages;
    public ProviderParams[] providers;

    public AdsConfiguration() {
        clear();
    }

    public AdsConfiguration clear() {
        version = 0L;
        pages = AdsConfig2.emptyArray();
        providers = ProviderParams.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (version != 0) {
            output.writeInt64(1, version);
        }
        if (pages != null && pages.length > 0) {
            for (AdsConfig2 element : pages) {
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (providers != null && providers.length > 0) {
            for (ProviderParams element : providers) {
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (version != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, version);
        }
        if (pages != null && pages.length > 0) {
            for (AdsConfig2 element : pages) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (providers != null && providers.length > 0) {
            for (ProviderParams element : providers) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        return size;
    }

    @Override
    public AdsConfiguration mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    version = input.readInt64();
                    break;
                }
                case 18: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = pages == null ? 0 : pages.length;
                    AdsConfig2[] newArray = new AdsConfig2[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(pages, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new AdsConfig2();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last element is read without reading the tag after it.
                    newArray[i] = new AdsConfig2();
                    input.readMessage(newArray[i]);
                    pages = newArray;
                    break;
                }
                case 26: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = providers == null ? 0 : providers.length;
                    ProviderParams[] newArray = new ProviderParams[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(providers, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ProviderParams();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last element is read without reading the tag after it.
                    newArray[i] = new ProviderParams();
                    input.readMessage(newArray[i]);
                    providers = newArray;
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
