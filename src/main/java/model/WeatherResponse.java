package model;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * The weather where the device is: the place, the weather now (code, temperature in degrees Celsius,
 * description), the air quality and the day's suggestions.
 */
public final class WeatherResponse extends MessageNano {
    public Location location;
    public Current current;
    public Air air;
    public Suggestion[] suggestions = new Suggestion[0];

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (location != null) {
            output.writeMessage(1, location);
        }
        if (current != null) {
            output.writeMessage(2, current);
        }
        if (air != null) {
            output.writeMessage(3, air);
        }
        for (Suggestion suggestion : suggestions) {
            output.writeMessage(4, suggestion);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (location != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, location);
        }
        if (current != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, current);
        }
        if (air != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, air);
        }
        for (Suggestion suggestion : suggestions) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, suggestion);
        }
        return size;
    }

    @Override
    public WeatherResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    location = new Location();
                    input.readMessage(location);
                    break;
                case 18:
                    current = new Current();
                    input.readMessage(current);
                    break;
                case 26:
                    air = new Air();
                    input.readMessage(air);
                    break;
                case 34: {
                    Suggestion suggestion = new Suggestion();
                    input.readMessage(suggestion);
                    suggestions = Arrays.copyOf(suggestions, suggestions.length + 1);
                    suggestions[suggestions.length - 1] = suggestion;
                    break;
                }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    /** A message of one or two strings (fields 1 and 2). */
    abstract static class Texts extends MessageNano {
        String first = "";
        String second = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeString(1, first);
            output.writeString(2, second);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, first)
                    + CodedOutputByteBufferNano.computeStringSize(2, second);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    first = input.readString();
                } else if (tag == 18) {
                    second = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    public static final class Location extends Texts {
        public String getName() {
            return first;
        }

        public void setName(String name) {
            first = name;
        }
    }

    public static final class Air extends Texts {
        public String getLevel() {
            return first;
        }

        public void setLevel(String level) {
            first = level;
        }
    }

    public static final class Suggestion extends Texts {
        public String getTitle() {
            return first;
        }

        public void setTitle(String title) {
            first = title;
        }

        public String getDetail() {
            return second;
        }

        public void setDetail(String detail) {
            second = detail;
        }
    }

    public static final class Current extends MessageNano {
        public String code = "";
        public float temperature;
        public String description = "";

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeString(1, code);
            output.writeFloat(2, temperature);
            output.writeString(3, description);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            return super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, code)
                    + CodedOutputByteBufferNano.computeFloatSize(2, temperature)
                    + CodedOutputByteBufferNano.computeStringSize(3, description);
        }

        @Override
        public Current mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    code = input.readString();
                } else if (tag == 21) {
                    temperature = input.readFloat();
                } else if (tag == 26) {
                    description = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
