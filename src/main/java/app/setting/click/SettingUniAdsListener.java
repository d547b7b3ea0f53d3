/*
 * Supplies the settings activity to the ads library when it asks for a host FragmentActivity. It
 * treats the page-title callback as the signal to release the settings ad, and ignores the title
 * string itself.
 */
package app.setting.click;

import androidx.fragment.app.FragmentActivity;

import com.zenralix.uniads.UniAdsExtensions.ActivityProvider;
import com.quavomex.server.ctshelper.function.setting.PerSettingActivity;

public final class SettingUniAdsListener implements ActivityProvider {
    public final PerSettingActivity activity;

    public SettingUniAdsListener(PerSettingActivity perSettingActivity) {
        this.activity = perSettingActivity;
    }

    @Override // com.zenralix.uniads.UniAdsExtensions.ActivityProvider
    public FragmentActivity getActivity() {
        return this.activity;
    }

    @Override // com.zenralix.uniads.UniAdsExtensions.ActivityProvider
    public void onPageTitle(String str) {
        PerSettingActivity perSettingActivity = this.activity;
        perSettingActivity.releaseAd();
    }
}
