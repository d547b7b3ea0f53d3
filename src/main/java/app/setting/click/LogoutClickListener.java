/*
 * Handles the account-deregistration entry on the settings page. Once a shared fast-click filter
 * lets the click through, it logs events and shows a confirm/cancel dialog whose confirm button
 * runs LogoutConfirmAction. The dialog is built once and cached on the activity's pageHelper
 * field, so later clicks reuse the same fragment.
 */
package app.setting.click;

import android.view.View;

import app.clean.storage.ClickFilter;
import app.permission.ButtonConfig;
import app.permission.ButtonDialog;
import app.ui.base.BaseDialogFragment;
import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.function.setting.PerSettingActivity;
import com.quavomex.server.ctshelper.function.setting.LogoutConfirmAction;
import events.EventTracker;
import kotlin.jvm.internal.Intrinsics;

public final class LogoutClickListener implements View.OnClickListener {
    public final PerSettingActivity activity;

    public LogoutClickListener(PerSettingActivity perSettingActivity) {
        this.activity = perSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        PerSettingActivity owner = this.activity;
        // The click filter is created lazily on the first click and shared through its static
        // instance field.
        if (ClickFilter.instance == null) {
            ClickFilter.instance = new ClickFilter(null);
        }
        ClickFilter clickFilter = ClickFilter.instance;
        Intrinsics.checkNotNull(clickFilter);
        // Rapid repeat taps on this view, as judged by isFastClick, are ignored entirely,
        // analytics included.
        if (!clickFilter.isFastClick(it)) {
            EventTracker.track("event_logout_click");
            if (owner.pageHelper == null) {
                owner.pageHelper = new ButtonDialog("您确定要注销账号吗？", new ButtonConfig("确认", Integer.valueOf(R.drawable.wind_dialog_button_selector), Integer.valueOf(R.color.color_222222), new LogoutConfirmAction(owner)), new ButtonConfig("取消", Integer.valueOf(R.drawable.wind_sel_button_dialog_cancel), Integer.valueOf(R.color.color_666666), null, 8), null);
            }
            // The show event is logged before the null check, so it is recorded even if pageHelper
            // holds no dialog.
            EventTracker.track("event_logout_dialog_show");
            BaseDialogFragment baseDialogFragment = owner.pageHelper;
            if (baseDialogFragment != null) {
                baseDialogFragment.showInActivity(owner, "logout");
            }
        }
    }
}
