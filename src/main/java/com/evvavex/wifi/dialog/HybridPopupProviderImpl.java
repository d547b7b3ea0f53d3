/*
 * Chooses the next hybrid popup class, weather or news, and preloads that popup's data before it
 * is shown. A bit mask stored under key_hybrid_popup_mask in the "page_default" preference decides
 * supportedPopups: bit 1 adds weather and bit 2 adds news. refreshConfig rebuilds that list at
 * construction and whenever the preference listener sees the mask change. preloadHybridPopup
 * rotates through the list by showCount and stores its pick in nextPopup, which createHybridPopup
 * returns whatever its arguments are.
 */
package com.evvavex.wifi.dialog;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvavex.wifi.dialog.news.NewsDataApiManager;
import com.evvavex.wifi.dialog.news.NewsPopup;
import com.evvavex.wifi.dialog.weather.WeatherApiHelper;
import com.evvavex.wifi.dialog.weather.WeatherPopup;
import com.zenralix.policy.PolicyManager;
import com.zenralix.uniads.UniAds;

import app.popup.HybridPopup;
import app.popup.HybridPopupFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class HybridPopupProviderImpl implements HybridPopupFactory, SharedPreferences.OnSharedPreferenceChangeListener {
    public static final Companion Companion = new Companion(null);
    public static final int POPUP_NEWS = 2;
    public static final int POPUP_NEXT = 4;
    public static final int POPUP_WEATHER = 1;
    private static final int PRELOAD_HYBRID_INTERVAL_TIME = 3000;
    private final Context context;
    /**
     * Wall-clock time of the last preload that went through, used to throttle preloads to one per
     * 3000 ms.
     */
    private long mPreCallPreloadHybridTime;
    /**
     * Class handed out by createHybridPopup; null until a preload picks one, and reset when the
     * mask no longer allows it.
     */
    private Class<? extends HybridPopup> nextPopup;
    private int popupType;
    /**
     * Incremented each time preloadHybridPopup picks a popup, and used as the rotation counter.
     */
    private int showCount;
    private List<Class<? extends HybridPopup>> supportedPopups;

    @Override // app.popup.HybridPopupFactory
    public Class<? extends HybridPopup> createHybridPopup(UniAds.AdsType type, UniAds.AdsProvider provider, String pageName) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(pageName, "pageName");
        return this.nextPopup;
    }

    public final Context getContext() {
        return this.context;
    }

    public final Class<? extends HybridPopup> getNextPopup() {
        return this.nextPopup;
    }

    public final int getPopupType() {
        return this.popupType;
    }

    public final int getShowCount() {
        return this.showCount;
    }

    public final List<Class<? extends HybridPopup>> getSupportedPopups() {
        return this.supportedPopups;
    }

    public HybridPopupProviderImpl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.supportedPopups = new ArrayList<>();
        refreshConfig();
        // The listener is registered after the first refresh, so popupType already holds the
        // current mask when callbacks begin.
        PolicyManager.get().getPreference("page_default").registerOnSharedPreferenceChangeListener(this);
    }

    public final void setNextPopup(Class<? extends HybridPopup> cls) {
        this.nextPopup = cls;
    }

    public final void setPopupType(int popupType) {
        this.popupType = popupType;
    }

    public final void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public final void setSupportedPopups(List<Class<? extends HybridPopup>> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.supportedPopups = list;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Runs for a change to any key in the preference; the list is rebuilt only when the stored
        // mask differs from popupType.
        if (PolicyManager.get().getPreference("page_default").getInt("key_hybrid_popup_mask", 0) != this.popupType) {
            refreshConfig();
        }
    }

    public final void refreshConfig() {
        this.popupType = PolicyManager.get().getPreference("page_default").getInt("key_hybrid_popup_mask", 0);
        // Weather is added before news, so mask 3 gives the list [WeatherPopup, NewsPopup].
        this.supportedPopups.clear();
        if ((this.popupType & POPUP_WEATHER) != 0) {
            this.supportedPopups.add(WeatherPopup.class);
        }
        if ((this.popupType & POPUP_NEWS) != 0) {
            this.supportedPopups.add(NewsPopup.class);
        }
        // Clear the pick when the mask is 0 or no longer allows it, then preload a new pick if any
        // popup is supported.
        if (this.popupType == 0 || !this.supportedPopups.contains(this.nextPopup)) {
            this.nextPopup = null;
        }
        if (this.nextPopup == null && (!this.supportedPopups.isEmpty())) {
            preloadHybridPopup();
        }
    }

    @Override // app.popup.HybridPopupFactory
    public void preloadHybridPopup() {
        if (this.supportedPopups.isEmpty()) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        // A call within 3000 ms of the last accepted one, before or after it by the clock, is
        // ignored.
        if (Math.abs(currentTime - this.mPreCallPreloadHybridTime) < 3000) {
            return;
        }
        this.mPreCallPreloadHybridTime = System.currentTimeMillis();
        // Round robin: with two supported popups and showCount 5, index 1 picks NewsPopup and
        // showCount then becomes 6.
        int index = this.showCount % this.supportedPopups.size();
        Class<? extends HybridPopup> cls = this.supportedPopups.get(index);
        this.nextPopup = cls;
        if (Intrinsics.areEqual(cls, WeatherPopup.class)) {
            WeatherApiHelper.INSTANCE.preloadWeatherData();
        } else if (Intrinsics.areEqual(cls, NewsPopup.class)) {
            // first page, ten items
            NewsDataApiManager.INSTANCE.preloadNewsData();
        }
        this.showCount++;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
