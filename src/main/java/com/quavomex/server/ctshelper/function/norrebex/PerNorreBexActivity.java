/*
 * Runs the power-accelerate page, which needs usage-access permission. Companion.start rejects
 * systems below Android M, sends a recent cleanup to the result page, and otherwise opens this
 * activity. On each resume onResume checks the usage-stats app op. When access is missing it shows
 * a permission dialog; once access is present it places ScanResultFragment in the container a
 * single time. initData observes the view model's scanTime and resultMessage, and onDestroy
 * dismisses any permission dialog still held.
 */
package com.quavomex.server.ctshelper.function.norrebex;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ToastUtils;
import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.base.PerBaseTaskRunActivity;
import com.quavomex.server.ctshelper.function.ads.AdsPageName;
import com.quavomex.server.ctshelper.function.result.PerResultActivity;

import app.util3.DisplayUtils;
import events.EventTracker;
import app.clean.storage.SpUtils;
import app.ui.base.BaseDialogFragment;
import app.databinding2.FrameBinding;
import app.permission.TaskRunCancelableDialog;
import app.norrebex.ui.DeepAccNavObserver;
import app.norrebex.ui.DeepAccTaskObserver;
import app.norrebex.ui.DeepAccViewModel;
import app.norrebex.ui.DismissClickListener;
import app.norrebex.ui.OpenResultRunnable;
import app.norrebex.ui.PowerAccelerateHeader;
import app.norrebex.ui.ScanResultFragment;
import app.norrebex.ui.UsageSettingNavigator;

public final class PerNorreBexActivity extends PerBaseTaskRunActivity<DeepAccViewModel, FrameBinding> {
    public static final Companion companion = new Companion();
    public final int layoutId;
    /**
     * Set on the first resume that finds access, so later resumes do not replace the fragment
     * again.
     */
    public boolean fragmentShown;
    /**
     * Kept so onResume can avoid stacking dialogs and onDestroy can dismiss it. It stays null
     * until access is first found missing.
     */
    public TaskRunCancelableDialog permissionDialog;

    @Override
    public Class<DeepAccViewModel> getViewModelClass() {
        return DeepAccViewModel.class;
    }

    public PerNorreBexActivity() {
        this.layoutId = R.layout.per_deep_acc_activity;
    }

    @Override
    public int getLayoutResId() {
        return this.layoutId;
    }

    @Override
    public void initData() {
        DisplayUtils.setLightStatusBar(this, true);
        getViewModel().scanTime.observe(this, new DeepAccNavObserver(this));
        getViewModel().resultMessage.observe(this, new DeepAccTaskObserver(this));
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns false only on systems below API 23. Both other paths return true.
         */
        public final boolean start(Context context, String trackLocation) {
            EventTracker.trackWithParam("event_power_accelerate_click", "location", trackLocation);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // An AlertDialog needs an activity window, so other contexts get a short toast
                // with the same message.
                if (context instanceof Activity) {
                    new AlertDialog.Builder(context).setMessage("该功能不适用于当前系统版本").setPositiveButton("确定", DismissClickListener.INSTANCE).create().show();
                } else {
                    ToastUtils.showShort("该功能不适用于当前系统版本");
                }
                return false;
            }
            // A cleanup within the last hour goes straight to the result page
            boolean recentlyCleaned = System.currentTimeMillis() - SpUtils.getLong("DEEP_ACC_CLEAN_TIME", 0L) <= 3600000;
            if (recentlyCleaned) {
                PerResultActivity.start(context, new PowerAccelerateHeader("您的手机已经飞快"), AdsPageName.AdsPage.POWER_ACCELERATE);
            } else {
                Intent intent = new Intent(context, PerNorreBexActivity.class);
                // Without an Activity context, startActivity needs FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
            return true;
        }
    }

    @Override
    public AdsPageName.AdsPage getAdsPage() {
        return AdsPageName.AdsPage.POWER_ACCELERATE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any error while dismissing is only printed, so destruction is not interrupted.
        try {
            BaseDialogFragment baseDialogFragment = this.permissionDialog;
            if (baseDialogFragment != null) {
                baseDialogFragment.dismiss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ask for usage access until it is granted, then show the scan fragment once
        boolean hasUsagePermission = true;
        // Below API 23 the check is skipped and access counts as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Object systemService = getSystemService("appops");
            // A missing or unexpected service leaves appOpsManager null, which is also treated as
            // granted.
            if (!(systemService instanceof AppOpsManager)) {
                systemService = null;
            }
            AppOpsManager appOpsManager = (AppOpsManager) systemService;
            // Any mode other than 0 (AppOpsManager.MODE_ALLOWED), such as ignored or default,
            // counts as missing access.
            if (appOpsManager != null && appOpsManager.checkOpNoThrow("android:get_usage_stats", Process.myUid(), getPackageName()) != 0) {
                hasUsagePermission = false;
            }
        }
        if (!hasUsagePermission) {
            try {
                BaseDialogFragment baseDialogFragment = this.permissionDialog;
                // A new dialog is built only if none exists or the old one is no longer showing,
                // so repeated resumes do not stack dialogs.
                if (baseDialogFragment == null || !baseDialogFragment.isDialogShowing()) {
                    TaskRunCancelableDialog taskRunCancelableDialog = new TaskRunCancelableDialog(null, 1);
                    this.permissionDialog = taskRunCancelableDialog;
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    UsageSettingNavigator usageSettingNavigator = new UsageSettingNavigator(this);
                    // The navigator callback, built around this activity, is set before show so it
                    // is in place when the dialog is used.
                    taskRunCancelableDialog.callback = usageSettingNavigator;
                    taskRunCancelableDialog.show(supportFragmentManager, "usage-permission");
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (!this.fragmentShown) {
            this.fragmentShown = true;
            // Only reached once access is present, so the scan never starts without permission.
            showFragment(new ScanResultFragment());
        }
    }

    @Override
    public PerBaseTaskRunActivity.RunnableInfo createTaskInfo(Context context) {
        // Wraps the runnable built around this activity, with 0L and the "power_accelerate" tag,
        // for the base class to run.
        return new PerBaseTaskRunActivity.RunnableInfo(new OpenResultRunnable(this), 0L, "power_accelerate");
    }

    public final void showFragment(Fragment fragment) {
        try {
            // commitAllowingStateLoss lets the replace go through even after state has been saved;
            // any other error is printed and the container keeps its current content.
            getSupportFragmentManager().beginTransaction().replace(R.id.deep_acc_container, fragment).commitAllowingStateLoss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
