/*
 * Answers a version-check click with a short toast showing a fixed message, using the settings
 * activity as the toast's context.
 */
package app.setting.click;

import android.view.View;
import android.widget.Toast;

import com.quavomex.server.ctshelper.function.setting.PerSettingActivity;

/**
 * Always reports the app as up to date without checking anything.
 */
public final class VersionCheckClickListener implements View.OnClickListener {
    public final PerSettingActivity activity;

    public VersionCheckClickListener(PerSettingActivity perSettingActivity) {
        this.activity = perSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        PerSettingActivity owner = this.activity;
        // Nothing on the page changes; the toast is the only visible result.
        Toast.makeText(owner, "已是最新版", Toast.LENGTH_SHORT).show();
    }
}
