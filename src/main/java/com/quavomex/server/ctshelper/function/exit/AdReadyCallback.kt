/*
 * Shows the ready ad on the held activity when both the handle and its ad are present.
 */
package com.quavomex.server.ctshelper.function.exit

import android.app.Activity
import ads.ActivityAds
import ads.AdsHandle

class AdReadyCallback(private val activity: Activity) : (AdsHandle<ActivityAds>?) -> Unit {
    override fun invoke(adsHandle: AdsHandle<ActivityAds>?) {
        // Skip showing once the activity is finishing or destroyed.
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        adsHandle?.get()?.show(activity)
    }
}
