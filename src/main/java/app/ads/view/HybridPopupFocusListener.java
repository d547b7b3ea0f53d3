package app.ads.view;

import android.app.Activity;
import android.view.ViewTreeObserver;

import com.global.ads.internal.HybridPopupController;

/**
 * When the window loses focus while the popup is alive and the activity is not finishing, takes local focus back.
 */
public class HybridPopupFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener{
  public final HybridPopupController controller;

  public HybridPopupFocusListener(HybridPopupController controller) {
    this.controller = controller;
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    if (!hasFocus && controller.attachState != HybridPopupController.AttachState.DESTROYED && controller.window.getDecorView().isAttachedToWindow()) {
      Activity activity = controller.adsActivity;
      if (null != activity && !activity.isDestroyed() && !activity.isFinishing()) {
        controller.window.setLocalFocus(true, true);
      }
    }
  }
}
