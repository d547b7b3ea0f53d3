/*
 * Runnable that collapses the popup through HybridPopupController.collapseWindow when it runs.
 */
package app.ads.view;

import com.global.ads.internal.HybridPopupController;

/**
 * Wrapped  <code>collapseWindow()</code>
 */
public class HybridPopupRunnable implements Runnable{
  public final HybridPopupController controller;

  public HybridPopupRunnable(HybridPopupController controller) {
    this.controller = controller;
  }

  @Override
  public void run() {
    HybridPopupController.collapseWindow(controller);
  }
}
