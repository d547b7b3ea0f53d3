/*
 * While the controller is in TOAST state, stores the overlay view's screen position as
 * attachedLocation after a layout pass.
 */
package app.ads.view;

import android.graphics.Point;
import android.view.ViewTreeObserver;

import com.global.ads.internal.HybridPopupController;

/**
 * 获取view的位置信息
 */
public class HybridPopupLocationListener implements ViewTreeObserver.OnGlobalLayoutListener{
  public final HybridPopupController controller;

  public HybridPopupLocationListener(HybridPopupController controller) {
    this.controller = controller;
  }

  @Override
  public void onGlobalLayout() {
    if (controller.attachState == HybridPopupController.AttachState.TOAST) {
      // Removed only inside the TOAST check, so it keeps firing on every layout until the state is
      // TOAST, then stops.
      controller.overlayView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      int[] loc = new int[2];
      controller.overlayView.getLocationOnScreen(loc);
      controller.attachedLocation = new Point(loc[0], loc[1]);
    }
  }
}
