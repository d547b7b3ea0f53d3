/*
 * Maps integer error codes to named constants, each holding its code in value, and turns a raw
 * integer back into a constant.
 */
package com.zenralix.uniads.internal;

public enum UniAdsErrorCode {
    INTERNAL_ERROR(-1),
    TIMEOUT(1),
    NOFILL(2),
    INVALID_ARGUMENTS(3),
    INVALID_PLACEMENT(4),
    INVALID_SIZE(5),
    INVALID_BATCH_COUNT(6),
    INVALID_APPLICATION(7),
    QUOTA_EXCEED(8),
    INVALID_SIGNATURE(9),
    INVALID_SDK_VERSION(10),
    NETWORK_ERROR(11),
    SERVER_ERROR(12),
    INITIALIZATION_FAILED(13),
    EXPIRED(14),
    MISS_HIT(15),
    DEVICES_ABNORMAL(16),
    AD_DATA_ERROR(17),
    THREAD_ERROR(18),
    DUPLICATE_LOADING_ERROR(19);

    public final int value;

    UniAdsErrorCode(int value) {
        this.value = value;
    }

    /**
     * Linear scan over all constants; any code without a match, such as 99, falls back to
     * INTERNAL_ERROR, as does -1 itself.
     */
    public static UniAdsErrorCode valueOf(int error) {
        for (UniAdsErrorCode value : values()) {
            if (value.value == error) {
                return value;
            }
        }
        return INTERNAL_ERROR;
    }
}
