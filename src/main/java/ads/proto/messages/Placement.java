package ads.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * Where and how a placement loads: provider (UniAds.AdsProvider value), id or a daily rotated
 * id group, priority group, eCPM, sampling weight (0 = one per provider) and load timeout.
 */
public final class Placement extends ParcelableMessageNano {

    public static final Parcelable.Creator<Placement> CREATOR = new ParcelableMessageNanoCreator<>(Placement.class);

    public int provider;
    public String placementId;
    public String[] idGroup;
    public int priority;
    public int ecpm;
    public int weight;
    public int timeoutMsec;

    public Placement() {
        clear();
    }

    public Placement clear() {
        provider = 0;
        placementId = "";
        idGroup = WireFormatNano.EMPTY_STRING_ARRAY;
        priority = 0;
        ecpm = 0;
        weight = 0;
        timeoutMsec = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (provider != 0) {
            output.writeInt32(1, provider);
        }
        if (!placementId.equals("")) {
            output.writeString(2, placementId);
        }
        if (idGroup != null && idGroup.length > 0) {
            for (String element : idGroup) {
                if (element != null) {
                    output.writeString(3, element);
                }
            }
        }
        if (priority != 0) {
            output.writeInt32(4, priority);
        }
        if (ecpm != 0) {
            output.writeInt32(5, ecpm);
        }
        if (weight != 0) {
            output.writeInt32(6, weight);
        }
        if (timeoutMsec != 0) {
            output.writeInt32(7, timeoutMsec);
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
        if (!placementId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, placementId);
        }
        if (idGroup != null && idGroup.length > 0) {
            for (String element : idGroup) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeStringSize(3, element);
                }
            }
        }
        if (priority != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, priority);
        }
        if (ecpm != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, ecpm);
        }
        if (weight != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, weight);
        }
        if (timeoutMsec != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, timeoutMsec);
        }
        return size;
    }

    @Override
    public Placement mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    placementId = input.readString();
                    break;
                }
                case 26: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = idGroup == null ? 0 : idGroup.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(idGroup, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    // The last element is read without reading the tag after it.
                    newArray[i] = input.readString();
                    idGroup = newArray;
                    break;
                }
                case 32: {
                    priority = input.readInt32();
                    break;
                }
                case 40: {
                    ecpm = input.readInt32();
                    break;
                }
                case 48: {
                    weight = input.readInt32();
                    break;
                }
                case 56: {
                    timeoutMsec = input.readInt32();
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
