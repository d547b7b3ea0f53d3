package ads.pangle;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAdsExtensions;

import ads.ActivityAds;
import ads.base.AdUtils;
import ads.base.AdsManager;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;

import java.util.UUID;

import org.json.JSONObject;

/**
 * This is the implementation of a Pangle full screen video ad. An instance of this class represents an ad unit which is a full screen video ad from Pangle SDK.
 * It implements the ActivityAds interface which is necessary for displaying ads in the application activities.
 * The methods of this class are to bind the listeners to the ad unit, detach the listeners from the ad unit and to show the ad.

 */
public class PangleFullScreenVideoAd extends TtAdBase implements ActivityAds {
	final public TTFullScreenVideoAd fullScreenAd;
	/**
	 * Taken from the skip_video extension in bindListeners and may be null. Skips are still
	 * reported in that case.
	 */
	public UniAdsExtensions.Callback skipVideoListener;

	public PangleFullScreenVideoAd(
			final AdsManager adsManager, final UUID originalId,
			final AdsConfig2 config, final AdParams adParams, final long start,
			final TTFullScreenVideoAd fullScreenAd, final UniAds.AdsType tag
	) {
		super(adsManager, originalId, config, adParams, start, tag);

		this.fullScreenAd = fullScreenAd;

		// Creative details are read from the SDK object's internal fields by name. Here the root
		// is field b, and the landing page sits under y, then f.
		final AdUtils.FieldWrapper data = AdUtils.wrap(fullScreenAd).findField("b");
		creative = data.findField("n").asString();
		campaign = data.findField("m").asString();
		callToAction = data.findField("o").asString();
		deepLink = data.findField("e").asString();
		landingPage = data.findField("y").findField("f").asString();

		// Parse failures are ignored and leave the app fields unset. Keys that are missing give
		// empty strings.
		try {
			final JSONObject json = new JSONObject(data.findField("ap").asString());

			this.appName = json.optString("app_name");
			appVersion = json.optString("app_version");
			developer = json.optString("developer_name");
			packageName = json.optString("package_name");
		} catch (Throwable ex) {}
	}

	/**
	 * This method extends the addition of TT Attributes which includes the TT Interaction Type and TT Video Ad Type.
	 * These TT attributes are added to an event builder object. This method overrides the existing
	 * addTtAttributes method.

	 */
	@Override
	public AdUtils.EventBuilder fillEventParams(final AdUtils.EventBuilder rb) {
		super.fillEventParams(rb);

		rb.put("tt_interaction_type", interactionName(fullScreenAd.getInteractionType()));
		rb.put("tt_video_ad_type", templateName(fullScreenAd.getFullVideoAdType()));

		return rb;
	}

	/**
	 * This method binds listeners to the full screen video ad to display and track events.
	 * The skip video listener is taken from the "skip_video" extension of the AdsParams.
	 * The full screen ad's interaction listener is set to the videoInteractionListener.
	 * If the full screen ad's interaction type is DOWNLOAD, a new DownloadEventListener is set to the full screen ad.

	 */
	@Override
	public void updateFromRequest(final AdsParams<? extends UniAds> targetUniAd) {
		skipVideoListener = (UniAdsExtensions.Callback) targetUniAd.values.get("skip_video");

		fullScreenAd.setFullScreenVideoAdInteractionListener(videoInteractionListener);
		// A download listener is attached only for download-type ads, with a new instance on each
		// bind, so its once-only download_active guard starts fresh.
		if (fullScreenAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
			fullScreenAd.setDownloadListener(new DownloadEventListener(this));
		}
	}

	/**
	 * Detaches the listener that was applied to a fullscreen video ad.
	 */
	@Override
	public void release() {
		super.release();
		// Clears the SDK listener so later callbacks no longer reach this ad.
		fullScreenAd.setFullScreenVideoAdInteractionListener(null);
	}

	/**
	 * This method is used to display a Full Screen Video Ad. It begins the ad display process which then
	 * prompts to the callback implemented in the videoInteractionListener.
	 * @param targetContext the activity to show the ad in.
	 */
	@Override
	public void show(final Activity targetContext) {
		// Results arrive later through videoInteractionListener, not from this call.
		fullScreenAd.showFullScreenVideoAd(targetContext);
	}

	final public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener videoInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
		/**
		 * This method is triggered when a video is skipped.
		 * It sends a notification to trigger the onSkipped function on skipVideoListener and generates an event report for "tt_skip_video".
		 */
		@Override
		public void onSkippedVideo() {
			if (skipVideoListener != null) {
				skipVideoListener.onVideoSkipped();
			}
			// The skip event is reported whether or not a skip listener was supplied.
			createEvent("tt_skip_video").report();
		}

		/**
		 * Trigger an on click action for a video ad.
		 */
		@Override
		public void onAdVideoBarClick() {
			listenerHolder.notifyClicked(null);
		}

		/**
		 * Callback function for when the ad is completed
		 * In this case, the action is empty.
		 */
		@Override
		public void onVideoComplete() {}

		/**
		 * This is the callback method for the interface FullScreenAdInteractionListener.
		 * It is invoked when a fullscreen ad is closed.
		 * The method instructs to notify dismiss and recycle the current object.
		 */
		@Override
		public void onAdClose() {
			listenerHolder.notifyDismissed();
			// The dismiss notification goes out before recycle() runs.
			recycle();
		}

		/**
		 * This function handles the full screen ad display event.
		 * It notifies that the full screen ad is shown.
		 */
		@Override
		public void onAdShow() {
			listenerHolder.notifyShown();
		}
	};
}
