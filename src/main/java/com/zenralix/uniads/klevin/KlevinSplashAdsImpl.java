/*
 * Wraps a Klevin splash ad as a splash-type ad that can be shown either as a view or as a
 * fragment. The constructor starts the SDK load, and the load callbacks report the outcome once to
 * the waterfall handler, tagged with sequence. Before the ad is shown, updateFromRequest must
 * choose between view and fragment mode. The ad is then shown into container on its first window
 * attach, or by KlevinSplashResumeObserver on the fragment's first resume; both paths share the
 * resumed flag, so the ad is shown at most once. Later show, click, skip and close callbacks are
 * forwarded to the session.
 */
package com.zenralix.uniads.klevin;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;

import com.zenralix.uniads.UniAds;
import com.tencent.klevin.ads.ad.SplashAd;

import com.zenralix.uniads.internal.UniAdsErrorCode;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.FragmentAds;
import ads.ViewAds;
import ads.base.AdUtils;
import ads.base.AdViewFactory;
import ads.base.AdsManager;
import ads.core.request.AdsParams;
import ads.klevin.KlevinAd;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class KlevinSplashAdsImpl extends KlevinAd implements ViewAds, FragmentAds, SplashAd.SplashAdLoadListener, SplashAd.SplashAdListener {
    public LinearLayout container;
    /**
     * Set by updateFromRequest; it decides whether getAdsFragment or getAdsView returns the ad.
     */
    public boolean requireFragment;
    public Fragment fragment;
    /**
     * Shared with KlevinSplashResumeObserver and set by whichever show path runs first.
     */
    public boolean resumed;
    public View.OnAttachStateChangeListener attachListener;
    public LifecycleObserver lifecycleObserver;
    public final int sequence;
    /**
     * Cleared after the first load result, so the handler hears at most one outcome.
     */
    public WaterfallAdsLoader.LoaderHandler handler;
    public SplashAd splashAd;

    /**
     * Starts loading the splash of posId; the outcome goes to handler once. The ad is shown on the
     * container's first attach (view) or the fragment's first resume.
     */
    public KlevinSplashAdsImpl(AdsManager manager, UUID uuid, AdsConfig2 config, AdParams adParams, int sequence, WaterfallAdsLoader.LoaderHandler handler, long posId) {
        super(manager.application, uuid, config, adParams);
        this.sequence = sequence;
        this.handler = handler;
        container = new LinearLayout(manager.application);
        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        KlevinSplashResumeObserver observer = new KlevinSplashResumeObserver();
        observer.ads = this;
        lifecycleObserver = observer;
        // View-mode show trigger, registered only by updateFromRequest when no fragment is
        // required.
        attachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!resumed) {
                    resumed = true;
                    splashAd.show(container);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        };
        SplashAd.load(posId, this);
    }

    @Override
    public void onAdLoaded(SplashAd ad) {
        // Stored before the handler is told, because both show paths call splashAd.show.
        splashAd = ad;
        ad.setListener(this);
        if (handler != null) {
            handler.postLoaded(sequence, this);
            handler = null;
        }
    }

    @Override
    public void onAdLoadError(int code, String message) {
        if (handler != null) {
            Map<String, Object> details = new HashMap<>();
            details.put("code", code);
            details.put("message", message);
            // Sends message what 2, with sequence as arg1, INTERNAL_ERROR's value (-1) as arg2,
            // and the SDK's code and message in a map.
            handler.obtainMessage(2, sequence, UniAdsErrorCode.INTERNAL_ERROR.value, details).sendToTarget();
            handler = null;
        }
    }

    @Override
    public void onAdShow() {
        session.notifyShown();
    }

    @Override
    public void onAdClick() {
        session.notifyClicked(null);
    }

    @Override
    public void onAdSkip() {
        // Skipping and closing both end the session as dismissed.
        session.notifyDismissed();
    }

    @Override
    public void onAdClosed() {
        session.notifyDismissed();
    }

    @Override
    public void onAdError(int code, String message) {
        // Display errors are only reported as an event; the session is not notified.
        AdUtils.EventBuilder event = createEvent("ad_show_error");
        event.put("code", code);
        event.put("message", message);
        event.report();
    }

    @Override
    public UniAds.AdsType getAdsType() {
        return UniAds.AdsType.SPLASH;
    }

    @Override
    public Fragment getAdsFragment() {
        if (requireFragment) {
            // Built once around container and observed, so that its resume can show the ad.
            if (fragment == null) {
                fragment = AdViewFactory.createFragment(container);
                fragment.getLifecycle().addObserver(lifecycleObserver);
            }
            return fragment;
        }
        return null;
    }

    @Override
    public View getAdsView() {
        return requireFragment ? null : container;
    }

    @Override
    public void updateFromRequest(@NonNull AdsParams<? extends UniAds> properties) {
        requireFragment = properties.isFragment();
        if (!requireFragment) {
            container.addOnAttachStateChangeListener(attachListener);
        }
    }

    @Override
    public void release() {
        // Unregisters the attach listener and the lifecycle observer, so later attach or resume
        // events no longer reach this object.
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
