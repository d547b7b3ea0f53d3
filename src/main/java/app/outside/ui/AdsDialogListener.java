/*
 * Lets the ad library reach the fragment's host activity, and removes the fragment's ad through
 * clearAds when onPageTitle is called.
 */
package app.outside.ui;

import androidx.fragment.app.FragmentActivity;

import com.zenralix.uniads.UniAdsExtensions;

public final class AdsDialogListener implements UniAdsExtensions.ActivityProvider {
    public final OutsideDialogFragment owner;

    public AdsDialogListener(OutsideDialogFragment outsideDialogFragment) {
        this.owner = outsideDialogFragment;
    }

    @Override
    public FragmentActivity getActivity() {
        // This is null while the fragment is not attached to an activity.
        return this.owner.getActivity();
    }

    @Override
    public void onPageTitle(String str) {
        OutsideDialogFragment fragment = this.owner;
        fragment.clearAds();
    }
}
