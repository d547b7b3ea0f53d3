package proto.report;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * One ad report: event type (1 show, 2 interaction, 3 reward verify), page name, placement,
 * provider source type and eCPM.
 */
public final class AdReportRequest extends MessageNano {

    public int adType;
    public String adId;
    public String source;
    public int action;
    public int code;

    public AdReportRequest() {
        clear();
    }

    public AdReportRequest clear() {
        adType = 0;
        adId = "";
        source = "";
        action = 0;
        code = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (adType != 0) {
            output.writeInt32(1, adType);
        }
        if (!adId.equals("")) {
            output.writeString(2, adId);
        }
        if (!source.equals("")) {
            output.writeString(3, source);
        }
        if (action != 0) {
            output.writeInt32(4, action);
        }
        if (code != 0) {
            output.writeInt32(5, code);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (adType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, adType);
        }
        if (!adId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, adId);
        }
        if (!source.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, source);
        }
        if (action != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, action);
        }
        if (code != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, code);
        }
        return size;
    }

    @Override
    public AdReportRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    adType = input.readInt32();
                    break;
                }
                case 18: {
                    adId = input.readString();
                    break;
                }
                case 26: {
                    source = input.readString();
                    break;
                }
                case 32: {
                    action = input.readInt32();
                    break;
                }
                case 40: {
                    code = input.readInt32();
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
