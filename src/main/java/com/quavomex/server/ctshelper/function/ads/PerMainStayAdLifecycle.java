/*
 * Keeps a full-screen ad for the "stay_home_standalone" policy cycling while the main activity is
 * started. A main-thread Handler runs StayAdRefresher after a random 30 to 89 seconds; when the
 * policy allows, it asks the SDK loader to show, and it then reschedules itself. Loaded ads arrive
 * in onLoaded and are shown at once only while the activity is resumed; otherwise they are
 * destroyed. The ad field holds at most one pending ad and is cleared on show, on dismiss, on
 * destroy and, when set, on resume. The cycle starts on start unless App.isVerified is set, and
 * stops on stop.
 */
package com.quavomex.server.ctshelper.function.ads;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.zenralix.matrix.SystemInfo;
import com.zenralix.policy.PolicyManager;
import com.zenralix.policy.PolicyPreferences;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.loader.WaterfallAdsLoader;
import com.quavomex.server.ctshelper.App;
import com.quavomex.server.ctshelper.function.main.PerMainActivity;

import ads.ActivityAds;
import ads.AdsController;
import ads.AdsHandle;
import ads.AdsLifecycleListener;
import ads.AdsLoadCallback;
import ads.AdsSdk;

import app.ui.base.LifecycleAware;
import app.util3.DisplayUtils;

import java.util.concurrent.TimeUnit;

public final class PerMainStayAdLifecycle implements LifecycleAware, AdsLoadCallback<ActivityAds>, AdsLifecycleListener {
    public final PerMainActivity activity;
    public ActivityAds ad;
    /**
     * Bound to the main looper, so refreshTask and every delayed post run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set on resume and cleared on pause; onLoaded reads it to choose between showing and
     * destroying.
     */
    public boolean resumed;
    public final StayAdRefresher refreshTask;

    public PerMainStayAdLifecycle(PerMainActivity activity) {
        this.activity = activity;
        this.refreshTask = new StayAdRefresher();
    }

    /** Loads the stay-home ad when the policy allows it and reschedules itself. */
    public final class StayAdRefresher implements Runnable {
        @Override
        public void run() {
            // If the activity is no longer valid, the task returns without rescheduling, so the
            // cycle ends until scheduleRefresh posts it again.
            if (!DisplayUtils.isActivityValid(PerMainStayAdLifecycle.this.activity)) {
                return;
            }
            UniAds currentAd = PerMainStayAdLifecycle.this.ad;
            if (currentAd != null) {
                // A held ad that has not expired is kept, and the task only reschedules itself
                // instead of loading another.
                if (!currentAd.isExpired()) {
                    // Math.random() lies in [0, 1), so the delay runs from 30 to 89 seconds after
                    // the int cast; for example, 0.5 gives 60.
                    int delaySeconds = (int) ((Math.random() * 60) + 30);
                    PerMainStayAdLifecycle.this.handler.removeCallbacks(this);
                    PerMainStayAdLifecycle.this.handler.postDelayed(this, TimeUnit.SECONDS.toMillis(delaySeconds));
                    return;
                }
            }
            PolicyPreferences preference = PolicyManager.get().getPreference("stay_home_standalone");
            boolean enabled = false;
            try {
                boolean policyEnabled = preference.getBoolean("key_enable", false);
                PolicyPreferences.TimeInterval timeInterval = preference.getTimeInterval("key_interval");
                if (policyEnabled && (timeInterval == null || timeInterval.isIntervalExpired())) {
                    enabled = true;
                }
            } catch (Exception e) {
            }
            if (enabled) {
                AdsController<ActivityAds> controller = AdsSdk.sdkContext.createLoader("stay_home_standalone");
                if (controller != null) {
                    WaterfallAdsLoader<ActivityAds> loader = (WaterfallAdsLoader) controller;
                    // show is called only when the loader is not already valid, but the callback
                    // and timeout are set in either case, so results come back through onLoaded.
                    if (!loader.isValid()) {
                        loader.show(PerMainStayAdLifecycle.this.activity);
                    }
                    loader.setCallback(PerMainStayAdLifecycle.this);
                    loader.setTimeout(-1L);
                }
            }
            // The reschedule happens whether or not the policy allowed a load, which keeps the
            // cycle running until stop or an invalid activity ends it.
            int delaySeconds = (int) ((Math.random() * 60) + 30);
            // Removing before posting keeps at most one pending run of this task on the handler.
            PerMainStayAdLifecycle.this.handler.removeCallbacks(this);
            PerMainStayAdLifecycle.this.handler.postDelayed(this, TimeUnit.SECONDS.toMillis(delaySeconds));
        }
    }

