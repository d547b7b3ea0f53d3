package com.zenralix.uniads.sigmob;

import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.sigmob.windad.splash.WindSplashAD;
import com.sigmob.windad.splash.WindSplashAdRequest;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.internal.UniAdsErrorCode;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.AdsLifecycleListener;
import ads.FragmentAds;
import ads.ViewAds;
import ads.base.AdBase;
import ads.base.AdViewFactory;
import ads.base.AdsListenerHolder;
import ads.base.AdsManager;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Sigmob splash ad, as a plain view or as a fragment. Loading starts in the constructor and its
 * outcome goes to the loader once. The ad is shown at most once: on the first attach of the
 * container, or on the first resume of the fragment.
 */
public class SigmobSplashAdsImpl extends AdBase implements ViewAds, FragmentAds, WindSplashAD.Listener {
    public final long createTime = System.currentTimeMillis();
    public final long expireDuration;
    public final int sequence;
    public final AdsListenerHolder listenerHolder = new AdsListenerHolder(this);
    public final LinearLayout container;
    public final WindSplashAD splashAd;
    public WaterfallAdsLoader.LoaderHandler handler;
    public long loadedTime;
    public long expireTime;
    public boolean fragmentMode;
    public boolean shown;
    public Fragment fragment;

    public final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            show();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };

    public final LifecycleObserver lifecycleObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            show();
        }
    };

    public SigmobSplashAdsImpl(AdsManager manager, UUID uuid, AdsConfig2 config, AdParams adParams, int sequence, WaterfallAdsLoader.LoaderHandler handler) {
        super(manager.application, uuid, config, adParams);
        this.sequence = sequence;
        this.handler = handler;
        this.expireDuration = manager.getTimeoutMillis(UniAds.AdsProvider.SIGMOB, UniAds.AdsType.SPLASH);
        this.container = new LinearLayout(manager.application);
        this.container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.splashAd = new WindSplashAD(new WindSplashAdRequest(adParams.placement.placementId, null, null), this);
        splashAd.loadAd();
    }

    @Override
    public UniAds.AdsType getAdsType() {
        return UniAds.AdsType.SPLASH;
    }

    @Override
    public UniAds.AdsProvider getAdsProvider() {
        return UniAds.AdsProvider.SIGMOB;
    }

    @Override
    public long getLoadStartTime() {
        return createTime;
    }

    @Override
    public long getLoadEndTime() {
        return loadedTime;
    }

    @Override
    public long getExpireTime() {
        return expireTime;
    }

    @Override
    public void setLifecycleListener(AdsLifecycleListener listener) {
        if (!recycled) {
            listenerHolder.listener = listener;
        }
    }

    @Override
    public View getAdsView() {
        return fragmentMode ? null : container;
    }

    @Override
    public Fragment getAdsFragment() {
        if (!fragmentMode) {
            return null;
        }
        if (fragment == null) {
            fragment = AdViewFactory.createFragment(container);
            fragment.getLifecycle().addObserver(lifecycleObserver);
        }
        return fragment;
    }

    @Override
    public void updateFromRequest(AdsParams<? extends UniAds> params) {
        fragmentMode = params.isFragment();
        if (!fragmentMode) {
            container.addOnAttachStateChangeListener(attachListener);
        }
    }

    @Override
    public void release() {
        listenerHolder.listener = null;
        splashAd.destroy();
        container.removeOnAttachStateChangeListener(attachListener);
        if (fragment != null) {
            fragment.getLifecycle().removeObserver(lifecycleObserver);
        }
    }

    public void show() {
        if (!shown) {
            shown = true;
            splashAd.show(container);
        }
    }

    @Override
    public void onSplashAdLoaded(String placementId) {
        if (handler != null) {
            loadedTime = System.currentTimeMillis();
            expireTime = SystemClock.elapsedRealtime() + expireDuration;
            handler.postLoaded(sequence, this);
            handler = null;
        }
    }

    @Override
    public void onSplashAdLoadFailed(int code, String message, String placementId) {
        if (handler != null) {
            Map<String, Object> details = new HashMap<>();
            details.put("code", code);
            details.put("message", message);
            handler.obtainMessage(2, sequence, UniAdsErrorCode.INTERNAL_ERROR.value, details).sendToTarget();
            handler = null;
            recycle();
        }
    }

    @Override
    public void onSplashAdShown(String placementId) {
        listenerHolder.notifyShown();
    }

    @Override
    public void onSplashAdClicked(String placementId) {
        listenerHolder.notifyClicked(null);
    }

    @Override
    public void onSplashAdClosed(String placementId) {
        listenerHolder.notifyDismissed();
    }
}
