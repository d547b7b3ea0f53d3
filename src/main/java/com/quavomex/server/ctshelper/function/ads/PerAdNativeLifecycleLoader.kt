/*
 * Loads a native view ad for a policy key, but only when the policy enables it and its interval
 * has expired, and forwards the ad's events to an AdsCallback. startLoad sizes the ad, attaches a
 * dislike provider, registers the loaded, failed, shown and dismissed listeners, and then starts
 * the load. The loaded handle is kept in adRef, and the previous one is recycled when it is
 * replaced. The activity is held weakly, and the destroyed flag set by onLifecycleDestroy makes
 * any ad that loads later get destroyed instead of delivered. When reloadOnResume is set, each
 * shown ad triggers another startLoad.
 */
package com.quavomex.server.ctshelper.function.ads

import androidx.fragment.app.FragmentActivity
import app.ads.presenter.AdsCallback
import app.ui.base.LifecycleAware
import ads.AdsHandle
import ads.AdsSdk
import ads.ViewAds
import com.zenralix.matrix.SystemInfo
import com.zenralix.policy.PolicyManager
import com.zenralix.uniads.UniAdsExtensions
import app.common.ads.ext.getOrCreateAds as asWrapper
import app.common.ads.ext.setOnDismissListener as doOnDismiss
import app.common.ads.ext.setOnCloseListener as doOnFailed
import app.common.ads.ext.setOnAdLoadedListener as doOnLoaded
import app.common.ads.ext.setOnShowListener as doOnShow
import java.lang.ref.WeakReference

class PerAdNativeLifecycleLoader(
    private val policyKey: String?,
    activity: FragmentActivity,
    private val resultDelegate: AdsCallback,
    private val widthProvider: (() -> Int)?,
    private val reloadOnResume: Boolean,
) : LifecycleAware {
    /**
     * The activity is held weakly so the loader does not keep it alive; startLoad returns early
     * once it has been released.
     */
    private val activityRef = WeakReference(activity)
    private var adRef: AdsHandle<ViewAds>? = null
    /**
     * Set only by onLifecycleDestroy and read by the loaded and shown callbacks.
     */
    private var destroyed = false

    fun startLoad() {
        val activity = activityRef.get() ?: return
        val pref = PolicyManager.get().getPreference(policyKey)
        // Loading is allowed only when the policy enables it and its interval has expired
        val enabled = try {
            val enabled = pref.getBoolean("key_enable", false)
            val interval = pref.getTimeInterval("key_interval")
            enabled && (interval == null || interval.isIntervalExpired)
        } catch (e: Exception) {
            // Any exception while reading the policy preference counts as disabled, so nothing is
            // loaded.
            false
        }
        if (!enabled) return
        val ads = AdsSdk.sdkContext.createLoader<ViewAds>(policyKey)
        val nativeAds = ads.asWrapper() ?: return
        if (!nativeAds.isValid) {
            nativeAds.basic.show(activityRef.get())
        }
        // Without a width provider, the ad spans the screen width minus SystemInfo.dp2px(activity,
        // 32).
        val width = widthProvider?.invoke() ?: (activity.resources.displayMetrics.widthPixels - SystemInfo.dp2px(activity, 32))
        nativeAds.basic.setSize(width, -1)
        nativeAds.basic.setOption("dislike_dialog", DislikeCallback(activityRef, this))
        // On each load the previous ad is recycled before the new handle replaces it in adRef, so
        // only the latest handle is kept.
        nativeAds.doOnLoaded {
            if (!destroyed) {
                adRef?.get()?.recycle()
                adRef = it
                resultDelegate.onAdLoaded(it)
            } else {
                it?.destroy()
            }
        }
        // Load failures are not reported to resultDelegate.
        nativeAds.doOnFailed { }
        // With reloadOnResume, every shown ad starts the next load at once; this chain stops once
        // the activity is released or the loader is destroyed.
        nativeAds.doOnShow {
            resultDelegate.onAdShown(it)
            if (activityRef.get() != null && !destroyed && reloadOnResume) {
                startLoad()
            }
        }
        nativeAds.doOnDismiss {
            adRef?.get()?.recycle()
            resultDelegate.onAdDismissed(it)
        }
        nativeAds.basic.load()
    }

    /**
     * The loader is marked destroyed before the held ad is recycled, so a load still in flight is
     * destroyed in the loaded callback rather than handed to resultDelegate.
     */
    override fun onLifecycleDestroy() {
        super.onLifecycleDestroy()
        destroyed = true
        resultDelegate.onDestroy()
        adRef?.get()?.recycle()
    }

    /**
     * Gives the ad SDK the weakly held activity for its dislike dialog, and passes any page title
     * it reports to resultDelegate.onAdError.
     */
    private class DislikeCallback(
        private val reference: WeakReference<FragmentActivity>,
        private val enhanceNativeLoader: PerAdNativeLifecycleLoader,
    ) : UniAdsExtensions.ActivityProvider {
        override fun getActivity() = reference.get()
        override fun onPageTitle(pageTitle: String?) {
            enhanceNativeLoader.resultDelegate.onAdError(pageTitle)
        }
    }
}
