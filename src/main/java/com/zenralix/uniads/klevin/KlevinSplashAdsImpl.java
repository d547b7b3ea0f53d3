package com.zenralix.uniads.klevin;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;

import com.zenralix.uniads.UniAds;
import com.tencent.klevin.ads.ad.SplashAd;

import ads.sdk.core.AdsFragmentProvider;
import ads.sdk.core.AdsViewProvider;
import ads.sdk.core.common.ViewFragment;
import ads.sdk.core.klevin.KlevinAdsBase;
import ads.sdk.core.properties.AdsProperties;

public class KlevinSplashAdsImpl extends KlevinAdsBase implements AdsViewProvider, AdsFragmentProvider, SplashAd.SplashAdLoadListener, SplashAd.SplashAdListener {
    public LinearLayout container;
    public boolean requireFragment;
    public ViewFragment fragment;
    public boolean resumed;
    public View.OnAttachStateChangeListener attachListener;
    public LifecycleObserver lifecycleObserver;

    @Override
    public UniAds.AdsType getAdsType() {
        return UniAds.AdsType.SPLASH;
    }

    /**
     * The wrapping fragment is built once and reused. Its lifecycle observer is attached at
     * creation so that release can detach it. This returns null unless a fragment was requested.
     */
    @Override
    public Fragment getAdsFragment() {
        if (requireFragment) {
            if (fragment == null) {
                fragment = ViewFragment.newInstance(container);
                fragment.getLifecycle().addObserver(lifecycleObserver);
            }
            return fragment;
        }
        return null;
    }

    @Override
    public View getAdsView() {
        // Only one of the view or the fragment is exposed, chosen by requireFragment from
        // applyProperties.
        return requireFragment ? null : container;
    }

    @Override
    public void updateFromRequest(@NonNull AdsProperties<? extends UniAds> properties) {
        requireFragment = properties.isFragmentRequested();
        // The attach listener is only needed when the container is shown as a plain view.
        if (!requireFragment) {
            container.addOnAttachStateChangeListener(attachListener);
        }
    }

    /**
     * Detaches the listener and observer and drops the container and fragment. Both checks make a
     * second call a no-op.
     */
    @Override
    public void release() {
        if (container != null) {
            container.removeOnAttachStateChangeListener(attachListener);
            container = null;
        }
        if (fragment != null) {
            fragment.getLifecycle().removeObserver(lifecycleObserver);
            fragment = null;
        }
    }
}
