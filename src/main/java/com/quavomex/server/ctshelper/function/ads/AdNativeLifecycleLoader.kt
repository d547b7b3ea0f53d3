/*
 * Loads one native view ad for a policy-configured slot and ties its cleanup to a lifecycle.
 * startLoad checks the slot settings, builds and sizes the loader, attaches a dislike-dialog
 * provider, registers callbacks and then starts the load. Results go to resultDelegate. loadedAd
 * keeps the latest delivered ad, which is recycled when replaced, dismissed or on destroy.
 */
package com.quavomex.server.ctshelper.function.ads

import androidx.fragment.app.FragmentActivity

import com.zenralix.matrix.SystemInfo
import com.zenralix.policy.PolicyManager
import com.zenralix.uniads.UniAdsExtensions

import app.common.ads.ext.setOnClickListener as onAdClick
import app.common.ads.ext.setOnDismissListener as onAdDismiss
import app.common.ads.ext.setOnCloseListener as onLoadFailure
import app.common.ads.ext.setOnAdLoadedListener as onLoadSuccess
import app.common.ads.ext.getOrCreateAds as wrap
import ads.AdsSdk
import ads.AdsHandle
import ads.ViewAds

import app.ui.base.LifecycleAware
import app.ads.presenter.AdsCallback
import app.ads.presenter.BasicAdWrapper
import app.util3.DisplayUtils

import java.lang.ref.WeakReference

class AdNativeLifecycleLoader(
    private val preferenceKey: String?,
    activity: FragmentActivity,
    private val resultDelegate: AdsCallback,
    private val sizeProvider: (()->Int?)?
) : LifecycleAware {

    /**
     * Held weakly so a pending loader does not by itself keep the activity alive.
     */
    private val activityRef = WeakReference(activity)

    /**
     * The ad most recently delivered and accepted by the success callback.
     */
    private var loadedAd: AdsHandle<ViewAds>? = null

    fun startLoad() {
        val activity = activityRef.get() ?: return
        val pref = PolicyManager.get().getPreference(preferenceKey)
        // Load only when the slot is enabled and its interval has expired
        val enabled = try {
            val enable = pref.getBoolean("key_enable", false)
            val interval = pref.getTimeInterval("key_interval")
            enable && (interval == null || interval.isIntervalExpired())
        } catch (e: Exception) {
            // Any exception while reading the slot settings counts as disabled, so a bad
            // preference skips the load instead of throwing.
            false
        }
        if (!enabled) return

        // A null wrapper ends the call with nothing loaded and no callback to resultDelegate.
        val ctrl = AdsSdk.sdkContext.createLoader<ViewAds>(preferenceKey).wrap() ?: return
        val basicAd = ctrl as BasicAdWrapper
        if(!basicAd.isValid) basicAd.basic.show(activityRef.get())
        // Width is the provider's value when it returns non-null, else the screen width minus
        // 32dp; for example 1080px at density 3 gives 1080 - 96 = 984.
        val finalSize = sizeProvider?.invoke()
            ?: (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 32))
        basicAd.basic.setSize(finalSize, -1)

        basicAd.basic.setOption("dislike_dialog", object : UniAdsExtensions.ActivityProvider {
            override fun onPageTitle(s: String?) {
                // The page title passed here is forwarded to the delegate as an error message.
                resultDelegate.onAdError(s)
            }

            override fun getActivity(): FragmentActivity? {
                return activityRef.get()
            }
        })

        ctrl.onLoadSuccess {
            // The previous ad is recycled first; if the SystemInfo.isActivityAlive check fails, the new ad is
            // destroyed, not stored and never reported.
            loadedAd?.get()?.recycle()
            // activity is the strong local captured by this lambda, so it stays reachable until
            // the load completes.
            if(!SystemInfo.isActivityAlive(activity)) {
                it?.destroy()
                return@onLoadSuccess
            }
            loadedAd = it
            resultDelegate.onAdLoaded(it)
        }
        // Failures and clicks are swallowed; resultDelegate hears nothing about them.
        ctrl.onLoadFailure { }
        ctrl.onAdClick { }
        ctrl.onAdDismiss {
            // loadedAd still points at the recycled ad after this.
            loadedAd?.get()?.recycle()
            resultDelegate.onAdDismissed(it)
        }
        basicAd.basic.load()
    }

    override fun onLifecycleDestroy() {
        super.onLifecycleDestroy()
        // The delegate is told first, then the stored ad is recycled.
        resultDelegate.onDestroy()
        loadedAd?.get()?.recycle()
    }

}
