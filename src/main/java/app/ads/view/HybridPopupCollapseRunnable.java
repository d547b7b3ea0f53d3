package app.ads.view;

import androidx.transition.Scene;

import com.global.ads.internal.HybridPopupController;

/**
 * Cancels the timer once the popup is destroyed, otherwise runs the collapse transition unless it is kept expanded.
 */
public class HybridPopupCollapseRunnable implements Runnable{
  public final HybridPopupController controller;

  public HybridPopupCollapseRunnable(HybridPopupController controller) {
    this.controller = controller;
  }

  @Override
  public void run() {
    if (controller.attachState == HybridPopupController.AttachState.DESTROYED) {
      controller.collapseTimer.cancel();
    } else if (!controller.keepExpanded) {
      Scene newScene = new Scene(controller.popupContainer, controller.overlayView);
      controller.transitionTo(null, newScene, controller.config.getCollapseTransition(), controller.collapseCallback);
    }
  }
}
