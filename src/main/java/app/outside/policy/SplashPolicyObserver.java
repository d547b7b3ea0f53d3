package app.outside.policy;

import androidx.lifecycle.Observer;

import com.zenralix.policy.PolicyManager;
import com.quavomex.server.ctshelper.function.splash.PerSplashActivity;
import com.quavomex.server.ctshelper.utils.ReportKeyEventUtils;

import i.q.a.app.VerifyModeManager;
import app.ads.presenter.AdsConfigLoaderKt;

public final class SplashPolicyObserver implements Observer {
  public final PerSplashActivity activity;

  public SplashPolicyObserver(PerSplashActivity perSplashActivity) {
    this.activity = perSplashActivity;
  }

  @Override
  public final void onChanged(Object obj) {
    PerSplashActivity activity = this.activity;
    // Written with apply(), so the flag is stored asynchronously but is readable at once in this
    // process.
    activity.getSharedPreferences("splash", 0).edit().putBoolean("has_shown_policy", true).apply();
    PolicyManager.get().updateNow(null);
    VerifyModeManager.INSTANCE.onPolicyAgreed();
    i.n.a.c holder = i.n.a.c.m;
    // The message is sent only when the holder exists; otherwise this step is skipped.
    if (holder != null) {
      holder.k.sendEmptyMessage(7);
    }
    synchronized (i.n.e.c.class) {
      i.n.e.c.a.a();
    }
    i.l.d.a.f_2.T1(activity, true);
    AdsConfigLoaderKt.loadAdsConfig();
    if (i.n.a.d.a(activity) != null) {
      ReportKeyEventUtils.INSTANCE.reportKeyEvent("1", activity);
    } else {
      // Report later, once the data is available.
      ReportKeyEventUtils.pendingReportType = 1;
    }
    i.n.e.c.b("policy_dialog_confirm");
    // Starting the splash is the last step, after every agreement step above has run.
    activity.startSplash();
  }
}
