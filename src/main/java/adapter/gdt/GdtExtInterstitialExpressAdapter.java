/*
 * Loads one native unified ad from the GDT SDK and shows it as an interstitial inside a
 * full-screen translucent dialog. The constructor configures the loader and starts the load.
 * nativeAdListener keeps the first returned item in adData and posts preloadRunnable, which either
 * waits for the video to cache or runs timeoutRunnable straight away to report the load.
 * show(Activity) inflates the layout into an ExtInterstitialViews holder, binds the ad according
 * to its pattern type and attaches the event listener; ImageSizeFitter and VideoMediaListener both
 * work on that holder. Tapping the close button reports the dismissal, closes the dialog and
 * recycles the adapter. show reads adData, so it must follow a successful load.
 */
package adapter.gdt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenralix.uniads.R;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.loader.WaterfallAdsLoader;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.VideoPreloadListener;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;

import ads.ActivityAds;
import ads.base.AdUtils;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;
import ads.proto.messages.ExtInterstitialExpressParams;
import common.config.GdtConfigs;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Keeps the one loaded ad item in adData and the dialog views in dialogViews, which stays set once
 * show has run.
 */
public class GdtExtInterstitialExpressAdapter extends BaseGdtAds implements ActivityAds {

    public final NativeUnifiedAD nativeAd;
    /**
     * Null until onADLoaded stores the first list item; release destroys it if set.
     */
    public NativeUnifiedADData adData;
    /**
     * Set in the constructor from the mapped auto-play policy and read again in onADExposed to
     * decide whether to start the video.
     */
    public int videoPlayPolicy;
    /**
     * Null until the first show; once set, it blocks any further show.
     */
    public ExtInterstitialViews dialogViews;
    /**
     * Never null after the constructor: a missing value is replaced by a default object.
     */
    public ExtInterstitialExpressParams params;

    @SuppressWarnings("WeakerAccess")
    public GdtExtInterstitialExpressAdapter(Context context, UUID uuid, AdsConfig2 adsConfig,
                                            AdParams adParams, int requestIndex, WaterfallAdsLoader.LoaderHandler loaderHandler,
                                            long requestLoadTime, boolean vibrateEnabled) {
        super(context, uuid, adsConfig, adParams, requestIndex, loaderHandler, requestLoadTime, vibrateEnabled);
        params = adParams.getExtInterstitialExpressParams();
        // Falls back to a freshly built default and logs it, so every later params.nativeParams
        // read in this class works from a non-null object.
        if (params == null) {
            params = new ExtInterstitialExpressParams();
            Log.e("UniAds", "ExtInterstitialExpressParams is null, using default");
        }
        // nativeAdListener is a field initializer, so it has already been assigned when the
        // constructor body passes it here.
        nativeAd = new NativeUnifiedAD(context, adParams.placement.placementId, nativeAdListener);
        nativeAd.setBrowserType(GdtConfigs.toBrowserType(params.nativeParams.browserType));
        nativeAd.setDownAPPConfirmPolicy(GdtConfigs.toDownloadConfirmPolicy(params.nativeParams.downloadConfirmPolicy));
        int videoDuration = params.nativeParams.videoSettings.minVideoDuration;
        // A duration of zero or less counts as unset and is skipped. A set maximum is clamped to
        // 5..60: 90 becomes 60, 3 becomes 5.
        if (videoDuration > 0) nativeAd.setMinVideoDuration(videoDuration);
        videoDuration = params.nativeParams.videoSettings.maxVideoDuration;
        if (videoDuration > 0) nativeAd.setMaxVideoDuration(Math.max(5, Math.min(60, videoDuration)));
        // The assignment stores the policy in the field at the same moment it is handed to the
        // loader.
        nativeAd.setVideoPlayPolicy(videoPlayPolicy = GdtConfigs.toVideoPlayPolicy(getContext(), params.nativeParams.videoSettings.autoPlayPolicy));
        nativeAd.setVideoADContainerRender(1);
        // The result arrives later on nativeAdListener: onADLoaded on success, onNoAD on failure.
        nativeAd.loadData(1);
    }

    @Override
    public UniAds.AdsType getAdsType() {
        return UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS;
    }

    @Override
    public void updateFromRequest(AdsParams<? extends UniAds> adsParams) {

    }

    @Override
    public AdUtils.EventBuilder fillEventParams(AdUtils.EventBuilder event) {
        event.put("gdt_ad_pattern", styleName(adData.getAdPatternType()));
        String ecpmLevel = adData.getECPMLevel();
        if (!TextUtils.isEmpty(ecpmLevel)) event.put("gdt_ecpm_level", ecpmLevel);
        event.put("width", adData.getPictureWidth());
        event.put("height", adData.getPictureHeight());
        super.fillEventParams(event);
        return event;
    }

