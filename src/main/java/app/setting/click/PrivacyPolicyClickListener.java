/*
 * Logs an analytics event and opens the privacy policy page in the in-app web activity with a
 * fixed title.
 */
package app.setting.click;

import android.view.View;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.function.outside.NewsWebActivity;
import com.quavomex.server.ctshelper.function.setting.PerSettingActivity;
import events.EventTracker;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final PerSettingActivity activity;

    public PrivacyPolicyClickListener(PerSettingActivity perSettingActivity) {
        this.activity = perSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        PerSettingActivity owner = this.activity;
        EventTracker.track("event_privacy_policy_click");
        // The URL comes from a string resource read on each click, so it follows the active
        // resource configuration.
        NewsWebActivity.start(owner, "隐私协议", owner.getResources().getString(R.string.privacy_url));
    }
}
