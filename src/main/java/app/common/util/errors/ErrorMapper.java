package app.common.util.errors;

import com.zenralix.uniads.internal.UniAdsErrorCode;

import java.util.HashMap;
import java.util.Map;

/**
 * The TT SDK's load errors as the waterfall loader reports them.
 */
public final class ErrorMapper {
    /**
     * The SDK's answer when it has no ad for the code id.
     */
    public static final int NO_AD = 20001;

    private ErrorMapper() {
    }

    /**
     * No ad is a no-fill; anything else is an internal error.
     */
    public static UniAdsErrorCode toErrorCode(int code) {
        return code == NO_AD ? UniAdsErrorCode.NOFILL : UniAdsErrorCode.INTERNAL_ERROR;
    }

    /**
     * The SDK's code and message, for the placement result event.
     */
    public static Map<String, Object> buildErrorExtras(int code, String message) {
        Map<String, Object> extras = new HashMap<>();
        extras.put("code", code);
        extras.put("message", message);
        return extras;
    }
}
