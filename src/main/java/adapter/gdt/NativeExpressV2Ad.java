/*
 * Loads one GDT native express ad through the NativeExpressAD2 API and hands out its view either
 * directly or as a fragment. The constructor turns the requested ADSize into a width and height,
 * builds VideoOption2 from VideoSettings and starts a one-ad load. loadListener keeps the first ad
 * data, attaches adEventListener and mediaListener, and renders it. A video ad that must wait for
 * its cache is skipped there and rendered by mediaListener on onVideoCache. Render success
 * announces the load, and exposure, click and close go to listenerBridge.
 */
package adapter.gdt;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.loader.WaterfallAdsLoader;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.AdError;

import ads.FragmentAds;
import ads.ViewAds;
import ads.base.AdUtils;
import ads.base.AdViewFactory;
import ads.base.AdsManager;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;
import ads.proto.messages.NativeExpressParams;
import ads.proto.messages.VideoSettings;
import ads.core.request.AdsParams;
import common.config.GdtConfigs;

import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class NativeExpressV2Ad
        extends BaseGdtAds
        implements ViewAds, FragmentAds {
    public NativeExpressParams params;
    public final NativeExpressAD2 nativeExpressAd;
    public Fragment fragment;
    /**
     * Null until onLoadSuccess; getAdsFragment, getAdsView, fillEventParams and both media
     * callbacks dereference it.
     */
    public NativeExpressADData2 adData;
    public boolean visible;
    public final AdEventListener adEventListener = new AdEventListener() {
        @Override
        public void onAdClosed() {
            listenerBridge.notifyDismissed();
        }

        @Override
        public void onClick() {
            listenerBridge.notifyClicked(null);
        }

        @Override
        public void onExposed() {
            listenerBridge.notifyShown();
        }

        @Override
        public void onRenderFail() {
            reportError(new AdError(5011, "NativeExpressADView render failed"));
            recycle();
        }

        @Override
        public void onRenderSuccess() {
            notifyLoaded(0L);
        }
    };

    /**
     * Whichever of onVideoCache and onVideoError fires first while waitVideoCached holds decides
     * the result. The flags then block the other, so a cached ad is never torn down by a later
     * error and a failed one is never rendered.
     */
    public final MediaEventListener mediaListener = new MediaEventListener() {
        public boolean cached = false;
        public boolean failed = false;

        @Override
        public void onVideoCache() {
            // The isVideoAd check stops non-video ads, which were already rendered on load, from
            // rendering a second time.
            if (adData.isVideoAd()) {
                if (params.options.loadPolicy.waitVideoCached && !failed) {
                    cached = true;
                    adData.render();
                }
            }
        }

        @Override
        public void onVideoStart() {
        }

        @Override
        public void onVideoPause() {
        }

        @Override
        public void onVideoComplete() {
        }

        @Override
        public void onVideoError() {
            // Errors after caching, or without waitVideoCached, are ignored because the ad was
            // either already rendered or never waited for the cache.
            if (adData.isVideoAd()) {
                if (params.options.loadPolicy.waitVideoCached && !cached) {
                    failed = true;
                    reportError(new AdError(5011, "NativeExpressADData2 VideoError"));
                    recycle();
                }
            }
        }

        @Override
        public void onVideoResume() {
        }
    };
    public final NativeExpressAD2.AdLoadListener loadListener = new NativeExpressAD2.AdLoadListener() {
        @Override
        public void onLoadSuccess(List<NativeExpressADData2> list) {
            if (list == null || list.isEmpty()) {
                reportError(null);
                recycle();
                return;
            }

            // Only the first entry is used, since one ad is requested.
            adData = list.get(0);
            // raw response JSON kept inside the SDK's ad data object
            JSONObject object = AdUtils.wrap(adData).findField("a").findField("e").findField("I").cast(JSONObject.class);
            // When the field path yields no JSONObject, no response fields are applied and this
            // listener fills in no fallback.
            if (object != null) {
                applyResponse(object);
            }

            if (useDownloadConfirm)
                adData.setDownloadConfirmListener(DownloadConfirmHandler.instance);

            // Both listeners are attached before render, so render results and video cache events
            // reach this adapter.
            adData.setAdEventListener(adEventListener);
            adData.setMediaListener(mediaListener);

            // video ads that wait for the cache are rendered from onVideoCache
            if (!adData.isVideoAd() || !params.options.loadPolicy.waitVideoCached) {
                adData.render();
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            reportError(adError);
            recycle();
        }
    };

    public NativeExpressV2Ad(AdsManager manager, UUID uuid, AdsConfig2 config, AdParams adParams, int instanceId, WaterfallAdsLoader.LoaderHandler handler, long timeout, ADSize adSize, boolean isFragment) {
        super(manager.application, uuid, config, adParams, instanceId, handler, timeout, isFragment);

        this.params = adParams.getNativeExpressParams();

        if (this.params == null) {
            this.params = new NativeExpressParams();
            Log.e("UniAds", "NativeExpressParams is null, using default");
        }

        final int width = adSize.getWidth();
        final int height = adSize.getHeight();

        // FULL_WIDTH is replaced by the screen width run through AdUtils.pxToDp, and AUTO_HEIGHT
        // by 0; any other width or height passes through unchanged.
        final int adWidth = width == ADSize.FULL_WIDTH ? AdUtils.pxToDp(getContext(), AdUtils.getScreenSize(getContext()).getWidth()) : width;
        final int adHeight = height == ADSize.AUTO_HEIGHT ? 0 : height;

        nativeExpressAd = new NativeExpressAD2(manager.application, adParams.placement.placementId, loadListener);
        nativeExpressAd.setAdSize(adWidth, adHeight);
        nativeExpressAd.setBrowserType(GdtConfigs.toBrowserType(this.params.options.browserType));
        nativeExpressAd.setDownAPPConfirmPolicy(GdtConfigs.toDownloadConfirmPolicy(this.params.options.downloadConfirmPolicy));

        final VideoSettings videoSettings = this.params.options.videoSettings;
        final VideoOption2.Builder builder = new VideoOption2.Builder();
        builder.setAutoPlayMuted(videoSettings.autoPlayMuted);
        // Values 0, 1 and 2 map to WIFI, ALWAYS and NEVER; any other value, such as 5, falls back
        // to ALWAYS.
        switch (videoSettings.autoPlayPolicy) {
            case 0:
                builder.setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.WIFI);
                break;
            case 1:
                builder.setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.ALWAYS);
                break;
            case 2:
                builder.setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.NEVER);
                break;
            default:
                builder.setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.ALWAYS);
                break;
        }
        builder.setDetailPageMuted(videoSettings.detailPageMuted);
        // Zero or negative durations leave the SDK default in place; a set maximum is clamped to
        // 5..60, so 3 becomes 5 and 90 becomes 60.
        if (videoSettings.minVideoDuration > 0)
            builder.setMinVideoDuration(videoSettings.minVideoDuration);
        if (videoSettings.maxVideoDuration > 0)
            builder.setMaxVideoDuration(Math.max(5, Math.min(60, videoSettings.maxVideoDuration)));

        nativeExpressAd.setVideoOption2(builder.build());
        // Requests a single ad; the results arrive on loadListener.
        nativeExpressAd.loadAd(1);
    }

    @Override
    public UniAds.AdsType getAdsType() {
        return UniAds.AdsType.NATIVE_EXPRESS;
    }

    @Override
    public Fragment getAdsFragment() {
        if (visible) {
            if (fragment == null) {
                // Built lazily on the first call and reused afterwards; this needs adData to be
                // loaded.
                fragment = AdViewFactory.createFragment(adData.getAdView());
            }

            return fragment;
        } else {
            return null;
        }
    }

    @Override
    public View getAdsView() {
        // Returns the ad view only outside fragment mode, the opposite case of getAdsFragment.
        return visible ? null : adData.getAdView();
    }

    @Override
    public AdUtils.EventBuilder fillEventParams(AdUtils.EventBuilder builder) {
        builder.put("gdt_video_ad", adData.isVideoAd());

        final String ecpmLevel = adData.getECPMLevel();
        // A null or empty level is left out of the event.
        if (!TextUtils.isEmpty(ecpmLevel))
            builder.put("gdt_ecpm_level", ecpmLevel);

        super.fillEventParams(builder);
        return builder;
    }

    @Override
    public void updateFromRequest(AdsParams<? extends UniAds> adsParams) {
        // Decides whether getAdsFragment or getAdsView hands out the ad.
        visible = adsParams.isFragment();
    }

    @Override
    public void release() {
        // destroy is skipped when no ad was ever loaded.
        if (adData != null) {
            adData.destroy();
        }
    }
}
