package model;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Asks for one page of the news list: its number (from 1) and size.
 */
public final class NewsListRequest extends MessageNano {
    public int page;
    public int pageSize;

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeInt32(1, page);
        output.writeInt32(2, pageSize);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        return super.computeSerializedSize()
                + CodedOutputByteBufferNano.computeInt32Size(1, page)
                + CodedOutputByteBufferNano.computeInt32Size(2, pageSize);
    }

    @Override
    public NewsListRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 8) {
                page = input.readInt32();
            } else if (tag == 16) {
                pageSize = input.readInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
