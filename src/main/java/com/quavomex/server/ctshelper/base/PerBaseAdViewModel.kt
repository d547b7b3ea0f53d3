/*
 * Gates and shows activity-scoped ads for a named placement, and calls the caller's finishCall on
 * every path that gives up early. Both public methods follow the same sequence. They reject a null
 * placement or an unusable activity, then check the placement's policy (enable flag and interval).
 * Next they get or create an ad handle from the SDK loader, size it to the screen width less 32
 * dp, and attach close, loaded and dismiss listeners that end in finishCall. The first method then
 * sets a timeout, and the second starts a load.
 */
package com.quavomex.server.ctshelper.base

import android.app.Activity
import app.common.ads.ext.getOrCreateAds
import app.common.ads.ext.setOnAdLoadedListener
import app.common.ads.ext.setOnCloseListener
import app.common.ads.ext.setOnDismissListener
import ads.ActivityAds
import ads.AdsSdk
import app.ads.presenter.BasicAdWrapper
import app.ui.base.BaseViewModel
import app.util3.DisplayUtils
import com.zenralix.matrix.SystemInfo
import com.zenralix.policy.PolicyManager
import com.zenralix.policy.PolicyPreferences.TimeInterval
import com.zenralix.uniads.UniAds
import java.lang.ref.WeakReference

open class PerBaseAdViewModel : BaseViewModel() {

    /**
     * 加载返回弹窗广告
     * @param source 广告位名称
     * @param timeout 广告超时时间
     * @param finishCall 广告结束回调
     * @param onBackCall 未使用
     */
    fun loadBackAdFromCache(
        source: String?, activity: Activity, finishCall: () -> Unit, onBackCall: (() -> Unit)? = null,
        timeout: Long = 0,
    ) {
        source ?: run {
            finishCall?.invoke()
            return
        }
        if (!DisplayUtils.isActivityValid(activity)) {
            finishCall?.invoke()
            return
        }
        // The gate counts as an error when the flag is off, when an interval exists and has not
        // yet expired, or when reading the preference throws. For example, enable true with no
        // interval gives false and the flow goes on, while enable true with an unexpired interval
        // gives true and stops here.
        val p = PolicyManager.get().getPreference(source)
        val error = try {
            val enable: Boolean = p.getBoolean("key_enable", false)
            val interval: TimeInterval? = p.getTimeInterval("key_interval")
            !enable || interval?.isIntervalExpired() == false
        } catch (e: Exception) {
            true
        }
        if (error) {
            finishCall?.invoke()
            return
        }
        // Listeners may fire after the screen is gone, so they reach the activity only through
        // this weak reference.
        val activityWeak = WeakReference(activity)
        val backHandle = AdsSdk.sdkContext.createLoader<ActivityAds>(source).getOrCreateAds()
        // A missing handle ends the flow here through finishCall, and the ?.run below then does
        // nothing.
        if (backHandle == null) {
            finishCall?.invoke()
        }
        backHandle?.run {
            (this as BasicAdWrapper<ActivityAds>).apply {
                if (!isValid()) {
                    basic.show(activityWeak.get())
                }
                // For example, on a 1080 px wide screen where 32 dp converts to 96 px, the ad gets
                // 984 px of width, and -1 is passed as the height.
                val width: Int = DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 32)
                basic.setSize(width, -1)
                setOnCloseListener {
                    finishCall?.invoke()
                }
                val showAd: (() -> Unit)? = null
                // The weak reference is read again when the load completes, and the ad is shown
                // only while that activity is still alive.
                setOnAdLoadedListener {
                    val currentActivity = activityWeak.get()
                    if (SystemInfo.isActivityAlive(currentActivity)) {
                        showAd?.invoke()
                        it?.get()?.show(currentActivity)
                    }
                }
                // The GDT extended interstitial express type is not recycled on dismiss, while
                // every other ad is recycled before finishCall runs.
                setOnDismissListener { ad ->
                    if (ad?.adsProvider == UniAds.AdsProvider.GDT && ad?.adsType == UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS) {
                        finishCall?.invoke()
                    } else {
                        ad?.recycle()
                        finishCall?.invoke()
                    }
                }
                basic.setTimeout(timeout)
            }
        }
    }

    /**
     * 加载并展示广告
     * @param source 广告位名称
     * @param finishCall 广告结束回调
     * @param showAd 广告展示前回调
     */
    fun loadStandaloneAd(
        source: String?, activity: Activity, finishCall: (() -> Unit)? = null, showAd: (() -> Unit)? = null,
    ) {
        if (source == null) {
            finishCall?.invoke()
            return
        }
        if (!DisplayUtils.isActivityValid(activity)) {
            finishCall?.invoke()
            return
        }

        // This is the same gate as in loadBackAdFromCache: a disabled flag, an unexpired interval
        // or a read failure ends the flow through finishCall.
        val p = PolicyManager.get().getPreference(source)
        val error = try {
            val enable: Boolean = p.getBoolean("key_enable", false)
            val interval: TimeInterval? = p.getTimeInterval("key_interval")
            !enable || interval?.isIntervalExpired() == false
        } catch (e: Exception) {
            true
        }
        if (error) {
            finishCall?.invoke()
            return
        }

        val activityWeak = WeakReference(activity)
        val backAdsHandle = AdsSdk.sdkContext.createLoader<ActivityAds>(source).getOrCreateAds()
        if (backAdsHandle == null) {
            finishCall?.invoke()
        }
        backAdsHandle?.run {
            (this as BasicAdWrapper<ActivityAds>).apply {
                if (!isValid()) {
                    basic.show(activityWeak.get())
                }
                val width: Int = DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 32)
                basic.setSize(width, -1)
                setOnCloseListener {
                    finishCall?.invoke()
                }
                setOnAdLoadedListener {
                    val currentActivity = activityWeak.get()
                    if (SystemInfo.isActivityAlive(currentActivity)) {
                        // showAd runs just before the ad is shown, and only when the activity is
                        // still alive.
                        showAd?.invoke()
                        it?.get()?.show(currentActivity)
                    }
                }
                setOnDismissListener { ad ->
                    ad?.recycle()
                    finishCall?.invoke()
                }
                // Unlike loadBackAdFromCache, this path starts a load explicitly instead of
                // setting a timeout.
                basic.load()
            }

        }
    }
}