    public final void scheduleRefresh(boolean start) {
        int delaySeconds;
        // Any pending run is removed first, so passing false simply stops the cycle.
        this.handler.removeCallbacks(this.refreshTask);
        if (start) {
            // Run again after a random 30 to 90 seconds
            delaySeconds = (int) ((Math.random() * 60) + 30);
            this.handler.removeCallbacks(this.refreshTask);
            this.handler.postDelayed(this.refreshTask, TimeUnit.SECONDS.toMillis(delaySeconds));
        }
    }

    @Override // app.ui.base.LifecycleAware
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void onLifecycleAny() {
        LifecycleAware.super.onLifecycleAny();
    }

    @Override // app.ui.base.LifecycleAware
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onLifecycleCreate() {
        LifecycleAware.super.onLifecycleCreate();
    }

    @Override // app.ui.base.LifecycleAware
    public void onLifecycleDestroy() {
        LifecycleAware.super.onLifecycleDestroy();
        UniAds uniAds = this.ad;
        if (uniAds != null) {
            // A pending ad still held at destroy is recycled before the reference is dropped.
            uniAds.recycle();
        }
        this.ad = null;
    }

    @Override // app.ui.base.LifecycleAware
    public void onLifecyclePause() {
        LifecycleAware.super.onLifecyclePause();
        this.resumed = false;
    }

    @Override // app.ui.base.LifecycleAware
    public void onLifecycleResume() {
        LifecycleAware.super.onLifecycleResume();
        this.resumed = true;
        ActivityAds activityAds = this.ad;
        if (activityAds != null) {
            if (!activityAds.isExpired()) {
                // A pending ad that is still valid is shown on resume with this object as its
                // listener, while an expired one is only dropped; in both cases the field is
                // cleared.
                activityAds.setLifecycleListener(this);
                activityAds.show(this.activity);
            }
            this.ad = null;
        }
    }

    @Override // app.ui.base.LifecycleAware
    public void onLifecycleStart() {
        LifecycleAware.super.onLifecycleStart();
        // The refresh cycle is started only when App.isVerified is false.
        if (!App.isVerified) {
            scheduleRefresh(true);
        }
    }

    @Override // app.ui.base.LifecycleAware
    public void onLifecycleStop() {
        LifecycleAware.super.onLifecycleStop();
        // Cancels the pending refresh so no load is attempted while the activity is stopped.
        scheduleRefresh(false);
    }

    @Override // ads.AdsLifecycleListener
    public void onAdsClicked(UniAds uniAds) {
    }

    @Override // ads.AdsLifecycleListener
    public void onAdsDismissed(UniAds uniAds) {
        if (uniAds != null) {
            // The dismissed ad is recycled and the field cleared, so onLifecycleDestroy will not
            // recycle it a second time.
            uniAds.recycle();
        }
        this.ad = null;
    }

    @Override // ads.AdsLifecycleListener
    public void onAdsShown(UniAds uniAds) {
        // Once an ad is on screen, this object no longer holds it as pending.
        this.ad = null;
    }

    @Override // ads.AdsLoadCallback
    public void onLoaded(AdsHandle<ActivityAds> allAds) {
        // If the activity is no longer alive, the handle is destroyed instead of showing its ad.
        if (!SystemInfo.isActivityAlive(this.activity)) {
            releaseLoaded(allAds);
            return;
        }
        if (allAds != null) {
            // The ad is shown only while resumed; a load that finishes during pause is destroyed,
            // so nothing from this path waits for a later resume.
            if (this.resumed) {
                this.ad = allAds.get();
                ActivityAds activityAds = this.ad;
                if (activityAds != null) {
                    if (activityAds != null) {
                        activityAds.setLifecycleListener(this);
                    }
                    ActivityAds activityAds2 = this.ad;
                    if (activityAds2 != null) {
                        activityAds2.show(this.activity);
                    }
                    // The field is cleared right after show, so the shown ad is not treated as
                    // pending afterwards.
                    this.ad = null;
                }
            } else {
                releaseLoaded(allAds);
            }
        }
    }

    private static void releaseLoaded(AdsHandle<ActivityAds> allAds) {
        // A null handle is ignored; otherwise destroy releases every ad the handle carries.
        if (allAds != null) {
            allAds.destroy();
        }
    }

    @Override
    public void release() {
    }
}
