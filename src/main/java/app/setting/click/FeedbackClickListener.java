/*
 * Records a feedback analytics event and then starts the suggestion activity. The settings
 * activity is the launching context, so the new screen opens in the same task.
 */
package app.setting.click;

import android.content.Intent;
import android.view.View;

import com.quavomex.server.ctshelper.function.setting.PerSettingActivity;
import com.quavomex.server.ctshelper.function.setting.PerSuggestActivity;
import events.EventTracker;

public final class FeedbackClickListener implements View.OnClickListener {
    public final PerSettingActivity activity;

    public FeedbackClickListener(PerSettingActivity perSettingActivity) {
        this.activity = perSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        PerSettingActivity owner = this.activity;
        EventTracker.track("event_setting_feedback_click");
        owner.startActivity(new Intent(owner, PerSuggestActivity.class));
    }
}
