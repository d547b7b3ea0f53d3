/*
 * Loads and shows a policy-gated fragment ad for one named ads page each time its owner resumes.
 * It holds the activity, container, fragment manager, listener and both callbacks only through
 * weak references, so the loader does not keep them alive. loadAd checks the state bits and the
 * page's policy, marks a load as in progress, then hands the SDK loader the activity, an optional
 * scrollable-view listener and a FragmentAdPresenter built on this object. When the policy forbids
 * showing or no loader exists, finishLoading clears the in-progress bit and runs the finish
 * callback.
 */
package com.quavomex.server.ctshelper.function.ads;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.zenralix.policy.PolicyManager;
import com.zenralix.policy.PolicyPreferences;
import com.zenralix.uniads.UniAdsExtensions;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.AdsController;
import ads.AdsSdk;
import ads.FragmentAds;

import app.ads.presenter.FragmentAdPresenter;
import app.ui.base.LifecycleAware;
import app.util3.DisplayUtils;
import app.util3.IntHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.lang.ref.WeakReference;

public final class PerFragmentFoundFlowAdLoader implements LifecycleAware {
    public final WeakReference<FragmentActivity> activityRef;
    public final String adsPageName;
    public final WeakReference<Function0<Unit>> cancelCallbackRef;
    public final WeakReference<ViewGroup> containerRef;
    public final WeakReference<Function0<Unit>> finishCallbackRef;
    public final WeakReference<FragmentManager> fragmentManagerRef;
    public final WeakReference<UniAdsExtensions.ScrollableViewListener> listenerRef;
    public IntHolder loadState;

    public PerFragmentFoundFlowAdLoader(FragmentActivity fragmentActivity, ViewGroup containerLayout, String adsPageName, FragmentManager fragmentManager, UniAdsExtensions.ScrollableViewListener listener, Function0<Unit> finishCallback, Function0<Unit> cancelCallback, int defaultsMask) {
        this.adsPageName = adsPageName;
        this.activityRef = new WeakReference<>(fragmentActivity);
        this.containerRef = new WeakReference<>(containerLayout);
        this.fragmentManagerRef = new WeakReference<>(fragmentActivity.getSupportFragmentManager());
        this.listenerRef = new WeakReference<>(listener);
        this.finishCallbackRef = new WeakReference<>(finishCallback);
        this.cancelCallbackRef = new WeakReference<>(cancelCallback);
        this.loadState = new IntHolder(0, 1);
    }

    public final void finishLoading() {
        // Clears only bit 2, the in-progress mark, so a later loadAd can run again, while bit 1 is
        // left as it is; for example, a value of 3 becomes 1.
        this.loadState.value &= ~2;
        Function0<Unit> function0 = this.finishCallbackRef.get();
        if (function0 != null) {
            function0.invoke();
        }
    }

    public final void loadAd() {
        // Nothing to do while state bit 1 or 2 is set
        if (!((this.loadState.value & 3) > 0)) {
            String str = this.adsPageName;
            FragmentActivity fragmentActivity = this.activityRef.get();
            // An invalid or already collected activity skips the whole attempt without calling
            // finishLoading, so loadState and the finish callback are left untouched.
            if (DisplayUtils.isActivityValid(fragmentActivity)) {
                PolicyPreferences preference = PolicyManager.get().getPreference(str);
                boolean enabled;
                try {
                    boolean policyEnabled = preference.getBoolean("key_enable", false);
                    PolicyPreferences.TimeInterval timeInterval = preference.getTimeInterval("key_interval");
                    // Showing is allowed only when key_enable is true and the key_interval entry
                    // is either absent or already expired, so a missing interval never blocks the
                    // ad.
                    if (policyEnabled && (timeInterval == null || timeInterval.isIntervalExpired())) {
                        enabled = true;
                    } else {
                        enabled = false;
                    }
                } catch (Exception e) {
                    // Any failure while reading the policy counts as disabled, which leads to
                    // finishLoading below.
                    enabled = false;
                }
                if (enabled) {
                    // Bit 2 is set before the SDK is asked, so another resume during the load
                    // stops at the state check; it stays set until finishLoading clears it.
                    this.loadState.value |= 2;
                    AdsController<FragmentAds> controller = AdsSdk.sdkContext.getFragmentAdsLoader(str);
                    if (controller != null) {
                        Activity activity = this.activityRef.get();
                        ((WaterfallAdsLoader) controller).show(activity);
                        UniAdsExtensions.ScrollableViewListener scrollableViewListener = this.listenerRef.get();
                        // The scrollable-view option is passed only while the listener is still
                        // reachable; otherwise the loader runs without it.
                        if (scrollableViewListener != null) {
                            ((WaterfallAdsLoader) controller).setOption("scrollable_view_listener", scrollableViewListener);
                        }
                        ((WaterfallAdsLoader) controller).setCallback(new FragmentAdPresenter(this));
                        ((WaterfallAdsLoader) controller).setTimeout(-1L);
                    } else {
                        // No loader exists for this page name, so the bit 2 just set is cleared
                        // again and completion is reported.
                        finishLoading();
                    }
                } else {
                    finishLoading();
                }
            }
        }
    }

    @Override // app.ui.base.LifecycleAware
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void onLifecycleAny() {
        LifecycleAware.super.onLifecycleAny();
    }

    @Override // app.ui.base.LifecycleAware
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onLifecycleCreate() {
        LifecycleAware.super.onLifecycleCreate();
    }

    @Override // app.ui.base.LifecycleAware
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onLifecycleDestroy() {
        LifecycleAware.super.onLifecycleDestroy();
    }

    @Override // app.ui.base.LifecycleAware
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onLifecyclePause() {
        LifecycleAware.super.onLifecyclePause();
    }

    @Override // app.ui.base.LifecycleAware
    public void onLifecycleResume() {
        LifecycleAware.super.onLifecycleResume();
        // Every resume retries the load, and the state check in loadAd keeps attempts from
        // overlapping.
        loadAd();
    }

    @Override // app.ui.base.LifecycleAware
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onLifecycleStart() {
        LifecycleAware.super.onLifecycleStart();
    }

    @Override // app.ui.base.LifecycleAware
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onLifecycleStop() {
        LifecycleAware.super.onLifecycleStop();
    }
}
