package app.common.ads.ext

import ads.AdsController
import ads.AdsHandle
import app.ads.presenter.BasicAdWrapper
import com.zenralix.uniads.UniAds

/**
 * The loader wrapped in a [BasicAdWrapper] (itself when it already is one), so its load, close and
 * dismiss events reach the hooks set below; null when there is no loader.
 */
fun <T : UniAds> AdsController<T>?.getOrCreateAds(): BasicAdWrapper<T>? {
    if (this == null) return null
    return this as? BasicAdWrapper<T> ?: BasicAdWrapper(this, true, null)
}

fun <T : UniAds> BasicAdWrapper<T>.setOnAdLoadedListener(listener: (AdsHandle<T>?) -> Unit) {
    onAdLoaded = listener
}

fun <T : UniAds> BasicAdWrapper<T>.setOnCloseListener(listener: () -> Unit) {
    onClose = listener
}

fun <T : UniAds> BasicAdWrapper<T>.setOnDismissListener(listener: (UniAds?) -> Unit) {
    onDismiss = listener
}

fun <T : UniAds> BasicAdWrapper<T>.setOnClickListener(listener: (UniAds?) -> Unit) {
    onClick = listener
}

fun <T : UniAds> BasicAdWrapper<T>.setOnShowListener(listener: (UniAds?) -> Unit) {
    onShow = listener
}
