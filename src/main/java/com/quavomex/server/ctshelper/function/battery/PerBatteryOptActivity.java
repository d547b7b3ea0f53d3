/*
 * Runs the battery-saving screen. launch either jumps to the result page, when BatteryOptHelper
 * reports a recent optimization, or starts this activity. The activity hosts PerBatteryOptFragment
 * in wrapperView and hands the base class a scan runnable through createTaskInfo. Once binding is
 * ready, observers on PerBatteryViewModel's finished and result LiveData drive the rest. The
 * fragmentAdded flag, set when initData commits the fragment, decides how finishScreen closes the
 * screen. The fragment reference is kept only until onDestroy, so that permission results can be
 * forwarded to it.
 */
package com.quavomex.server.ctshelper.function.battery;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.base.PerBaseTaskRunActivity;
import com.quavomex.server.ctshelper.function.ads.AdsPageName;
import com.quavomex.server.ctshelper.function.result.PerResultActivity;

import events.EventTracker;
import app.databinding2.BatteryOptActivityBinding;
import app.wifi.helper.core.feature.battery.BatteryOptHelper;
import app.wifi.helper.core.feature.battery.BatteryResultInfo;
import app.wifi.helper.core.feature.battery.BatteryResultRunnable;
import app.wifi.helper.core.feature.battery.BatteryTaskDoneObserver;
import app.wifi.helper.core.feature.battery.BatteryTimeSaveObserver;

public final class PerBatteryOptActivity extends PerBaseTaskRunActivity<PerBatteryViewModel, BatteryOptActivityBinding> {

    /**
     * Set in initData and cleared in onDestroy; onRequestPermissionsResult checks it for null, so
     * results that arrive after destroy are dropped.
     */
    public PerBatteryOptFragment fragment;
    /**
     * Stays false until initData commits the fragment; while it is false, finishScreen bypasses
     * the base class and closes the activity directly.
     */
    public boolean fragmentAdded;

    /**
     * Built once per activity instance and passed to the base class through createTaskInfo.
     */
    public final Runnable scanTask = new BatteryResultRunnable(this);

    /**
     * The click is logged with the caller-supplied location before a destination is chosen, so
     * both branches are counted.
     */
    public static final void launch(Context context, String location) {
        EventTracker.logEventWithParam("event_battery_saving_click", "location", location);
        // Skip the scan and go straight to the result page when the battery was optimized already
        if (BatteryOptHelper.isOptimizedRecently(context)) {
            // The result page gets a BatteryResultInfo carrying a fixed message, together with the
            // battery-saving ad page.
            PerResultActivity.start(context, new BatteryResultInfo("已经提升续航"), AdsPageName.AdsPage.BATTERY_SAVING);
        } else {
            context.startActivity(new Intent(context, PerBatteryOptActivity.class));
        }
    }

    @Override
    public void finishScreen() {
        if (this.fragmentAdded) {
            super.finishScreen();
        } else {
            finish();
            EventTracker.logEvent("event_battery_saving_scan_close");
        }
    }

    @Override
    public void onBindingReady() {
        // Observing with the activity as lifecycle owner stops delivery once the activity is
        // destroyed.
        getViewModel().getFinishedLiveData().observe(this, new BatteryTaskDoneObserver(this));
        getViewModel().getResultLiveData().observe(this, new BatteryTimeSaveObserver(this));
    }

    @Override
    public void initData() {
        this.fragment = new PerBatteryOptFragment();
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        PerBatteryOptFragment fragment = this.fragment;
        beginTransaction.replace(R.id.wrapperView, fragment);
        // commit() schedules the transaction rather than running it at once, so the fragment may
        // not be attached yet when fragmentAdded becomes true.
        beginTransaction.commit();
        this.fragmentAdded = true;
    }

    @Override
    public AdsPageName.AdsPage getAdsPage() {
        return AdsPageName.AdsPage.BATTERY_SAVING;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.fragment = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The activity receives the permission result first and then forwards it to the hosted
        // fragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PerBatteryOptFragment fragment = this.fragment;
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.per_activity_battery_opt;
    }

    @Override
    public Class<PerBatteryViewModel> getViewModelClass() {
        return PerBatteryViewModel.class;
    }

    @Override
    public PerBaseTaskRunActivity.RunnableInfo createTaskInfo(Context context) {
        // Every call creates a new RunnableInfo, but each one wraps the same scanTask instance
        // under the battery_saving label.
        return new PerBaseTaskRunActivity.RunnableInfo(this.scanTask, 0L, "battery_saving");
    }
}
