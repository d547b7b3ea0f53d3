/*
 * Defines a nano protobuf message with six string fields and one boolean, made Parcelable through
 * CREATOR. Title (field 1) is always sized and written, even when empty. The other fields are
 * skipped when they are empty or false. mergeFrom maps each tag back to its field and skips
 * unknown ones.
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

public final class ParcelableStringMessage extends ParcelableMessageNano {
    public static final Parcelable.Creator<ParcelableStringMessage> CREATOR =
            new ParcelableMessageNanoCreator<>(ParcelableStringMessage.class);

    /**
     * String fields must stay non-null, because both writeTo and computeSerializedSize read every
     * one of them, and they use title with no check at all.
     */
    public String title = "";
    public String subtitle = "";
    public String label = "";
    public String description = "";
    /**
     * Written only when true, so a false value and an absent field decode to the same result.
     */
    public boolean enabled = false;
    public String url = "";
    public String iconUrl = "";

    public ParcelableStringMessage() {
        // -1 marks the cached size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Title is counted unconditionally, which matches writeTo always writing field 1.
        size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
        if (!this.subtitle.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.subtitle);
        }
        if (!this.label.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.label);
        }
        if (!this.description.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.description);
        }
        if (this.enabled) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, this.enabled);
        }
        if (!this.url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.url);
        }
        if (!this.iconUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.iconUrl);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A tag of 0 means the input has ended.
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                this.title = input.readString();
            } else if (tag == 18) {
                this.subtitle = input.readString();
            } else if (tag == 26) {
                this.label = input.readString();
            } else if (tag == 34) {
                this.description = input.readString();
            } else if (tag == 40) {
                this.enabled = input.readBool();
            } else if (tag == 50) {
                this.url = input.readString();
            } else if (tag == 58) {
                this.iconUrl = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeString(1, this.title);
        if (!this.subtitle.equals("")) {
            output.writeString(2, this.subtitle);
        }
        if (!this.label.equals("")) {
            output.writeString(3, this.label);
        }
        if (!this.description.equals("")) {
            output.writeString(4, this.description);
        }
        if (this.enabled) {
            output.writeBool(5, this.enabled);
        }
        if (!this.url.equals("")) {
            output.writeString(6, this.url);
        }
        if (!this.iconUrl.equals("")) {
            output.writeString(7, this.iconUrl);
        }
        super.writeTo(output);
    }
}
