package com.global.ads.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.zenralix.uniads.UniAds;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ads.AdsController;
import ads.AdsHandle;
import ads.AdsLoadCallback;
import ads.AdsSdk;
import app.ads.view.LockScreenTimeFragment;
import app.popup.CarouselSpecFactory;
import app.runtime.ContextHolder;
import events.EventTracker;

/**
 * The lock-screen ads: the page shown beside the ads (the app puts in its own factory), the
 * carousel's saved page, the content ads of the carousel's slots and the reports of the ads shown
 * there.
 */
public final class GlobalAdsControllerImpl {

    public static final GlobalAdsControllerImpl INSTANCE = new GlobalAdsControllerImpl();

    /**
     * Without the app's factory the lock screen shows the plain clock page.
     */
    public CarouselSpecFactory fragmentSpecFactory = new CarouselSpecFactory() {
        @Override
        public FragmentSpec createSpec(boolean dragLeft, boolean dragRight, int currentPage) {
            FragmentSpec spec = new FragmentSpec();
            spec.fragmentClass = LockScreenTimeFragment.class;
            spec.pageKey = LockScreenTimeFragment.FRAGMENT_TAG;
            spec.arguments = new Bundle();
            return spec;
        }
    };

    public final SharedPreferences contentPreferences;

    /**
     * Content ads loaded for a slot, kept until its carousel page shows them.
     */
    public final Map<String, UniAds> contents = new HashMap<>();

    /**
     * Slots whose content ad is loading: a slot loads once at a time, so no loaded ad is replaced
     * by another.
     */
    public final Set<String> loading = new HashSet<>();

    private GlobalAdsControllerImpl() {
        contentPreferences = ContextHolder.getContext().getSharedPreferences("global_ads_content", Context.MODE_PRIVATE);
    }

    /**
     * The carousel has one page: the lock-screen page with its ad tab.
     */
    public int getPageCount() {
        return 1;
    }

    /**
     * Whether the slot's content ad is ready; when it is not, its load starts (a slot the ads
     * configuration doesn't name stays empty).
     */
    public ContentResult requestContent(final String key) {
        ContentResult result = new ContentResult();
        result.key = key;
        synchronized (contents) {
            result.available = contents.containsKey(key);
            if (result.available || !loading.add(key)) {
                return result;
            }
        }
        if (AdsSdk.sdkContext != null) {
            AdsController<UniAds> loader = AdsSdk.sdkContext.createLoader(key);
            if (loader != null) {
                loader.setCallback(new AdsLoadCallback<UniAds>() {
                    @Override
                    public void onLoaded(AdsHandle<UniAds> adsHandle) {
                        UniAds ads = adsHandle.get();
                        synchronized (contents) {
                            loading.remove(key);
                            if (ads != null) {
                                contents.put(key, ads);
                            }
                        }
                    }

                    @Override
                    public void release() {
                        synchronized (contents) {
                            loading.remove(key);
                        }
                    }
                });
                loader.load();
                return result;
            }
        }
        synchronized (contents) {
            loading.remove(key);
        }
        return result;
    }

    /**
     * Hands the slot's loaded content ad to the page that shows it, or null.
     */
    public UniAds takeContent(String key) {
        synchronized (contents) {
            return contents.remove(key);
        }
    }

    public void reportAdsShown(UniAds ads) {
        EventTracker.onEvent("event_screensaver_ads_show");
    }

    public void reportAdsClicked(UniAds ads) {
        EventTracker.onEvent("event_screensaver_ads_click");
    }

    public static final class ContentResult {
        public String key;
        public boolean available;
    }
}
