package model;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * One page of the news list.
 */
public final class NewsListResponse extends MessageNano {
    public NewsArticle[] newsList = NewsArticle.EMPTY;

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        for (NewsArticle article : newsList) {
            output.writeMessage(1, article);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        for (NewsArticle article : newsList) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, article);
        }
        return size;
    }

    @Override
    public NewsListResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                NewsArticle article = new NewsArticle();
                input.readMessage(article);
                newsList = Arrays.copyOf(newsList, newsList.length + 1);
                newsList[newsList.length - 1] = article;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
