package ads.pangle;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.ActivityAds;
import ads.base.AdsManager;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;

import java.util.UUID;

/**
 * This is the implementation of the Pangle interaction express ad used in the advertising system.
 * It extends the PangleBannerExpressAd and implements the ActivityAds interface.
 */
public class PangleActivityExpressAd extends PangleBannerExpressAd implements ActivityAds {
	/**
	 * Null when built with the first constructor; getContext then falls back to the base context.
	 */
	public final Activity activity;

	public PangleActivityExpressAd(
			final AdsManager adsManager, final UUID originalId,
			final AdsConfig2 config, final AdParams adParams, final long start,
			final UniAds.AdsType tag, final TTNativeExpressAd expressAd,
			final int requestId, final WaterfallAdsLoader.LoaderHandler loaderCallback
	) {
		// render() starts inside the base constructor, before activity is assigned. Any getContext
		// call made during that time sees the base context.
		super(adsManager, originalId, config, adParams, start, tag, expressAd, requestId, loaderCallback);

		this.activity = null;
	}

	/**
	 * This constructor is used to create a new PangleActivityExpressAd object.
	 * @param activity The activity that the Pangle activity express is associated with.
	 * @param adsManager The AdsManager interface that will manage the Pangle activity express.
	 * @param originalId The original unique identifier of the PangleActivityExpressAd.
	 * @param config The AdsConfig2 object containing the initial configuration of the PangleActivityExpressAd.
	 * @param adParams The AdParams object containing the ad parameters of the PangleActivityExpressAd.
	 * @param start The start time of the ad slot.
	 * @param tag Tag of the PangleActivityExpressAd.
	 * @param expressAd The TTNativeExpressAd object associated with the PangleActivityExpressAd.
	 * @param requestId The request ID of the PangleActivityExpressAd.
	 * @param loaderCallback The callback of the WaterfallAdsLoader that receives the load result.
	 */
	public PangleActivityExpressAd(
			final Activity activity,
			final AdsManager adsManager,
			final UUID originalId,
			final AdsConfig2 config,
			final AdParams adParams,
			final long start,
			final UniAds.AdsType tag,
			final TTNativeExpressAd expressAd,
			final int requestId, final WaterfallAdsLoader.LoaderHandler loaderCallback
	) {
		super(adsManager, originalId, config, adParams, start, tag, expressAd, requestId, loaderCallback);

		// Assigned only after the base constructor has already started rendering.
		this.activity = activity;
	}

	/**
	 * Returns the associated activity if set, otherwise the base context.
	 */
	@Override
	public Context getContext() {
		return activity != null
				? activity
				: super.getContext();
	}

	/**
	 * Display an interactive express ad.
	 */
	@Override
	public void show(Activity activity) {
		// Shows the ad through the activity passed in, not the stored one.
		expressAd.showInteractionExpressAd(activity);
	}

	/**
	 * This ad has no embeddable view.
	 * @return always null.
	 */
	@Override
	public View getAdsView() {
		// Returns null whether or not the ad is fragment-based.
		return null;
	}
}
