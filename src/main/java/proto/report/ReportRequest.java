package proto.report;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * One key-event report: the event number ("1" agreement, "4" main screen, "5" result, "6" ad shown,
 * "9" alive), the install's attribution, ad counts, named counts and two free texts.
 */
public final class ReportRequest extends MessageNano {

    public int eventId;
    public String appId;
    public String channel;
    public String installId;
    public String campaignId;
    public String adSource;
    public String adMedium;
    public String adContent;
    public int adShowCount;
    public int adClickCount;
    public Item[] items;
    public String extra1;
    public String extra2;

    public ReportRequest() {
        clear();
    }

    public ReportRequest clear() {
        eventId = 0;
        appId = "";
        channel = "";
        installId = "";
        campaignId = "";
        adSource = "";
        adMedium = "";
        adContent = "";
        adShowCount = 0;
        adClickCount = 0;
        items = Item.EMPTY;
        extra1 = "";
        extra2 = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (eventId != 0) {
            output.writeInt32(1, eventId);
        }
        String[] texts = {appId, channel, installId, campaignId, adSource, adMedium, adContent};
        for (int i = 0; i < texts.length; i++) {
            if (!texts[i].equals("")) {
                output.writeString(2 + i, texts[i]);
            }
        }
        if (adShowCount != 0) {
            output.writeInt32(9, adShowCount);
        }
        if (adClickCount != 0) {
            output.writeInt32(10, adClickCount);
        }
        for (Item item : items) {
            output.writeMessage(11, item);
        }
        if (!extra1.equals("")) {
            output.writeString(12, extra1);
        }
        if (!extra2.equals("")) {
            output.writeString(13, extra2);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (eventId != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, eventId);
        }
        String[] texts = {appId, channel, installId, campaignId, adSource, adMedium, adContent};
        for (int i = 0; i < texts.length; i++) {
            if (!texts[i].equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2 + i, texts[i]);
            }
        }
        if (adShowCount != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(9, adShowCount);
        }
        if (adClickCount != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, adClickCount);
        }
        for (Item item : items) {
            size += CodedOutputByteBufferNano.computeMessageSize(11, item);
        }
        if (!extra1.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, extra1);
        }
        if (!extra2.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, extra2);
        }
        return size;
    }

    @Override
    public ReportRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    eventId = input.readInt32();
                    break;
                case 18:
                    appId = input.readString();
                    break;
                case 26:
                    channel = input.readString();
                    break;
                case 34:
                    installId = input.readString();
                    break;
                case 42:
                    campaignId = input.readString();
                    break;
                case 50:
                    adSource = input.readString();
                    break;
                case 58:
                    adMedium = input.readString();
                    break;
                case 66:
                    adContent = input.readString();
                    break;
                case 72:
                    adShowCount = input.readInt32();
                    break;
                case 80:
                    adClickCount = input.readInt32();
                    break;
                case 90: {
                    Item item = new Item();
                    input.readMessage(item);
                    Item[] grown = new Item[items.length + 1];
                    System.arraycopy(items, 0, grown, 0, items.length);
                    grown[items.length] = item;
                    items = grown;
                    break;
                }
                case 98:
                    extra1 = input.readString();
                    break;
                case 106:
                    extra2 = input.readString();
                    break;
                default:
                    // Unknown fields are skipped; an end-group tag ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * A named count sent with the event.
     */
    public static final class Item extends MessageNano {
        public static final Item[] EMPTY = new Item[0];

        public String name;
        public int count;

        public Item() {
            name = "";
            count = 0;
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!name.equals("")) {
                output.writeString(1, name);
            }
            if (count != 0) {
                output.writeInt32(2, count);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, name);
            }
            if (count != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, count);
            }
            return size;
        }

        @Override
        public Item mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    name = input.readString();
                } else if (tag == 16) {
                    count = input.readInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
