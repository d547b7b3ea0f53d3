/*
 * When the splash ad ends, moves on to the next screen. If the ad was clicked and the activity is
 * paused, it only marks a pending jump instead.
 */
package app.outside.policy;

import androidx.lifecycle.Observer;

import com.quavomex.server.ctshelper.function.splash.PerSplashActivity;

public final class SplashAdObserver implements Observer {
  public final PerSplashActivity activity;

  public SplashAdObserver(PerSplashActivity perSplashActivity) {
    this.activity = perSplashActivity;
  }

  @Override
  public final void onChanged(Object obj) {
    PerSplashActivity activity = this.activity;
    Object clicked = activity.getViewModel().isClickedAd.getValue();
    if ((Boolean) clicked) {
      if (activity.isPaused) {
        // Jump later, once the activity is back in front.
        activity.pendingJump = true;
      } else {
        activity.jumpToNext();
      }
    } else {
      activity.jumpToNext();
    }
  }
}
