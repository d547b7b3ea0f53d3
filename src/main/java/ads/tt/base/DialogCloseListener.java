/*
 * Click handler for the interstitial's close control that dismisses the holder's dialog and then
 * reports the dismissal through the ad's tracker.
 */
package ads.tt.base;

import android.view.View;

public final class DialogCloseListener implements View.OnClickListener {
  public final ExpressInterstitialAd.InterstitialDialog holder;

  @Override
  public final void onClick(View view) {
    final ExpressInterstitialAd.InterstitialDialog h = holder;
    // The dialog is closed first, and the tracker is notified only after that.
    h.dialog.dismiss();
    h.expressAd.tracker.onDismiss();
  }

  public DialogCloseListener(ExpressInterstitialAd.InterstitialDialog holder) {
    this.holder = holder;
  }
}
