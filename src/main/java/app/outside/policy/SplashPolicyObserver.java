/*
 * Runs once the user accepts the policy dialog. It records the acceptance, starts the services
 * that wait for it, reports the key event, and finally starts the splash.
 */
package app.outside.policy;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.zenralix.policy.PolicyManager;
import com.quavomex.server.ctshelper.function.splash.PerSplashActivity;
import com.quavomex.server.ctshelper.utils.ReportKeyEventUtils;

import i.q.a.app.VerifyModeManager;
import app.ads.presenter.AdsConfigLoader;
import app.sdk.attribution.AttributionProvider;
import ads.AdsSdk;
import events.EventTracker;
import modules.sdk.report.MainHandlerHolder;

public final class SplashPolicyObserver implements Observer {
  public final PerSplashActivity activity;

  public SplashPolicyObserver(PerSplashActivity perSplashActivity) {
    this.activity = perSplashActivity;
  }

  @Override
  public final void onChanged(Object obj) {
    PerSplashActivity activity = this.activity;
    // apply writes the flag in the background, so the steps below do not wait on disk.
    activity.getSharedPreferences("splash", Context.MODE_PRIVATE).edit().putBoolean("has_shown_policy", true).apply();
    PolicyManager.get().updateNow(null);
    VerifyModeManager.INSTANCE.onPolicyAgreed();
    MainHandlerHolder holder = MainHandlerHolder.instance;
    // The attribution message is sent only when the handler holder already exists.
    if (holder != null) {
      holder.handler.sendEmptyMessage(MainHandlerHolder.MSG_ATTRIBUTE);
    }
    // Locks on the EventTracker class so that the reporter restart does not interleave with other
    // code holding that lock.
    synchronized (EventTracker.class) {
      EventTracker.reporter.restart();
    }
    // Ads are allowed from here on, and this is set before the ads config load.
    AdsSdk.sdkContext.permissionGranted = true;
    AdsConfigLoader.loadAdsConfig();
    if (AttributionProvider.getAttributionInfo(activity) != null) {
      ReportKeyEventUtils.INSTANCE.reportKeyEvent("1", activity);
    } else {
      // Report later, once the data is available.
      ReportKeyEventUtils.pendingReportType = 1;
    }
    EventTracker.onEvent("policy_dialog_confirm");
    // The splash starts last, after every step above.
    activity.startSplash();
  }
}
