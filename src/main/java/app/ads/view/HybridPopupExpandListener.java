/*
 * One-shot pre-draw listener on the popup container. It swaps in a scene holding the content view
 * and runs the configured expand transition on the controller's window, passing expandCallback.
 */
package app.ads.view;

import android.view.ViewTreeObserver;

import androidx.transition.Scene;

import com.global.ads.internal.HybridPopupController;

/**
 * Before the first draw, runs the expand transition once.
 */
public class HybridPopupExpandListener implements ViewTreeObserver.OnPreDrawListener{
  public final HybridPopupController controller;

  public HybridPopupExpandListener(HybridPopupController controller) {
    this.controller = controller;
  }

  @Override
  public boolean onPreDraw() {
    // Removed first so that later draws do not run the expand transition again.
    controller.popupContainer.getViewTreeObserver().removeOnPreDrawListener(this);
    Scene newScene = new Scene(controller.popupContainer, controller.contentView);
    controller.transitionTo(controller.window, newScene, controller.config.getExpandTransition(), controller.expandCallback);
    // Returning true lets the current frame draw.
    return true;
  }
}
