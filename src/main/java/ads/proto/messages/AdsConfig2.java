package ads.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * One ad page: its name, the ad type it loads (UniAds.AdsType value), the time a loaded ad
 * must wait for better-paying placements, and its placements.
 */
public final class AdsConfig2 extends ParcelableMessageNano {

    public static final Parcelable.Creator<AdsConfig2> CREATOR = new ParcelableMessageNanoCreator<>(AdsConfig2.class);

    public String name;
    public int adsType;
    public int minWaitMsec;
    public AdParams[] adParams;

    public AdsConfig2() {
        clear();
    }

    public AdsConfig2 clear() {
        name = "";
        adsType = 0;
        minWaitMsec = 0;
        adParams = AdParams.emptyArray();
        cachedSize = -1;
        return this;
    }

    private static volatile AdsConfig2[] emptyArray;

    public static AdsConfig2[] emptyArray() {
        if (emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArray == null) {
                    emptyArray = new AdsConfig2[0];
                }
            }
        }
        return emptyArray;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!name.equals("")) {
            output.writeString(1, name);
        }
        if (adsType != 0) {
            output.writeInt32(2, adsType);
        }
        if (minWaitMsec != 0) {
            output.writeInt32(3, minWaitMsec);
        }
        if (adParams != null && adParams.length > 0) {
            for (AdParams element : adParams) {
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (!name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, name);
        }
        if (adsType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, adsType);
        }
        if (minWaitMsec != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, minWaitMsec);
        }
        if (adParams != null && adParams.length > 0) {
            for (AdParams element : adParams) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
        }
        return size;
    }

    @Override
    public AdsConfig2 mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    name = input.readString();
                    break;
                }
                case 16: {
                    adsType = input.readInt32();
                    break;
                }
                case 24: {
                    minWaitMsec = input.readInt32();
                    break;
                }
                case 34: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = adParams == null ? 0 : adParams.length;
                    AdParams[] newArray = new AdParams[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(adParams, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new AdParams();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last element is read without reading the tag after it.
                    newArray[i] = new AdParams();
                    input.readMessage(newArray[i]);
                    adParams = newArray;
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
