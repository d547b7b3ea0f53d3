/*
 * Reads the page ad configuration from policy preferences, hands its byte array to the ads SDK,
 * and may turn off personal ad settings.
 */
package app.ads.presenter;

import com.zenralix.policy.PolicyManager;
import com.zenralix.policy.PolicyPreferences;

import ads.AdsSdk;
import ads.base.AdsManager;
import i.q.a.app.VerifyModeManager;

import java.util.Objects;

public final class AdsConfigLoader {
    public static final void loadAdsConfig() {
        PolicyPreferences pageConfiguration = PolicyManager.get().getPreference("page_ads_configuration");
        Boolean booleanValue = null;
        try {
            byte[] byteArray;
            if (pageConfiguration == null) {
                byteArray = null;
            } else {
                String z2;
                // Strict verify mode reads a separate key, so the SDK gets a different
                // configuration in that mode.
                if (VerifyModeManager.INSTANCE.isStrictVerifyMode()) {
                    z2 = "key_strict_ads_configuration";
                } else {
                    z2 = "key_ads_configuration";
                }
                byteArray = pageConfiguration.getByteArray(z2, null);
            }
            // A missing preference group or missing key leaves the SDK policy untouched.
            if (byteArray != null) {
                AdsManager adsManager = AdsSdk.sdkContext;
                Objects.requireNonNull(adsManager);
                // apply directly on the handler's thread, otherwise post it there
                if (Thread.currentThread() == adsManager.mainHandler.getLooper().getThread()) {
                    adsManager.onPolicyUpdate(byteArray);
                } else {
                    // Off the handler's thread the bytes go out as the message object with what 1,
                    // so this method can return before the handler processes them.
                    adsManager.mainHandler.obtainMessage(1, byteArray).sendToTarget();
                }
            }
            if (pageConfiguration != null) {
                booleanValue = pageConfiguration.getBoolean("is_show_allow_recommend_switch", true);
            }
            // The flag defaults to true when absent and stays null without a preference group, so
            // only an explicit false reaches the SDK.
            if (booleanValue != null && !booleanValue) {
                AdsSdk.sdkContext.updatePersonalAdSetting(false);
            }
        } catch (Throwable th) {
            throw th;
        }
    }
}
