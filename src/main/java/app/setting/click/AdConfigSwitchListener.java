/*
 * Flips the personalized-ad recommendation switch on the ad configuration page. The view's
 * selected flag holds the current state, so it is read first and inverted only after the
 * preference, analytics event and ads SDK have been updated.
 */
package app.setting.click;

import android.view.View;

import ads.AdsSdk;
import ads.base.AdsManager;
import app.clean.storage.SpUtils;
import com.quavomex.server.ctshelper.function.setting.PerAdConfigurationActivity;
import events.EventTracker;

public final class AdConfigSwitchListener implements View.OnClickListener {
    public final PerAdConfigurationActivity activity;

    public AdConfigSwitchListener(PerAdConfigurationActivity perAdConfigurationActivity) {
        this.activity = perAdConfigurationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        boolean isSelected = it.isSelected();
        // A selected view means the switch is on, so this branch turns it off. The SDK flag is the
        // opposite of the stored preference: turning off stores false and passes true.
        if (isSelected) {
            EventTracker.trackWithParam("event_ad_config_switch_click", "state", "off");
            SpUtils.putBoolean("is_show_allow_recommend_switch", false);
            AdsManager adsManager = AdsSdk.sdkContext;
            // The SDK context may not be set up yet; in that case only the preference and the
            // event are recorded.
            if (adsManager != null) {
                adsManager.updatePersonalAdSetting(true);
            }
        } else {
            EventTracker.trackWithParam("event_ad_config_switch_click", "state", "on");
            SpUtils.putBoolean("is_show_allow_recommend_switch", true);
            AdsManager adsManager = AdsSdk.sdkContext;
            if (adsManager != null) {
                adsManager.updatePersonalAdSetting(false);
            }
        }
        it.setSelected(!isSelected);
    }
}
