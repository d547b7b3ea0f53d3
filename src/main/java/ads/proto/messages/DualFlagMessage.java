/*
 * Protocol-buffer nano message with two boolean fields, numbers 1 and 2, that is also an Android
 * Parcelable through its nano base class, with CREATOR rebuilding it from a parcel. Both flags
 * default to false, and a false flag is neither counted nor written. An all-false message
 * therefore serializes to zero bytes and reads back as all false. computeSerializedSize, writeTo
 * and mergeFrom must agree on field numbers and wire types.
 */
package ads.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class DualFlagMessage extends ParcelableMessageNano {

    public static final Parcelable.Creator<DualFlagMessage> CREATOR = new ParcelableMessageNanoCreator<>(DualFlagMessage.class);

    public boolean firstFlag;
    public boolean secondFlag;

    {
        firstFlag = false;
        secondFlag = false;
    }

    public DualFlagMessage() {
        // A cachedSize of -1 marks the serialized size as not yet computed.
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each true flag adds two bytes, one for the tag and one for the varint, so a message with
        // both flags true is 4 bytes.
        if (firstFlag) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, firstFlag);
        }
        if (secondFlag) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, secondFlag);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads until tag 0 at the end of input. If a field repeats, its last value wins. Unknown
        // fields are skipped, and parseUnknownField returning false on an end-group tag stops the
        // read.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0: // END
                    return this;
                case 8: // tag = (1 << 3) | WIRETYPE_VARINT
                    firstFlag = input.readBool();
                    break;
                case 16: // tag = (2 << 3) | WIRETYPE_VARINT
                    secondFlag = input.readBool();
                    break;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (firstFlag) {
            output.writeBool(1, firstFlag);
        }
        if (secondFlag) {
            output.writeBool(2, secondFlag);
        }
        super.writeTo(output);
    }

}
