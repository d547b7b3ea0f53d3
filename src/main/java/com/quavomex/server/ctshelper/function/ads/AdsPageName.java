package com.quavomex.server.ctshelper.function.ads;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holds the ad page names of the feature screens.
 */
public final class AdsPageName {
    private AdsPageName() {
    }

    /**
     * Each constant names the policy page used for each ad slot of one feature screen; a null slot has
     * no page name.
     */
    public enum AdsPage {
        /**
         * For the feature screens the first and last names are the same, so backDialog and
         * resultInsert both point at the "after" page.
         */
        SIGNAL_BOOST("signal_boost_after_standalone", null, null, "signal_boost_native_express", "signal_boost_bellow_native_express", "signal_boost_return_standalone", "signal_boost_after_standalone", 6, null),
        NETWORK_DEVICES("network_devices_after_standalone", null, null, "network_devices_native_express", "network_devices_bellow_native_express", "network_devices_return_standalone", "network_devices_after_standalone", 6, null),
        SECURITY_CHECK("security_check_after_standalone", null, null, "security_check_native_express", "security_check_bellow_native_express", "security_check_return_standalone", "security_check_after_standalone", 6, null),
        CHANNEL("network_optimize_after_standalone", null, null, "network_optimize_native_express", "network_optimize_bellow_native_express", "network_optimize_return_standalone", "network_optimize_after_standalone", 6, null),
        ACCELERATE("accelerate_after_standalone", null, null, "accelerate_native_express", "accelerate_bellow_native_express", "accelerate_return_standalone", "accelerate_after_standalone", 6, null),
        HARDWARE("speed_up_after_standalone", null, null, "speed_up_native_express", "speed_up_bellow_native_express", "speed_up_return_standalone", "speed_up_after_standalone", 6, null),
        POWER_ACCELERATE("power_accelerate_after_standalone", null, null, "power_accelerate_native_express", "power_accelerate_bellow_native_express", "power_accelerate_return_standalone", "power_accelerate_after_standalone", 6, null),
        BATTERY_SAVING("battery_saving_after_standalone", null, null, "battery_saving_native_express", "battery_saving_bellow_native_express", "battery_saving_return_standalone", "battery_saving_after_standalone", 6, null),
        ASH_REMOVAL("clear_dust_after_standalone", null, null, "clear_dust_native_express", "clear_dust_bellow_native_express", "clear_dust_return_standalone", "clear_dust_after_standalone", 6, null),
        TRASH_CLEAN("trash_clean_after_standalone", null, null, "trash_clean_native_express", "trash_clean_bellow_native_express", "trash_clean_return_standalone", "trash_clean_after_standalone", 6, null),
        WECHAT_CLEAN("wechat_clean_after_standalone", null, null, "wechat_clean_native_express", "wechat_clean_bellow_native_express", "wechat_clean_return_standalone", "wechat_clean_after_standalone", 6, null),
        SPEED_TEST("speed_test_after_standalone", null, null, "speed_test_native_express", "speed_test_bellow_native_express", "speed_test_return_standalone", "speed_test_after_standalone", 6, null),
        DOCTOR("net_diagnosis_after_standalone", null, null, "net_diagnosis_native_express", "net_diagnosis_bellow_native_express", "net_diagnosis_return_standalone", "net_diagnosis_after_standalone", 6, null),
        /**
         * PHONE_NUMBER and TRAFFIC fill only backDialog and loadingAnim; every later slot is null.
         */
        PHONE_NUMBER("mobile_number_return_standalone", "mobile_number_standalone", null, null, null, null, null, 16, null),
        TRAFFIC("network_monitor_return_standalone", "network_monitor_standalone", null, null, null, null, null, 124, null),
        /**
         * VELOCITY and NULL carry no page name in any slot.
         */
        VELOCITY(null, null, null, null, null, null, null, 16, null),
        NULL(null, null, null, null, null, null, null, 127, null);
    
        private final String backDialog;
        private final String finishAnim;
        private final String loadingAnim;
        private final String nativeAdPage;
        private final String nativeAdPageB;
        private final String resultBack;
        private final String resultInsert;

        /**
         * The argument order differs from the field order: the second argument is loadingAnim and the
         * third is finishAnim.
         */
        private AdsPage(String backDialog, String loadingAnim, String finishAnim, String nativeAdPage, String nativeAdPageB, String resultBack, String resultInsert) {
            this.backDialog = backDialog;
            this.loadingAnim = loadingAnim;
            this.finishAnim = finishAnim;
            this.nativeAdPage = nativeAdPage;
            this.nativeAdPageB = nativeAdPageB;
            this.resultBack = resultBack;
            this.resultInsert = resultInsert;
        }

        public final String getBackDialog() {
            return this.backDialog;
        }

        public final String getFinishAnim() {
            return this.finishAnim;
        }

        public final String getLoadingAnim() {
            return this.loadingAnim;
        }

        public final String getNativeAdPage() {
            return this.nativeAdPage;
        }

        public final String getNativeAdPageB() {
            return this.nativeAdPageB;
        }

        public final String getResultBack() {
            return this.resultBack;
        }

        public final String getResultInsert() {
            return this.resultInsert;
        }

        // Each set bit in the mask replaces the matching argument with null
        private AdsPage(String backDialog, String loadingAnim, String finishAnim, String nativeAdPage, String nativeAdPageB, String resultBack, String resultInsert, int mask, DefaultConstructorMarker marker) {
            // Bit 1 is backDialog and bit 64 is resultInsert. Mask 6 = 2 + 4 nulls loadingAnim and
            // finishAnim. Mask 124 = 4 + 8 + 16 + 32 + 64 keeps only the first two, and mask 127 nulls
            // all seven.
            this((mask & 1) != 0 ? null : backDialog, (mask & 2) != 0 ? null : loadingAnim, (mask & 4) != 0 ? null : finishAnim, (mask & 8) != 0 ? null : nativeAdPage, (mask & 16) != 0 ? null : nativeAdPageB, (mask & 32) != 0 ? null : resultBack, (mask & 64) != 0 ? null : resultInsert);
        }
    }
}
