/*
 * Result kinds, each with a source tag read through getSource. Only NETWORK_VELOCITY
 * ("speed_test") and NETWORK_DEVICES ("network_devices") have a non-empty tag.
 */
package com.quavomex.server.ctshelper.function.result;

public enum PerResultType {
    NETWORK_SCORE_EVALUATION,
    NETWORK_VELOCITY("speed_test"),
    CAMERA_DETECTION,
    NETWORK_DEVICES("network_devices"),
    SIGNAL_ENHANCEMENT,
    NETWORK_OPT,
    CLEAN_GARBAGE,
    VIRUS_KILLING,
    CLEAN_WE_CHAT,
    CLEAN_VIDEO,
    SECURITY_CHECK,
    DASHING_DRAIN_AWAY_WATER,
    SUPER_POWER_SAVE,
    BATTERY_OPTIMIZING,
    ACC_SPEED,
    HARDWARE_ACC,
    DEEP_ACC,
    SEC_OPT,
    DOCTOR,
    CHANNEL,
    TRAFFIC_STATE,
    PHONE_NUMBER_QUERY;
    
    private final String source;

    private PerResultType(String str) {
        this.source = str;
    }

    /**
     * Never returns null, because untagged constants receive "" from the no-arg constructor.
     */
    public final String getSource() {
        return this.source;
    }

    // Entries without a source tag get an empty one.
    PerResultType() {
        this("");
    }
}
