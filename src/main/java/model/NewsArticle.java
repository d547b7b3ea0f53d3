package model;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * One news item: title, source, publish time (ms), picture URLs, layout type (3: several pictures)
 * and the page it links to.
 */
public final class NewsArticle extends MessageNano {
    public static final NewsArticle[] EMPTY = new NewsArticle[0];

    public String title = "";
    public String source = "";
    public long publishTime;
    public String[] imageUrls = WireFormatNano.EMPTY_STRING_ARRAY;
    public int type;
    public String url = "";

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeString(1, title);
        output.writeString(2, source);
        output.writeInt64(3, publishTime);
        for (String imageUrl : imageUrls) {
            output.writeString(4, imageUrl);
        }
        output.writeInt32(5, type);
        output.writeString(6, url);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize()
                + CodedOutputByteBufferNano.computeStringSize(1, title)
                + CodedOutputByteBufferNano.computeStringSize(2, source)
                + CodedOutputByteBufferNano.computeInt64Size(3, publishTime)
                + CodedOutputByteBufferNano.computeInt32Size(5, type)
                + CodedOutputByteBufferNano.computeStringSize(6, url);
        for (String imageUrl : imageUrls) {
            size += CodedOutputByteBufferNano.computeStringSize(4, imageUrl);
        }
        return size;
    }

    @Override
    public NewsArticle mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    title = input.readString();
                    break;
                case 18:
                    source = input.readString();
                    break;
                case 24:
                    publishTime = input.readInt64();
                    break;
                case 34:
                    imageUrls = Arrays.copyOf(imageUrls, imageUrls.length + 1);
                    imageUrls[imageUrls.length - 1] = input.readString();
                    break;
                case 40:
                    type = input.readInt32();
                    break;
                case 50:
                    url = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
