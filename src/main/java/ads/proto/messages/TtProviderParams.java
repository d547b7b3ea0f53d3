package ads.proto.messages;

import android.os.Parcelable;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * TT SDK settings: texture view for video, title bar theme, notifications, the network
 * types that download directly, multi-process support, pages over the lock screen.
 */
public final class TtProviderParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<TtProviderParams> CREATOR = new ParcelableMessageNanoCreator<>(TtProviderParams.class);

    public boolean useTextureView;
    public int titleBarTheme;
    public boolean allowShowNotify;
    public int[] directDownloadNetworkTypes;
    public boolean supportMultiProcess;
    public boolean allowShowPageWhenScreenLock;

    public TtProviderParams() {
        clear();
    }

    public TtProviderParams clear() {
        useTextureView = false;
        titleBarTheme = 0;
        allowShowNotify = false;
        directDownloadNetworkTypes = WireFormatNano.EMPTY_INT_ARRAY;
        supportMultiProcess = false;
        allowShowPageWhenScreenLock = false;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (useTextureView) {
            output.writeBool(1, useTextureView);
        }
        if (titleBarTheme != 0) {
            output.writeInt32(2, titleBarTheme);
        }
        if (allowShowNotify) {
            output.writeBool(3, allowShowNotify);
        }
        if (directDownloadNetworkTypes != null) {
            for (int value : directDownloadNetworkTypes) {
                output.writeInt32(4, value);
            }
        }
        if (supportMultiProcess) {
            output.writeBool(5, supportMultiProcess);
        }
        if (allowShowPageWhenScreenLock) {
            output.writeBool(6, allowShowPageWhenScreenLock);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (useTextureView) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, useTextureView);
        }
        if (titleBarTheme != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, titleBarTheme);
        }
        if (allowShowNotify) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, allowShowNotify);
        }
        if (directDownloadNetworkTypes != null) {
            for (int value : directDownloadNetworkTypes) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, value);
            }
        }
        if (supportMultiProcess) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, supportMultiProcess);
        }
        if (allowShowPageWhenScreenLock) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, allowShowPageWhenScreenLock);
        }
        return size;
    }

    @Override
    public TtProviderParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    useTextureView = input.readBool();
                    break;
                }
                case 16: {
                    titleBarTheme = input.readInt32();
                    break;
                }
                case 24: {
                    allowShowNotify = input.readBool();
                    break;
                }
                case 32: {
                    int[] values = java.util.Arrays.copyOf(directDownloadNetworkTypes, directDownloadNetworkTypes.length + 1);
                    values[directDownloadNetworkTypes.length] = input.readInt32();
                    directDownloadNetworkTypes = values;
                    break;
                }
                case 34: {
                    // The packed form: the values follow each other in one length-delimited run.
                    int limit = input.pushLimit(input.readRawVarint32());
                    while (input.getBytesUntilLimit() > 0) {
                        int[] values = java.util.Arrays.copyOf(directDownloadNetworkTypes, directDownloadNetworkTypes.length + 1);
                        values[directDownloadNetworkTypes.length] = input.readInt32();
                        directDownloadNetworkTypes = values;
                    }
                    input.popLimit(limit);
                    break;
                }
                case 40: {
                    supportMultiProcess = input.readBool();
                    break;
                }
                case 48: {
                    allowShowPageWhenScreenLock = input.readBool();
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
