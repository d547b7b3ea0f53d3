package ads.pangle;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAdsExtensions;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.FragmentAds;
import ads.ViewAds;
import ads.base.AdUtils;
import ads.base.AdViewFactory;
import ads.base.AdsManager;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;
import ads.proto.messages.BannerParams;

import app.common.util.errors.ErrorMapper;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Represents a Pangle express ad which is rendered into a view or a fragment.
 * It extends TtAdBase and implements two interfaces View Ads and FragmentAds
 */
public class PangleBannerExpressAd extends TtAdBase implements ViewAds, FragmentAds {
	final public TTNativeExpressAd expressAd;
	final public int requestId;
	final public long loadStartTime;
	/**
	 * Non-null until the first render result arrives. Both render callbacks clear it, so the
	 * loader receives exactly one result.
	 */
	public WaterfallAdsLoader.LoaderHandler loaderCallback;
	/**
	 * Elapsed-realtime stamp of the render result. It stays 0 until then, which keeps
	 * render_time_msec out of events.
	 */
	public long renderedAt;
	/** View of the Ad that has been rendered in the express mode. */
	public View expressView;
	/**
	 * Set from isFragment() in bindListeners. It decides whether the ad is handed out as a
	 * fragment or as a plain view.
	 */
	public boolean displayed;

	public Fragment fragment;


	/**
	 * Constructor for PangleBannerExpressAd class.
	 * @param adsManager AdsManager that manages this ad slot.
	 * @param originalId The original ID.
	 * @param config The configuration for the ad slot.
	 * @param adParams Ad parameters.
	 * @param start The start time of the ad slot.
	 * @param tag The tag of the ads type.
	 * @param expressAd TTNativeExpressAd object that the class is wrapping.
	 * @param requestId ID of the ad request.
	 * @param loaderCallback Callback for the loader.
	 */
	public PangleBannerExpressAd(
			final AdsManager adsManager, final UUID originalId,
			final AdsConfig2 config, final AdParams adParams, final long start,
			final UniAds.AdsType tag, final TTNativeExpressAd expressAd,
			final int requestId, final WaterfallAdsLoader.LoaderHandler loaderCallback
	) {
		super(adsManager, originalId, config, adParams, start, tag);

		this.expressAd = expressAd;
		this.requestId = requestId;
		this.loaderCallback = loaderCallback;
		// The slide interval applies to banner express only. A missing BannerParams falls back to
		// defaults, and zero or a negative value leaves the SDK setting unchanged.
		if (tag == UniAds.AdsType.BANNER_EXPRESS) {
			BannerParams bannerParams = adParams.getBannerParams();
			if (bannerParams == null) {
				bannerParams = new BannerParams();

				Log.e("UniAds", "BannerExpressParams is null, using default");
			}
			final int slideInterval = bannerParams.slideConfig.interval;
			if (slideInterval > 0) {
				expressAd.setSlideIntervalTime(slideInterval);
			}
		}

		// Creative details are read from the SDK object's internal fields by name, starting at
		// field c.
		final AdUtils.FieldWrapper data = AdUtils.wrap(expressAd).findField("c");
		creative = data.findField("n").asString();
		campaign = data.findField("m").asString();
		callToAction = data.findField("o").asString();
		deepLink = data.findField("e").asString();

		final ArrayList<Object> pinfo = data.findField("i").cast(ArrayList.class);
		// Only the first entry of field i supplies the landing page. A null or empty list leaves
		// landingPage unset.
		if (pinfo != null && pinfo.size() > 0) {
			landingPage = AdUtils.wrap(pinfo.get(0)).findField("a").asString();
		}

		// Any failure parsing the app JSON is ignored and leaves the app fields as they were. Keys
		// that are missing give empty strings through optString.
		try {
			final JSONObject json = new JSONObject(data.findField("ap").asString());

			this.appName = json.optString("app_name");
			appVersion = json.optString("app_version");
			developer = json.optString("developer_name");
			packageName = json.optString("package_name");
		} catch (Throwable ex) {}

		// The interaction listener is set before render() so the render result reaches
		// interactionListener.
		this.expressAd.setExpressInteractionListener(interactionListener);
		if (this.expressAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
			this.expressAd.setDownloadListener(new DownloadEventListener(this));
		}

		// Taken right before render(). render_time_msec is measured from this point.
		loadStartTime = SystemClock.elapsedRealtime();
		this.expressAd.render();
	}

	@Override
	public Fragment getAdsFragment() {
		// The fragment is built once, on first request, and only when bindListeners marked the ad
		// as fragment-based.
		if (displayed) {
			if (fragment == null) {
				fragment = AdViewFactory.createFragment(expressView);
			}
			return fragment;
		}

		return null;
	}

	@Override
	public View getAdsView() {
		// Fragment-based ads hand out no plain view.
		if (displayed) {
			return null;
		}

		return expressView;
	}

