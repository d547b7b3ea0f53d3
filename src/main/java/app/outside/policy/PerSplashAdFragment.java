package app.outside.policy;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.zenralix.policy.PolicyManager;
import com.zenralix.policy.PolicyPreferences;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import app.databinding2.IconLinearBinding;
import app.ui.base.BaseChildFragment;

import kotlin.Unit;

public final class PerSplashAdFragment extends BaseChildFragment<SplashViewModel, SplashViewModel, IconLinearBinding> implements i.n.f.g_2<i.n.f.a_2>, i.n.f.f_2 {
  public long lastAdRequestTime;

  @Override
  public void a(i.n.f.d<i.n.f.a_2> handle) {
    if (handle != null) {
      UniAds uniAds = handle.get();
      if (uniAds != null) {
        uniAds.j(this);
      }
    }
    Unit shown = null;
    View view;
    i.n.f.a_2 loadedAds;
    if (handle != null && (loadedAds = handle.get()) != null) {
      view = loadedAds.h();
    } else {
      view = null;
    }
    // Old content is removed first, so only one ad view is in the layout. -1 is MATCH_PARENT for
    // both sides.
    if (view != null) {
      getBinding().layout.removeAllViews();
      getBinding().layout.addView(view, new ViewGroup.LayoutParams(-1, -1));
      shown = Unit.INSTANCE;
    }
    // Still null only when no view was added above.
    if (shown == null) {
      finishSplash();
    }
  }

  @Override
  public void c(UniAds uniAds) {
    getActivityViewModel().isClickedAd.postValue(Boolean.TRUE);
  }

  @Override
  public void d(UniAds uniAds) {
    if (uniAds != null) {
      uniAds.recycle();
    }
    // The ad is recycled before the splash is marked done.
    getActivityViewModel().adTimedOut.postValue(Boolean.TRUE);
  }

  @Override
  public void g() {
    finishSplash();
  }

  @Override
  public void initViews() {
    // Start of the minimum splash time used by finishSplash. It is set even when there is no
    // activity.
    this.lastAdRequestTime = System.currentTimeMillis();
    FragmentActivity activity = getActivity();
    if (activity != null) {
      PolicyPreferences preference = PolicyManager.get().getPreference("splash_express");
      boolean showAds = false;
      try {
        boolean enabled = preference.getBoolean("key_enable", false);
        PolicyPreferences.TimeInterval timeInterval = preference.getTimeInterval("key_interval");
        // Ads show only when enabled and either no interval is set or it has expired. Any
        // exception while reading counts as disabled.
        if (enabled && (timeInterval == null || timeInterval.isIntervalExpired())) {
          showAds = true;
        }
      } catch (Exception unused) {
      }
      if (showAds) {
        i.n.f.h_2<i.n.f.a_2> loader = i.n.f.j_2.a.o("splash_express");
        if (loader != null) {
          WaterfallAdsLoader<i.n.f.a_2> waterfallAdsLoader = (WaterfallAdsLoader) loader;
          if (!waterfallAdsLoader.a()) {
            waterfallAdsLoader.b(activity);
          }
          waterfallAdsLoader.d(this);
          waterfallAdsLoader.g(10000L);
        } else {
          finishSplash();
        }
      } else {
        finishSplash();
      }
    }
    // Logged whether or not an ad was requested.
    i.n.e.c.b("event_splash");
  }

  // Keeps the splash on screen for at least 3 seconds after the ad request.
  public final void finishSplash() {
    SplashViewModel viewModel = getActivityViewModel();
    // Example: request at t=1000 and now t=2500 gives 1500 ms. After 3 s have passed the delay is
    // zero or negative, and the handler runs the task right away.
    long delay = this.lastAdRequestTime + 3000L - System.currentTimeMillis();
    viewModel.mainHandler.postDelayed(new SplashReadyRunnable(viewModel), delay);
  }

  @Override
  public void e(UniAds uniAds) {
  }

  @Override
  public int getLayoutId() {
    return 2131493269;
  }

  @Override
  public Class<SplashViewModel> getViewModelClass() {
    return SplashViewModel.class;
  }

  @Override
  public Class<SplashViewModel> getParentViewModelClass() {
    return SplashViewModel.class;
  }
}
