package ads.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * Sigmob provider settings: the app key that goes with the app id.
 */
public final class SigmobProviderParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<SigmobProviderParams> CREATOR = new ParcelableMessageNanoCreator<>(SigmobProviderParams.class);

    public String appKey;

    public SigmobProviderParams() {
        clear();
    }

    public SigmobProviderParams clear() {
        appKey = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!appKey.equals("")) {
            output.writeString(1, appKey);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (!appKey.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, appKey);
        }
        return size;
    }

    @Override
    public SigmobProviderParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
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
