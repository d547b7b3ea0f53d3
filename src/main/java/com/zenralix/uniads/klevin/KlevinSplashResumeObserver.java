package com.zenralix.uniads.klevin;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class KlevinSplashResumeObserver implements LifecycleObserver {

    public KlevinSplashAdsImpl ads;

    /**
     * Only the first ON_RESUME changes anything: it shows the ad, and resumed stays true
     * afterwards. ads must be set before events arrive.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (!ads.resumed) {
            ads.resumed = true;
            ads.splashAd.show(ads.container);
        }
    }
}
