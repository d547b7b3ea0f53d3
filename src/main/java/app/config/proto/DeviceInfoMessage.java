package app.config.proto;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * Device facts sent with every request; strict verify mode leaves the identifiers empty.
 */
public final class DeviceInfoMessage extends MessageNano {

    public String manufacturer;
    public String model;
    public String deviceId;
    public int networkType;
    public String androidId;
    public String imsi;
    public int densityDpi;
    public String language;
    public String country;
    public String timezone;
    public String carrier;
    public String cpuAbi;
    public int screenWidth;
    public int screenHeight;
    public boolean rooted;
    public String macAddress;
    public String sdkInt;
    public String fingerprint;
    public String userAgent;
    public int telephonyFeature;
    public int simState;
    public String distinctId;

    public DeviceInfoMessage() {
        clear();
    }

    public DeviceInfoMessage clear() {
        manufacturer = "";
        model = "";
        deviceId = "";
        networkType = 0;
        androidId = "";
        imsi = "";
        densityDpi = 0;
        language = "";
        country = "";
        timezone = "";
        carrier = "";
        cpuAbi = "";
        screenWidth = 0;
        screenHeight = 0;
        rooted = false;
        macAddress = "";
        sdkInt = "";
        fingerprint = "";
        userAgent = "";
        telephonyFeature = 0;
        simState = 0;
        distinctId = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!manufacturer.equals("")) {
            output.writeString(1, manufacturer);
        }
        if (!model.equals("")) {
            output.writeString(2, model);
        }
        if (!deviceId.equals("")) {
            output.writeString(3, deviceId);
        }
        if (networkType != 0) {
            output.writeInt32(4, networkType);
        }
        if (!androidId.equals("")) {
            output.writeString(5, androidId);
        }
        if (!imsi.equals("")) {
            output.writeString(6, imsi);
        }
        if (densityDpi != 0) {
            output.writeInt32(7, densityDpi);
        }
        if (!language.equals("")) {
            output.writeString(8, language);
        }
        if (!country.equals("")) {
            output.writeString(9, country);
        }
        if (!timezone.equals("")) {
            output.writeString(10, timezone);
        }
        if (!carrier.equals("")) {
            output.writeString(11, carrier);
        }
        if (!cpuAbi.equals("")) {
            output.writeString(12, cpuAbi);
        }
        if (screenWidth != 0) {
            output.writeInt32(13, screenWidth);
        }
        if (screenHeight != 0) {
            output.writeInt32(14, screenHeight);
        }
        if (rooted) {
            output.writeBool(15, rooted);
        }
        if (!macAddress.equals("")) {
            output.writeString(16, macAddress);
        }
        if (!sdkInt.equals("")) {
            output.writeString(17, sdkInt);
        }
        if (!fingerprint.equals("")) {
            output.writeString(18, fingerprint);
        }
        if (!userAgent.equals("")) {
            output.writeString(19, userAgent);
        }
        if (telephonyFeature != 0) {
            output.writeInt32(20, telephonyFeature);
        }
        if (simState != 0) {
            output.writeInt32(21, simState);
        }
        if (!distinctId.equals("")) {
            output.writeString(22, distinctId);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (!manufacturer.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, manufacturer);
        }
        if (!model.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, model);
        }
        if (!deviceId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, deviceId);
        }
        if (networkType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, networkType);
        }
        if (!androidId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, androidId);
        }
        if (!imsi.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, imsi);
        }
        if (densityDpi != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, densityDpi);
        }
        if (!language.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, language);
        }
        if (!country.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, country);
        }
        if (!timezone.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(10, timezone);
        }
        if (!carrier.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(11, carrier);
        }
        if (!cpuAbi.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(12, cpuAbi);
        }
        if (screenWidth != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(13, screenWidth);
        }
        if (screenHeight != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(14, screenHeight);
        }
        if (rooted) {
            size += CodedOutputByteBufferNano.computeBoolSize(15, rooted);
        }
        if (!macAddress.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(16, macAddress);
        }
        if (!sdkInt.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(17, sdkInt);
        }
        if (!fingerprint.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(18, fingerprint);
        }
        if (!userAgent.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(19, userAgent);
        }
        if (telephonyFeature != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(20, telephonyFeature);
        }
        if (simState != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(21, simState);
        }
        if (!distinctId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(22, distinctId);
        }
        return size;
    }

    @Override
    public DeviceInfoMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    manufacturer = input.readString();
                    break;
                }
                case 18: {
                    model = input.readString();
                    break;
                }
                case 26: {
                    deviceId = input.readString();
                    break;
                }
                case 32: {
                    networkType = input.readInt32();
                    break;
                }
                case 42: {
                    androidId = input.readString();
                    break;
                }
                case 50: {
                    imsi = input.readString();
                    break;
                }
                case 56: {
                    densityDpi = input.readInt32();
                    break;
                }
                case 66: {
                    language = input.readString();
                    break;
                }
                case 74: {
                    country = input.readString();
                    break;
                }
                case 82: {
                    timezone = input.readString();
                    break;
                }
                case 90: {
                    carrier = input.readString();
                    break;
                }
                case 98: {
                    cpuAbi = input.readString();
                    break;
                }
                case 104: {
                    screenWidth = input.readInt32();
                    break;
                }
                case 112: {
                    screenHeight = input.readInt32();
                    break;
                }
                case 120: {
                    rooted = input.readBool();
                    break;
                }
                case 130: {
                    macAddress = input.readString();
                    break;
                }
                case 138: {
                    sdkInt = input.readString();
                    break;
                }
                case 146: {
                    fingerprint = input.readString();
                    break;
                }
                case 154: {
                    userAgent = input.readString();
                    break;
                }
                case 160: {
                    telephonyFeature = input.readInt32();
                    break;
                }
                case 168: {
                    simState = input.readInt32();
                    break;
                }
                case 178: {
                    distinctId = input.readString();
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
