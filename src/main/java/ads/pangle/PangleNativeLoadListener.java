/*
 * Receives the Pangle native ad load result for one waterfall request and reports it to the loader
 * handler under requestId. Failures and empty results are sent as message 2 with a mapped error
 * code and extras built by ErrorMapper. A usable first ad is wrapped in a NativeInsertAd. Unless
 * the interstitial policy is present and disabled, the load is only posted after Glide has
 * preloaded that ad's first image. Only the first ad in the list is used.
 */
package ads.pangle;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.zenralix.uniads.internal.UniAdsErrorCode;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.ExtInterstitialExpressParams;
import ads.proto.messages.SingleFlagMessage;

import app.common.util.errors.ErrorMapper;

import java.util.List;

/**
 * Represents a PangleNativeLoadListener object that implements the "TTAdNative.NativeAdListener" interface.
 */
public class PangleNativeLoadListener implements TTAdNative.NativeAdListener {
	final public TtAdsProvider adSlot;
	final public WaterfallAdsLoader.LoaderHandler loaderCallback;
	final public int requestId;
	final public AdsParams adInfo;
	final public AdParams adConfig;
	final public ExtInterstitialExpressParams extras;
	/**
	 * Request start time, handed to the NativeInsertAd as its start value.
	 */
	final public long timestamp;


	public PangleNativeLoadListener(
			final TtAdsProvider adSlot,
			final WaterfallAdsLoader.LoaderHandler loaderCallback,
			final int requestId,
			final AdsParams adInfo,
			final AdParams adConfig,
			final long timestamp,
			final ExtInterstitialExpressParams extras
	) {
		this.adSlot = adSlot;
		this.loaderCallback = loaderCallback;
		this.requestId = requestId;
		this.adInfo = adInfo;
		this.adConfig = adConfig;
		this.timestamp = timestamp;
		this.extras = extras;
	}


	/**
	 * This method is called when an error occurs while loading Native Ad.
	 * Note: the UniAdsErrorCode is converted from the TT error code.
	 *
	 * @param code Error code.
	 * @param msg Error message detailing the error.
	 */
	@Override
	public void onError(int code, String msg) {
		Log.e("UniAds", "onError code:" + code + " msg:" + msg);
		// The SDK code is converted with ErrorMapper; image failures raised later in this class
		// also arrive here, with code -1.
		loaderCallback.obtainMessage(2, requestId, ErrorMapper.toErrorCode(code).value, ErrorMapper.buildErrorExtras(code, msg)).sendToTarget();
	}


	/**
	 * This method is called when native ads are loaded. The first ad is reported as loaded,
	 * after its image has been fetched unless the policy is disabled.
	 *
	 * @param ads List of loaded TTNativeAd objects.
	 */
	@SuppressLint("CheckResult")
	@Override
	public void onNativeAdLoad(List<TTNativeAd> ads) {
		Log.d("UniAds", "onNativeAdLoad ads.size:" + ads.size());
		// Only the first entry is checked, so a null first ad counts as no fill even if later
		// entries exist.
		if (ads.isEmpty() || ads.get(0) == null) {
			loaderCallback.obtainMessage(2, requestId, UniAdsErrorCode.NOFILL.value, ErrorMapper.buildErrorExtras(0, "TTAdSDK returns null in onAdLoad callback")).sendToTarget();

			return;
		}

		// This local adInfo shadows the request field, which is why the NativeInsertAd reads uuid
		// and page through this.adInfo.
		final TTNativeAd adInfo = ads.get(0);
		final NativeInsertAd adResultInfo = new NativeInsertAd(adSlot.adsManager, this.adInfo.getUuid(), this.adInfo.getPage(), adConfig, timestamp, adInfo);

		final SingleFlagMessage policy = extras.policy;
		// A null policy falls through to image preloading; only an explicit disabled flag posts
		// the ad without its image.
		if (policy != null && !policy.enabled) {
			loaderCallback.postLoaded(requestId, adResultInfo);

			return;
		}
		if (adInfo != null) {
		    if (adInfo.getImageList() != null && adInfo.getImageList().size() > 0) {
                // Only the first image is considered; an invalid first image is not replaced by a
                // later valid one.
                if (adInfo.getImageList().get(0).isValid()) {
                    final TTImage image = adInfo.getImageList().get(0);
					Glide.with(adSlot.adsManager.application).load(image.getImageUrl()).listener(new RequestListener<Drawable>() {
						@Override
						@SuppressLint("CheckResult")
						public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
							onError(-1, "image onLoadFailed:" + (e != null ? e.getMessage() : null));

							// Returning true tells Glide the failure is handled, so no target is
							// notified.
							return true;
						}

						@Override
						public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            loaderCallback.postLoaded(requestId, adResultInfo);

							return true;
						}
					}).preload();
			        // Returning here means the invalid-image error below is sent only when no
			        // preload was started.
			        return;
                }
            }
        }

        // Reached when the first ad has no images or its first image is invalid.
        onError(-1, "ad image is not valid");
	}
}
