package ads.proto.messages;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * One placement of a page with its format parameters, which sit in the field numbered the
 * UniAds.AdsType value + 2.
 */
public final class AdParams extends ParcelableMessageNano {

    public static final Parcelable.Creator<AdParams> CREATOR = new ParcelableMessageNanoCreator<>(AdParams.class);

    public Placement placement;
    /**
     * The format's parameters (one of the types below) and its field number; 0 when none.
     */
    public int paramsCase;
    public Object params;
    /**
     * How the page shows the ad (2: in a dialog).
     */
    public int mode;

    public AdParams() {
        clear();
    }

    public AdParams clear() {
        placement = null;
        paramsCase = 0;
        params = null;
        mode = 0;
        cachedSize = -1;
        return this;
    }

    private static volatile AdParams[] emptyArray;

    public static AdParams[] emptyArray() {
        if (emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArray == null) {
                    emptyArray = new AdParams[0];
                }
            }
        }
        return emptyArray;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (placement != null) {
            output.writeMessage(1, placement);
        }
        if (params != null) {
            output.writeMessage(paramsCase, (MessageNano) params);
        }
        if (mode != 0) {
            output.writeInt32(20, mode);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each condition matches writeTo, so the size equals the bytes written.
        int size = super.computeSerializedSize();
        if (placement != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, placement);
        }
        if (params != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(paramsCase, (MessageNano) params);
        }
        if (mode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(20, mode);
        }
        return size;
    }

    @Override
    public AdParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    if (placement == null) {
                        placement = new Placement();
                    }
                    input.readMessage(placement);
                    break;
                }
                case 18: {
                    readParams(input, 2, new SplashParams());
                    break;
                }
                case 26: {
                    readParams(input, 3, new RewardParams());
                    break;
                }
                case 34: {
                    readParams(input, 4, new FullScreenVideoParams());
                    break;
                }
                case 42: {
                    readParams(input, 5, new NativeExpressParams());
                    break;
                }
                case 50: {
                    readParams(input, 6, new DrawExpressParams());
                    break;
                }
                case 58: {
                    readParams(input, 7, new InterstitialExpressParams());
                    break;
                }
                case 66: {
                    readParams(input, 8, new ExtInterstitialExpressParams());
                    break;
                }
                case 74: {
                    readParams(input, 9, new BannerParams());
                    break;
                }
                case 90: {
                    readParams(input, 11, new ContentExpressParams());
                    break;
                }
                case 160: {
                    mode = input.readInt32();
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

    public SplashParams getSplashParams() {
        return paramsCase == 2 ? (SplashParams) params : null;
    }

    public RewardParams getRewardParams() {
        return paramsCase == 3 ? (RewardParams) params : null;
    }

    public FullScreenVideoParams getFullScreenVideoParams() {
        return paramsCase == 4 ? (FullScreenVideoParams) params : null;
    }

    public NativeExpressParams getNativeExpressParams() {
        return paramsCase == 5 ? (NativeExpressParams) params : null;
    }

    public InterstitialExpressParams getInterstitialExpressParams() {
        return paramsCase == 7 ? (InterstitialExpressParams) params : null;
    }

    public ExtInterstitialExpressParams getExtInterstitialExpressParams() {
        return paramsCase == 8 ? (ExtInterstitialExpressParams) params : null;
    }

    public BannerParams getBannerParams() {
        return paramsCase == 9 ? (BannerParams) params : null;
    }

    public ContentExpressParams getContentExpressParams() {
        return paramsCase == 11 ? (ContentExpressParams) params : null;
    }

    /**
     * A message of another format than the current one replaces it.
     */
    private void readParams(CodedInputByteBufferNano input, int number, MessageNano fresh) throws IOException {
        if (paramsCase != number || params == null) {
            params = fresh;
            paramsCase = number;
        }
        input.readMessage((MessageNano) params);
    }

}
