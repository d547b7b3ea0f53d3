/*
 * Plays the same role as AdsDialogListener, but for WifiStateDialog: it supplies the dialog's
 * activity to the ad library and clears the dialog's ad when onPageTitle is called.
 */
package app.outside.ui;

import androidx.fragment.app.FragmentActivity;

import com.zenralix.uniads.UniAdsExtensions;

public final class DismissListener implements UniAdsExtensions.ActivityProvider {
    public final WifiStateDialog owner;

    public DismissListener(WifiStateDialog wifiStateDialog) {
        this.owner = wifiStateDialog;
    }

    @Override
    public FragmentActivity getActivity() {
        return this.owner.getActivity();
    }

    @Override
    public void onPageTitle(String str) {
        WifiStateDialog dialog = this.owner;
        dialog.clearAds();
    }
}
