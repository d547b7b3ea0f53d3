package ads.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * KS provider settings.
 */
public final class KsProviderParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<KsProviderParams> CREATOR = new ParcelableMessageNanoCreator<>(KsProviderParams.class);

    public boolean showNotification;

    public KsProviderParams() {
        clear();
    }

    public KsProviderParams clear() {
        showNotification = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (showNotification) {
            output.writeBool(1, showNotification);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (showNotification) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, showNotification);
        }
        return size;
    }

    @Override
    public KsProviderParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    showNotification = input.readBool();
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
