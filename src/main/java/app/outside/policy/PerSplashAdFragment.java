/*
 * Splash child fragment that decides whether to request a splash ad, shows the ad in its layout,
 * and signals the shared splash view model when the splash can end. initViews records the request
 * time. If the policy enables ads and the interval has passed, it starts the waterfall loader with
 * this fragment as callback. onLoaded places the ad view or schedules the end. Dismissal, release
 * and the delayed SplashReadyRunnable all end with true posted to adTimedOut.
 */
package app.outside.policy;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.quavomex.server.ctshelper.R;
import com.zenralix.policy.PolicyManager;
import com.zenralix.policy.PolicyPreferences;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.AdsController;
import ads.AdsHandle;
import ads.AdsLifecycleListener;
import ads.AdsLoadCallback;
import ads.AdsSdk;
import ads.ViewAds;
import app.databinding2.IconLinearBinding;
import app.ui.base.BaseChildFragment;
import events.EventTracker;

import kotlin.Unit;

public final class PerSplashAdFragment extends BaseChildFragment<SplashViewModel, SplashViewModel, IconLinearBinding> implements AdsLoadCallback<ViewAds>, AdsLifecycleListener {
  /**
   * Set in initViews. finishSplash measures its 3-second minimum from this moment.
   */
  public long lastAdRequestTime;

  @Override
  public void onLoaded(AdsHandle<ViewAds> handle) {
    // Registers this fragment for the loaded ad's click, dismiss and show events.
    if (handle != null) {
      UniAds uniAds = handle.get();
      if (uniAds != null) {
        uniAds.setLifecycleListener(this);
      }
    }
    Unit shown = null;
    View view;
    ViewAds loadedAds;
    if (handle != null && (loadedAds = handle.get()) != null) {
      view = loadedAds.getAdsView();
    } else {
      view = null;
    }
    // The ad view replaces any earlier child and fills the layout. Without a view, the splash end
    // is scheduled instead.
    if (view != null) {
      getBinding().layout.removeAllViews();
      getBinding().layout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      shown = Unit.INSTANCE;
    }
    if (shown == null) {
      finishSplash();
    }
  }

  @Override
  public void onAdsClicked(UniAds uniAds) {
    // SplashAdObserver reads this flag to decide whether to defer the jump while the activity is
    // paused.
    getActivityViewModel().isClickedAd.postValue(Boolean.TRUE);
  }

  @Override
  public void onAdsDismissed(UniAds uniAds) {
    if (uniAds != null) {
      uniAds.recycle();
    }
    // Dismissal ends the splash straight away, without the 3-second minimum that finishSplash
    // applies.
    getActivityViewModel().adTimedOut.postValue(Boolean.TRUE);
  }

  @Override
  public void release() {
    finishSplash();
  }

  @Override
  public void initViews() {
    this.lastAdRequestTime = System.currentTimeMillis();
    FragmentActivity activity = getActivity();
    if (activity != null) {
      PolicyPreferences preference = PolicyManager.get().getPreference("splash_express");
      boolean showAds = false;
      // Any exception while reading the policy leaves showAds false, so the splash just ends.
      try {
        boolean enabled = preference.getBoolean("key_enable", false);
        PolicyPreferences.TimeInterval timeInterval = preference.getTimeInterval("key_interval");
        // A missing interval counts as expired, so then only the enabled flag decides.
        if (enabled && (timeInterval == null || timeInterval.isIntervalExpired())) {
          showAds = true;
        }
      } catch (Exception unused) {
      }
      if (showAds) {
        AdsController<ViewAds> loader = AdsSdk.sdkContext.createLoader("splash_express");
        if (loader != null) {
          WaterfallAdsLoader<ViewAds> waterfallAdsLoader = (WaterfallAdsLoader) loader;
          if (!waterfallAdsLoader.isValid()) {
            waterfallAdsLoader.show(activity);
          }
          waterfallAdsLoader.setCallback(this);
          waterfallAdsLoader.setTimeout(10000L);
        } else {
          finishSplash();
        }
      } else {
        finishSplash();
      }
    }
    // This event is tracked whether or not an ad was requested, and even when there is no
    // activity.
    EventTracker.onEvent("event_splash");
  }

  // Keeps the splash on screen for at least 3 seconds after the ad request.
  public final void finishSplash() {
    SplashViewModel viewModel = getActivityViewModel();
    // A request at t=1000 finished at t=2500 gives a delay of 1500 ms. After more than 3 seconds
    // the delay is negative, and the Handler runs the post without waiting.
    long delay = this.lastAdRequestTime + 3000L - System.currentTimeMillis();
    viewModel.mainHandler.postDelayed(new SplashReadyRunnable(viewModel), delay);
  }

  @Override
  public void onAdsShown(UniAds uniAds) {
  }

  @Override
  public int getLayoutId() {
    return R.layout.per_fragment_splash_ad;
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
