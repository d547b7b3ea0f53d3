/*
 * Loads one GDT native express ad and hands out its view either directly or wrapped in a fragment.
 * The constructor configures NativeExpressAD from NativeExpressParams and starts the load.
 * loadListener keeps the first returned view, extracts response data and renders it. For video ads
 * under waitVideoCached it preloads instead, and mediaListener renders once the video is cached.
 * Render success announces the load, and exposure, click and close events go to listenerBridge;
 * each failure path reports an error and recycles.
 */
package adapter.gdt;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.loader.WaterfallAdsLoader;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import ads.FragmentAds;
import ads.ViewAds;
import ads.base.AdUtils;
import ads.base.AdViewFactory;
import ads.base.AdsManager;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;
import ads.proto.messages.NativeExpressParams;
import ads.core.request.AdsParams;
import common.config.GdtConfigs;

import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class NativeExpressAd
        extends BaseGdtAds
        implements ViewAds, FragmentAds {
    /**
     * Never null after the constructor, because a missing value is replaced with defaults before
     * any listener can read it.
     */
    public NativeExpressParams params;
    public final NativeExpressAD nativeExpressAd;
    public Fragment fragment;
    public NativeExpressADView adView;
    /**
     * Holds the request's fragment flag and decides whether getAdsFragment or getAdsView hands out
     * adView.
     */
    public boolean visible;
    public final NativeExpressAD.NativeExpressADListener loadListener = new NativeExpressAD.NativeExpressADListener() {
        @Override
        public void onNoAD(AdError adError) {
            reportError(adError);
            recycle();
        }

        @Override
        public void onADLoaded(List<NativeExpressADView> list) {
            // Only one ad is requested, but a null or empty result is still treated as no ad.
            if (list == null || list.isEmpty()) {
                reportError(null);
                recycle();
                return;
            }

            adView = list.get(0);
            // raw response JSON kept inside the SDK's view, at one of two depths
            JSONObject object = AdUtils.wrap(adView).findField("c").findField("a").findField("c").findField("I").cast(JSONObject.class);
            // When neither field path yields a JSONObject, title and description are taken from
            // the bound AdData instead.
            if (object == null) {
                object = AdUtils.wrap(adView).findField("c").findField("a").findField("c").findField("e").findField("I").cast(JSONObject.class);
            }
            if (object != null) {
                applyResponse(object);
            } else {
                final AdData adData = adView.getBoundData();
                text = adData.getTitle();
                description = adData.getDesc();
            }

            // The shared DownloadConfirmHandler is attached only when the inherited
            // useDownloadConfirm flag is set.
            if (useDownloadConfirm)
                adView.setDownloadConfirmListener(DownloadConfirmHandler.instance);

            // The media listener is attached only to video-pattern ads, so the cached/failed logic
            // in mediaListener never runs for other patterns.
            final boolean shouldPreload = adView.getBoundData().getAdPatternType() == AdPatternType.NATIVE_VIDEO;
            if (shouldPreload) {
                adView.setMediaListener(mediaListener);

                // rendering then waits for onVideoCached
                if (params.options.loadPolicy.waitVideoCached) {
                    adView.preloadVideo();
                    return;
                }
            }

            // Non-video ads, and video ads without waitVideoCached, render at once; the load is
            // announced only later, in onRenderSuccess.
            adView.render();
        }

        @Override
        public void onRenderFail(NativeExpressADView nativeExpressADView) {
            reportError(new AdError(5011, "NativeExpressADView render failed"));
            recycle();
        }

        @Override
        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
            // Passes 0L rather than an expire timestamp from the SDK.
            notifyLoaded(0L);
        }

        @Override
        public void onADExposure(NativeExpressADView nativeExpressADView) {
            listenerBridge.notifyShown();
        }

        @Override
        public void onADClicked(NativeExpressADView nativeExpressADView) {
            listenerBridge.notifyClicked(null);
        }

        @Override
        public void onADClosed(NativeExpressADView nativeExpressADView) {
            listenerBridge.notifyDismissed();
            // Listeners hear of the dismissal before this instance is recycled.
            recycle();
        }

        @Override
        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        }
    };
    /**
     * cached and failed make the first outcome final. Whichever of onVideoCached and onVideoError
     * fires first while waitVideoCached holds wins, and the other is then ignored, so a cached
     * video is never torn down by a later error and a failed one is never rendered.
     */
    public final NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
        public boolean cached = false;
        public boolean failed = false;

        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
        }

        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            // Errors after caching, or when the load does not wait for the cache, are ignored here
            // because rendering does not depend on them.
            if (params.options.loadPolicy.waitVideoCached) {
                if (!cached) {
                    failed = true;
                    reportError(adError);
                    recycle();
                }
            }
        }

        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
        }

        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
            if (params.options.loadPolicy.waitVideoCached) {
                if (!failed) {
                    cached = true;
                    nativeExpressADView.render();
                }
            }
        }
    };

    public NativeExpressAd(AdsManager manager, UUID uuid, AdsConfig2 config, AdParams adParams, int instanceId, WaterfallAdsLoader.LoaderHandler handler, long timeout, ADSize adSize, boolean isFragment) {
        super(manager.application, uuid, config, adParams, instanceId, handler, timeout, isFragment);

        this.params = adParams.getNativeExpressParams();

        if (this.params == null) {
            this.params = new NativeExpressParams();
            Log.e("UniAds", "NativeExpressParams is null, using default");
        }

        // The caller's ADSize and the placement id go straight to the SDK object; every callback
        // arrives on loadListener.
        nativeExpressAd = new NativeExpressAD(manager.application, adSize, adParams.placement.placementId, loadListener);
        nativeExpressAd.setBrowserType(GdtConfigs.toBrowserType(params.options.browserType));
        nativeExpressAd.setDownAPPConfirmPolicy(GdtConfigs.toDownloadConfirmPolicy(params.options.downloadConfirmPolicy));
        nativeExpressAd.setVideoOption(GdtConfigs.toVideoOption(params.options.videoSettings));
        // Zero means unset and is skipped, as in the V2 adapter. A set maximum is clamped to 5..60,
        // so 90 becomes 60.
        if (params.options.videoSettings.minVideoDuration > 0) {
            nativeExpressAd.setMinVideoDuration(params.options.videoSettings.minVideoDuration);
        }
        if (params.options.videoSettings.maxVideoDuration > 0) {
            nativeExpressAd.setMaxVideoDuration(Math.max(5, Math.min(60, params.options.videoSettings.maxVideoDuration)));
        }
        nativeExpressAd.setVideoPlayPolicy(GdtConfigs.toVideoPlayPolicy(getContext(), params.options.videoSettings.autoPlayPolicy));
        // Requests a single ad.
        nativeExpressAd.loadAD(1);
    }

    @Override
    public UniAds.AdsType getAdsType() {
        return UniAds.AdsType.NATIVE_EXPRESS;
    }

    @Override
    public Fragment getAdsFragment() {
        // The fragment is built lazily on the first call and reused afterwards; this needs a
        // loaded adView. Outside fragment mode it returns null.
        if (visible) {
            if (fragment == null) {
                fragment = AdViewFactory.createFragment(adView);
            }

            return fragment;
        } else {
            return null;
        }
    }

    @Override
    public View getAdsView() {
        // Returns adView only outside fragment mode and null otherwise, so each mode hands out the
        // ad by just one route.
        return visible ? null : adView;
    }

    @Override
    public AdUtils.EventBuilder fillEventParams(AdUtils.EventBuilder builder) {
        // Needs a loaded ad; while adView is still null this throws NullPointerException.
        final AdData adData = adView.getBoundData();

        builder.put("gdt_ad_pattern", styleName(adData.getAdPatternType()));

        final String ecpmLevel = adData.getECPMLevel();
        if (!TextUtils.isEmpty(ecpmLevel))
            builder.put("gdt_ecpm_level", ecpmLevel);

        final int ecpm = adData.getECPM();
        // A negative ECPM is left out of the event, while zero is kept.
        if (ecpm >= 0)
            builder.put("gdt_ecpm", ecpm);

        // Fills text and description from AdData when response parsing left them empty, before the
        // base class adds its own fields.
        if (TextUtils.isEmpty(text))
            text = adData.getTitle();

        if (TextUtils.isEmpty(description))
            description = adData.getDesc();

        super.fillEventParams(builder);
        return builder;
    }

    @Override
    public void updateFromRequest(AdsParams<? extends UniAds> adsParams) {
        visible = adsParams.isFragment();
    }

    @Override
    public void release() {
        if (adView != null) {
            // destroy is skipped when no ad was ever loaded.
            adView.destroy();
        }
    }
}
