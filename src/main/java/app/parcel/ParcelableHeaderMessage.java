/*
 * Defines a nano protobuf message of eight string fields, numbered 1 to 8, that can also travel in
 * an Android Parcel through CREATOR. computeSerializedSize and writeTo skip any empty field, so
 * default values are never put on the wire, and mergeFrom reads fields back by their tags. The
 * size and write methods must test the same conditions, or the precomputed size will not match the
 * bytes written.
 */
package app.parcel;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class ParcelableHeaderMessage extends ParcelableMessageNano {
    public static final Parcelable.Creator<ParcelableHeaderMessage> CREATOR =
            new ParcelableMessageNanoCreator<>(ParcelableHeaderMessage.class);

    /**
     * Every field defaults to an empty string and must not be set to null, because each size and
     * write check calls equals on the field.
     */
    public String deviceId = "";
    public String appVersion = "";
    public String channel = "";
    public String osVersion = "";
    public String model = "";
    public String brand = "";
    public String manufacturer = "";
    public String product = "";

    public ParcelableHeaderMessage() {
        // -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.deviceId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.deviceId);
        }
        if (!this.appVersion.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.appVersion);
        }
        if (!this.channel.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.channel);
        }
        if (!this.osVersion.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.osVersion);
        }
        if (!this.model.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.model);
        }
        if (!this.brand.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.brand);
        }
        if (!this.manufacturer.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.manufacturer);
        }
        if (!this.product.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.product);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // A field present in the input overwrites the current value and an absent one keeps it, so
        // merging into a reused instance can mix old and new data.
        while (true) {
            int tag = input.readTag();
            // A tag of 0 means the input has ended.
            if (tag == 0) {
                return this;
            }
            // A tag combines field number and wire type as (field << 3) | 2 for length-delimited
            // strings, so field 1 gives 10, field 3 gives 3*8+2 = 26 and field 8 gives 66.
            if (tag == 10) {
                this.deviceId = input.readString();
            } else if (tag == 18) {
                this.appVersion = input.readString();
            } else if (tag == 26) {
                this.channel = input.readString();
            } else if (tag == 34) {
                this.osVersion = input.readString();
            } else if (tag == 42) {
                this.model = input.readString();
            } else if (tag == 50) {
                this.brand = input.readString();
            } else if (tag == 58) {
                this.manufacturer = input.readString();
            } else if (tag == 66) {
                this.product = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.deviceId.equals("")) {
            output.writeString(1, this.deviceId);
        }
        if (!this.appVersion.equals("")) {
            output.writeString(2, this.appVersion);
        }
        if (!this.channel.equals("")) {
            output.writeString(3, this.channel);
        }
        if (!this.osVersion.equals("")) {
            output.writeString(4, this.osVersion);
        }
        if (!this.model.equals("")) {
            output.writeString(5, this.model);
        }
        if (!this.brand.equals("")) {
            output.writeString(6, this.brand);
        }
        if (!this.manufacturer.equals("")) {
            output.writeString(7, this.manufacturer);
        }
        if (!this.product.equals("")) {
            output.writeString(8, this.product);
        }
        super.writeTo(output);
    }
}
