/*
 * Shared splash state: single-use events for ad loading, splash end and ad clicks, plus a
 * main-thread handler for delayed posts.
 */
package app.outside.policy;

import android.os.Handler;
import android.os.Looper;

import app.events.SingleLiveEvent;
import app.ui.base.BaseViewModel;

public final class SplashViewModel extends BaseViewModel {
  public final SingleLiveEvent<Boolean> adLoaded = new SingleLiveEvent<>();
  public final SingleLiveEvent<Boolean> adTimedOut = new SingleLiveEvent<>();
  /**
   * Starts as false, and SplashAdObserver reads it when the splash ends.
   */
  public final SingleLiveEvent<Boolean> isClickedAd = new SingleLiveEvent<>(Boolean.FALSE);
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
}
