/*
 * Lifecycle callback attached to the settings page's native ad. Only dismissal has an effect: it
 * asks the activity to release the ad. Clicks and shows are ignored.
 */
package app.setting.click;

import com.zenralix.uniads.UniAds;
import com.quavomex.server.ctshelper.function.setting.PerSettingActivity;
import ads.AdsLifecycleListener;

public final class SettingAdLifecycleListener implements AdsLifecycleListener {
    public final PerSettingActivity activity;

    public SettingAdLifecycleListener(PerSettingActivity perSettingActivity) {
        this.activity = perSettingActivity;
    }

    @Override // ads.AdsLifecycleListener
    public void onAdsClicked(UniAds uniAds) {
    }

    @Override // ads.AdsLifecycleListener
    public void onAdsDismissed(UniAds uniAds) {
        PerSettingActivity perSettingActivity = this.activity;
        perSettingActivity.releaseAd();
    }

    @Override // ads.AdsLifecycleListener
    public void onAdsShown(UniAds uniAds) {
    }
}
