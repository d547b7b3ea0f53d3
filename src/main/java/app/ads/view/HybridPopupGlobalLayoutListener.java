/*
 * After the first global layout, records the popup container's screen top, bottom and width into
 * the controller, but only while it is in TOAST state.
 */
package app.ads.view;

import android.view.ViewTreeObserver;

import com.global.ads.internal.HybridPopupController;

/**
 * 获取吸附视图的位置和宽高
 */
public class HybridPopupGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
  public final HybridPopupController controller;

  public HybridPopupGlobalLayoutListener(HybridPopupController controller) {
    this.controller = controller;
  }

  @Override
  public void onGlobalLayout() {
    // Removed before the state check, so it runs just once; if the state is not TOAST at that
    // moment, nothing is recorded.
    controller.popupContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    if (controller.attachState == HybridPopupController.AttachState.TOAST) {
      int[] loc = new int[2];
      controller.popupContainer.getLocationOnScreen(loc);
      controller.attachedTop = loc[1];
      controller.attachedWidth = controller.popupContainer.getWidth();
      // Bottom is the top plus the height, e.g. top 300 with height 200 gives 500.
      controller.attachedBottom = loc[1] + controller.popupContainer.getHeight();
    }
  }
}
