package ads.feed;

import com.zenralix.uniads.internal.UniAdsErrorCode;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns a Baidu SDK failure into the loader's error code and the details reported with it.
 */
public final class BaiduErrors {
    private BaiduErrors() {
    }

    /**
     * The SDK's codes are not told apart: every failure it reports is an internal error, and its
     * own code travels in the details.
     */
    public static UniAdsErrorCode toErrorCode(int baiduErrorCode) {
        return UniAdsErrorCode.INTERNAL_ERROR;
    }

    /**
     * "code" and "message" as the SDK gave them.
     */
    public static Map<String, Object> toErrorDetails(int baiduErrorCode, String message) {
        Map<String, Object> details = new HashMap<>();
        details.put("code", baiduErrorCode);
        details.put("message", message);
        return details;
    }
}