    @Override
    public void release() {
        // Guards a release that happens before any ad arrived.
        if (adData != null) adData.destroy();
    }

    @Override
    public void show(Activity activity) {
        // Only the first call shows anything; later calls return here because dialogViews stays
        // set.
        if (dialogViews != null) return;
        View adView = LayoutInflater.from(context)
                .inflate(R.layout.gdt_ext_interstitial_adapter, null, false);
        dialogViews = new ExtInterstitialViews(adView);
        NativeUnifiedADData ad = adData;
        // The dialog is shown before binding, so the views already sit in a window when the SDK
        // binds to them.
        dialogViews.show(activity, ad);
        // For a video ad the media view plays and the poster stays visible until
        // VideoMediaListener.onVideoStart hides it. No clickable views are passed.
        if (ad.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            dialogViews.mediaView.setVisibility(View.VISIBLE);
            dialogViews.posterView.setVisibility(View.VISIBLE);
            List<View> clickableViews = new ArrayList<>(), customViews = new ArrayList<>();
            ad.bindAdToView(context, dialogViews.adContainer, null, clickableViews, customViews);
            dialogViews.bindNativeEvents(ad);
            // Built from the same videoSettings that configured the loader in the constructor.
            VideoOption videoOption = GdtConfigs.toVideoOption(params.nativeParams.videoSettings);
            ad.bindMediaView(dialogViews.mediaView, videoOption, new VideoMediaListener(dialogViews));
        } else if (ad.getAdPatternType() == AdPatternType.NATIVE_3IMAGE) {
            dialogViews.mediaView.setVisibility(View.INVISIBLE);
            dialogViews.posterView.setVisibility(View.VISIBLE);
            // Only the first image of a three-image ad is used. The preload fills Glide's disk
            // cache, and skipMemoryCache keeps it out of memory.
            Glide.with(context).load(ad.getImgList().get(0)).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).preload();
            List<View> clickableViews = new ArrayList<>(), customViews = new ArrayList<>();
            // The poster is the only clickable view handed to the SDK for image ads.
            clickableViews.add(dialogViews.posterView);
            ad.bindAdToView(context, dialogViews.adContainer, null, clickableViews, customViews);
            dialogViews.bindNativeEvents(ad);
        } else {
            dialogViews.mediaView.setVisibility(View.INVISIBLE);
            dialogViews.posterView.setVisibility(View.VISIBLE);
            Glide.with(context).load(ad.getImgUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).preload();
            List<View> clickableViews = new ArrayList<>(), customViews = new ArrayList<>();
            clickableViews.add(dialogViews.posterView);
            ad.bindAdToView(context, dialogViews.adContainer, null, clickableViews, customViews);
            dialogViews.bindNativeEvents(ad);
        }
        // The holder is its own click listener, so its onClick handles closing.
        dialogViews.closeButton.setOnClickListener(dialogViews);
        // non-video ads show their image in the poster view
        if (adData.getAdPatternType() != AdPatternType.NATIVE_VIDEO) {
            if (adData.getAdPatternType() == AdPatternType.NATIVE_3IMAGE) {
                // Loads the same first-image URL that was preloaded above, this time into the
                // poster.
                Glide.with(context).load(adData.getImgList().get(0)).into(dialogViews.posterView);
            } else {
                Glide.with(context).load(adData.getImgUrl()).into(dialogViews.posterView);
            }
        }
    }

    /**
     * Posted by onADLoaded. For a video ad with waitVideoCached set, the load is reported only
     * after the SDK caches the video, by posting timeoutRunnable, or turned into an error by
     * reportError if caching fails. In every other case timeoutRunnable runs inline.
     */
    public final Runnable preloadRunnable = new Runnable() {
        @Override
        public void run() {
            if (adData.getAdPatternType() == AdPatternType.NATIVE_VIDEO && params.nativeParams.loadPolicy.waitVideoCached) {
                adData.preloadVideo(new VideoPreloadListener() {
                    @Override
                    public void onVideoCached() {
                        listenerBridge.post(timeoutRunnable);
                    }

                    @Override
                    public void onVideoCacheFailed(int errorCode, String msg) {
                        reportError(new AdError(errorCode, msg));
                    }
                });
            } else timeoutRunnable.run();
        }
    };

    /**
     * The one place this adapter reports a successful load.
     */
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Passes a point on the elapsed-realtime clock that lies 2,700,000 ms past now, where
            // the other GDT adapters pass 0.
            notifyLoaded(SystemClock.elapsedRealtime() + 2700000L);
        }
    };

    /**
     * Receives the result of nativeAd.loadData.
     */
    public final NativeADUnifiedListener nativeAdListener = new NativeADUnifiedListener() {
        @Override
        public void onADLoaded(List<NativeUnifiedADData> list) {
            // An empty result counts as a load failure, reported with a null error.
            if (list.isEmpty()) {
                reportError(null); return;
            }
            // Only the first item is kept; any others are ignored.
            adData = list.get(0);
            adData.setVideoMute(params.nativeParams.videoSettings.autoPlayMuted);
            // Walks a chain of named fields inside the ad object and casts what it reaches to
            // JSONObject; when that result is null, no response is applied.
            JSONObject jsonObject = AdUtils.wrap(adData)
                    .findField("a").findField("T").findField("a").findField("a").findField("s").findField("I")
                    .cast(JSONObject.class);
            if (jsonObject != null) applyResponse(jsonObject);
            // useDownloadConfirm comes from the base class and decides whether the shared
            // download-confirm handler is attached.
            if (useDownloadConfirm) adData.setDownloadConfirmListener(DownloadConfirmHandler.instance);
            // Posted through listenerBridge instead of being run inline, so preloading and the
            // load report take that route.
            listenerBridge.post(preloadRunnable);
        }

        @Override
        public void onNoAD(AdError adError) {
            reportError(adError);
        }
    };

    /**
     * Holds the views of the inflated layout and the dialog for a single show, and acts as the
     * click listener on the close button.
     */
    public class ExtInterstitialViews implements View.OnClickListener {
        // the owning adapter, for listeners declared outside this class
        public final GdtExtInterstitialExpressAdapter adapter = GdtExtInterstitialExpressAdapter.this;
        public View rootView;
        public NativeAdContainer adContainer;
        public ImageView posterView, closeButton;
        public MediaView mediaView;
        public Dialog dialog;

        public ExtInterstitialViews(View rootView) {
            this.rootView = rootView;
            // The inflated root can itself be the ad container; otherwise the container is found
            // by id.
            if (rootView instanceof NativeAdContainer) adContainer = (NativeAdContainer) rootView;
            else adContainer = rootView.findViewById(R.id.gdt_ext_interstitial_container);
            mediaView = rootView.findViewById(R.id.gdt_ext_interstitial_media);
            posterView = rootView.findViewById(R.id.gdt_ext_interstitial_poster);
            closeButton = rootView.findViewById(R.id.gdt_ext_interstitial_close);
        }

        void show(Activity activity, NativeUnifiedADData ad) {
            // With touch-outside and back cancellation both turned off, the only dismiss call in
            // this code is the one in onClick.
            dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setTitle("GDTExtInterstitialExpressAds");
            dialog.show();

            // The window is adjusted after dialog.show(). Integer.MIN_VALUE is the ARGB value
            // 0x80000000, which is black at half opacity, and the layout fills the screen.
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Posted so the fitter runs after layout, once the container has a measured size.
            // ImageSizeFitter does nothing if the size is still zero.
            rootView.post(new ImageSizeFitter(this, ad));
        }

        /**
         * Connects the SDK's ad events to listenerBridge, and error events to an analytics event.
         */
        public final void bindNativeEvents(NativeUnifiedADData ad) {
            ad.setNativeAdEventListener(new NativeADEventListener() {
                @Override
                public void onADError(AdError adError) {
                    // A null error is ignored. Otherwise the error is logged and reported as a
                    // "gdt_native_ads_error" event carrying its code and message.
                    if (adError != null) {
                        Log.e("UniAds", new StringBuilder("NativeUnifiedADData.onADError: ")
                                .append(adError.getErrorCode()).append(" ").append(adError.getErrorMsg()).toString());
                        AdUtils.EventBuilder event = createEvent("gdt_native_ads_error");
                        event.put("code", adError.getErrorCode());
                        event.put("message", adError.getErrorMsg());
                        event.report();
                    }
                }

                @Override
                public void onADExposed() {
                    // Exposure is what counts as the ad being shown.
                    listenerBridge.notifyShown();
                    // With the AUTO play policy, the video is started here on exposure.
                    if (videoPlayPolicy == VideoOption.VideoPlayPolicy.AUTO
                            && adData.getAdPatternType() == AdPatternType.NATIVE_VIDEO)
                        adData.startVideo();
                }

                @Override
                public void onADStatusChanged() {}

                @Override
                public void onADClicked() {
                    listenerBridge.notifyClicked(null);
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Order matters: listeners hear of the dismissal first, then the dialog closes, then
            // the adapter is recycled.
            listenerBridge.notifyDismissed();
            if (dialog != null) dialog.dismiss();
            recycle();
        }
    }
}
