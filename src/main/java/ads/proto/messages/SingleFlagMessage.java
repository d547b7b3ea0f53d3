/*
 * Protocol-buffer nano message with a single boolean field, number 1, that is also an Android
 * Parcelable through its nano base class. The flag defaults to false and is written only when
 * true, so a disabled message is empty on the wire. The size, write and merge methods must keep
 * the same field number and varint wire type.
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

public final class SingleFlagMessage extends ParcelableMessageNano {

    public static final Parcelable.Creator<SingleFlagMessage> CREATOR = new ParcelableMessageNanoCreator<>(SingleFlagMessage.class);

    public boolean enabled;

    {
        enabled = false;
    }

    public SingleFlagMessage() {
        cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // A true flag costs two bytes: a one-byte tag and a one-byte varint.
        if (enabled) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, enabled);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Loops over tags until input ends (tag 0). Unknown fields are skipped, and an end-group
        // tag ends the read early.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0: // END
                    return this;
                case 8: // tag = (1 << 3) | WIRETYPE_VARINT
                    enabled = input.readBool();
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
        if (enabled) {
            output.writeBool(1, enabled);
        }
        super.writeTo(output);
    }

}
