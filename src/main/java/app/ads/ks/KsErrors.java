package app.ads.ks;

import com.zenralix.uniads.internal.UniAdsErrorCode;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns a KS SDK failure into the loader's error code and the details reported with it.
 */
public final class KsErrors {
    private KsErrors() {
    }

    /**
     * The SDK's codes are not told apart: every failure it reports is an internal error, and its
     * own code travels in the details.
     */
    public static UniAdsErrorCode toErrorCode(int ksErrorCode) {
        return UniAdsErrorCode.INTERNAL_ERROR;
    }

    /**
     * "code" and "message" as the SDK gave them.
     */
    public static Map<String, Object> buildErrorMap(int ksErrorCode, String message) {
        Map<String, Object> details = new HashMap<>();
        details.put("code", ksErrorCode);
        details.put("message", message);
        return details;
    }
}