	/**
	 * This method extends the TT attributes range.
	 * It adds a TT render time attribute when known, a TT interaction type, and a TT image mode to the request event.
	 * @return A EventBuilder object with the added TT attributes.
	 */
	@Override
	public AdUtils.EventBuilder fillEventParams(final AdUtils.EventBuilder rb) {
		super.fillEventParams(rb);

		// Left out while renderedAt is still 0, that is, before any render result. Example: start
		// at 1000 and render at 1250 give 250.
		if (renderedAt >= loadStartTime) {
			rb.put("render_time_msec", renderedAt - loadStartTime);
		}

		rb.put("tt_interaction_type", interactionName(expressAd.getInteractionType()));
		rb.put("tt_image_mode", templateName(expressAd.getImageMode()));

		return rb;
	}

	/**
	 * Binds the dislike dialog and video listeners from the given UniAds parameters
	 * and records whether the ad is shown as a fragment.

	 * @param targetUniAd The UniAds parameters to bind the listeners from.
	 */
	@Override
	public void updateFromRequest(final AdsParams<? extends UniAds> targetUniAd) {
		// The dislike callback is set only when the dislike_dialog extension yields an activity. A
		// selected reason goes to onPageTitle and to a tt_dislike event.
		final UniAdsExtensions.ActivityProvider ap = (UniAdsExtensions.ActivityProvider) targetUniAd.values.get("dislike_dialog");
		if (ap != null) {
			final Activity activity = ap.getActivity();

			if (activity != null) {
				expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
					@Override
					public void onShow() {}
					@Override
					public void onCancel() {}

					@Override
					public void onSelected(int pos, String reason, boolean enforce) {
						ap.onPageTitle(reason);

						createEvent("tt_dislike")
								.put("dislike_reason", reason)
								.report();
					}
				});
			}
		}

		// Each SDK video callback is forwarded unchanged to the caller's listener.
		final UniAdsExtensions.VideoAdListener videoListener = (UniAdsExtensions.VideoAdListener) targetUniAd.values.get("tt_express_video_listener");
		if (videoListener != null) {
			expressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
				@Override
				public void onVideoAdStartPlay() {
					videoListener.onVideoAdStartPlay();
				}

				@Override
				public void onVideoAdPaused() {
					videoListener.onVideoAdPaused();
				}

				@Override
				public void onVideoAdContinuePlay() {
					videoListener.onVideoAdContinuePlay();
				}

				@Override
				public void onProgressUpdate(long currentPosition, long duration) {
					videoListener.onProgressUpdate(currentPosition, duration);
				}

				@Override
				public void onVideoLoad() {
					videoListener.onVideoLoad();
				}

				@Override
				public void onVideoError(int code, int extra) {
					videoListener.onVideoError(code, extra);
				}

				@Override
				public void onVideoAdComplete() {
					videoListener.onVideoAdComplete();
				}

				@Override
				public void onClickRetry() {
					videoListener.onClickRetry();
				}
			});
		}


		// Decides whether getAdsFragment or getAdsView returns the ad.
		displayed = targetUniAd.isFragment();
	}

	/**
	 * Detach the currently attached listener to the ad element.
	 * The method overrides detachListener method.
	 * This method also destroys the express ad.
	 */
	@Override
	public void release() {
		super.release();

		// The SDK ad is destroyed after the base detach has run.
		expressAd.destroy();
	}


	/**
	 * Listener implementing TTNativeExpressAd.AdInteractionListener.
	 * It handles click, dismiss, show and render result events for
	 * a Pangle express ad.

	 */
	final public TTNativeExpressAd.AdInteractionListener interactionListener = new TTNativeExpressAd.AdInteractionListener() {
		@Override
		public void onAdClicked(View view, int type) {
			listenerHolder.notifyClicked(null);
		}

		@Override
		public void onAdDismiss() {
			listenerHolder.notifyDismissed();
		}

		@Override
		public void onAdShow(View view, int type) {
			listenerHolder.notifyShown();
		}

		@Override
		public void onRenderFail(View failView, String reason, int code) {
			if (loaderCallback != null) {
				renderedAt = SystemClock.elapsedRealtime();
				// Clearing loaderCallback turns later render callbacks into no-ops. A failed
				// render also recycles this ad.
				loaderCallback.obtainMessage(2, requestId, ErrorMapper.toErrorCode(code).value, ErrorMapper.buildErrorExtras(code, reason)).sendToTarget();
				loaderCallback = null;

				recycle();
			}
		}

		@Override
		public void onRenderSuccess(View adView, float width, float height) {
			if (loaderCallback != null) {
				// expressView is stored before postLoaded so the loader receives an ad that
				// already has its view.
				expressView = adView;
				renderedAt = SystemClock.elapsedRealtime();
				loaderCallback.postLoaded(requestId, PangleBannerExpressAd.this);
				loaderCallback = null;
			}
		}
	};
}
