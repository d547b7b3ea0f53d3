/*
 * Animation listener that collapses the popup through HybridPopupController.collapseWindow when
 * the animation ends; start and repeat events do nothing.
 */
package app.ads.view;

import android.view.animation.Animation;

import com.global.ads.internal.HybridPopupController;

/**
 * Wrapped <code>collapseWindow()</code>
 */
public class HybridPopupAnimationListener implements Animation.AnimationListener{
  public final HybridPopupController controller;

  public HybridPopupAnimationListener(HybridPopupController controller) {
    this.controller = controller;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // The end event is the only trigger, so a repeating animation collapses only at its final end.
    HybridPopupController.collapseWindow(controller);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
