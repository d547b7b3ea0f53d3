/*
 * Shows a view ad inside a given container and clears it again. A load adds the ad view and makes
 * the container visible. Error, dismissal, destroy and, when clearOnShow is set, show all remove
 * every child and hide the container.
 */
package app.ads.presenter;

import android.view.View;
import android.view.ViewGroup;

import com.zenralix.uniads.UniAds;

import ads.AdsHandle;
import ads.ViewAds;

import app.lib.view.ViewUtils;

public final class ViewAdCallback implements AdsCallback {
    public final boolean clearOnShow;
    public final ViewGroup container;

    public ViewAdCallback(ViewGroup viewGroup, boolean clearOnShow, int mask) {
        // Bit 2 of mask forces clearOnShow to false whatever the argument is; other bits have no
        // effect.
        clearOnShow = (mask & 2) != 0 ? false : clearOnShow;
        this.container = viewGroup;
        this.clearOnShow = clearOnShow;
    }

    public final void clearViews() {
        this.container.removeAllViews();
        ViewUtils.hide(this.container);
    }

    @Override
    public void onAdDismissed(UniAds uniAds) {
        clearViews();
    }

    @Override
    public void onAdError(String str) {
        clearViews();
    }

    @Override
    public void onAdLoaded(AdsHandle<ViewAds> adsHandle) {
        View view;
        ViewAds viewAds;
        if (!(adsHandle == null || (viewAds = adsHandle.get()) == null)) {
            view = viewAds.getAdsView();
        } else {
            view = null;
        }
        if (view != null) {
            ViewUtils.show(this.container);
            // Earlier children are not removed, so two loads with no clear between them leave both
            // views in the container.
            this.container.addView(view);
        }
    }

    @Override
    public void onAdShown(UniAds uniAds) {
        if (this.clearOnShow) {
            clearViews();
        }
    }

    @Override
    public void onDestroy() {
        clearViews();
    }
}
