/*
 * Wraps an SDK express ad of banner, native or draw type so that the waterfall loader receives it
 * only after rendering ends. The constructor applies slide settings, reads creative details by
 * reflection in parseTemplate, installs interactionListener and then starts rendering; the render
 * callbacks post one success or failure to the loader handler and then clear it. applyConfig later
 * attaches the dislike and video listeners and decides whether the rendered view is offered
 * directly through getView2 or wrapped in a fragment through getFragment. releaseCallback destroys
 * the SDK ad.
 */
package ads.tt.base;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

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
import lib.util.ad.error.ErrorMapper;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONObject;

public class BannerExpressAd extends TtBaseAd implements ViewAds, FragmentAds {
    public final TTNativeExpressAd expressAd;
    /**
     * Waterfall position of this source, sent back with every load result as the message's first
     * argument.
     */
    public final int index;
    /**
     * Taken just before render(); renderTime minus createTime becomes render_time_msec.
     */
    public final long createTime;
    /**
     * Non-null only until the first render result; clearing it makes any later success or failure
     * callback a no-op.
     */
    public WaterfallAdsLoader.LoaderHandler callback;
    public long renderTime;
    public View adView;
    public Fragment fragment;
    /**
     * Set by applyConfig from isFragment; true routes the view through getFragment and hides it
     * from getView2.
     */
    public boolean displayed;
    public final TTNativeExpressAd.AdInteractionListener interactionListener = new TTNativeExpressAd.AdInteractionListener() {
        @Override
        public void onAdClicked(View view, int type) {
            tracker.notifyClicked(null);
        }

        @Override
        public void onAdShow(View view, int type) {
            tracker.notifyShown();
        }

        @Override
        public void onAdDismiss() {
            tracker.notifyDismissed();
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            // Only the first render result counts: the time is recorded, the SDK code is mapped by
            // ErrorMapper and sent as message 2 with index, and the ad is recycled since it is
            // never posted as loaded.
            if (callback != null) {
                renderTime = SystemClock.elapsedRealtime();
                callback.obtainMessage(2, index, ErrorMapper.mapErrorCode(code).value, ErrorMapper.buildErrorInfo(code, msg)).sendToTarget();
                callback = null;
                recycle();
            }
        }

        @Override
        public void onRenderSuccess(View view, float w, float h) {
            if (callback != null) {
                // adView is stored before postLoaded so it is already set when the loader receives
                // the ad.
                adView = view;
                renderTime = SystemClock.elapsedRealtime();
                callback.postLoaded(index, BannerExpressAd.this);
                callback = null;
            }
        }
    };

    public BannerExpressAd(AdsManager adsManager, UUID adUnit, AdsConfig2 config, AdParams adParams, long requestTime, UniAds.AdsType adsType, TTNativeExpressAd ad, int index, WaterfallAdsLoader.LoaderHandler callback) {
        super(adsManager, adUnit, config, adParams, requestTime, adsType);
        expressAd = ad;
        this.index = index;
        this.callback = callback;
        // Only banner ads read slide settings; a missing BannerParams falls back to a default
        // instance, and an interval of zero or less leaves the interval unset on the SDK ad.
        if (adsType == UniAds.AdsType.BANNER_EXPRESS) {
            var settings = adParams.getBannerParams();
            if (null == settings) {
                settings = new BannerParams();
                Log.e("UniAds", "BannerExpressParams is null, using default");
            }
            var interval = settings.slide.intervalTime;
            if (interval > 0) {
                expressAd.setSlideIntervalTime(interval);
            }
        }
        // parseTemplate is overridable and runs during construction, so a subclass override sees
        // its own fields still unassigned.
        parseTemplate();
        expressAd.setExpressInteractionListener(interactionListener);
        // An interaction type of 4 gets an AppDownloadTracker; other types get no download
        // listener.
        if (ad.getInteractionType() == 4) {
            ad.setDownloadListener(new AppDownloadTracker(this));
        }
        // Taken after all setup and right before render(), so render_time_msec covers only
        // rendering.
        createTime = SystemClock.elapsedRealtime();
        ad.render();
    }

    @Override
    public Fragment getFragment() {
        // The fragment is made once from adView and cached; until applyConfig sets displayed, null
        // is returned.
        if (displayed) {
            if (fragment == null) {
                fragment = AdViewFactory.createFragment(adView);
            }
            return fragment;
        } else {
            return null;
        }
    }

    @Override
    public View getView2() {
        // The view is handed out here only in non-fragment mode, so it is never offered both ways.
        return displayed ? null : adView;
    }

    @Override
    public AdUtils.EventBuilder appendTtExtras(AdUtils.EventBuilder e) {
        super.appendTtExtras(e);
        // Skips render time until a render callback has fired, since renderTime then is still 0,
        // below createTime; createTime 5000 and renderTime 5320 give 320.
        if (renderTime >= createTime) {
            e.put("render_time_msec", renderTime - createTime);
        }
        e.put("tt_interaction_type", interactionTypeName(expressAd.getInteractionType()));
        e.put("tt_image_mode", creativeTypeName(expressAd.getImageMode()));
        return e;
    }

    @Override
    public void applyConfig(AdsParams<? extends UniAds> adConfig) {
        // The dislike callback is installed only if the caller supplied a provider with a non-null
        // activity; a chosen reason goes to onPageTitle and is reported as tt_dislike.
        var provider = (UniAdsExtensions.DislikeDialogProvider) adConfig.extensions.get("dislike_dialog");
        if (provider != null) {
            var activity = provider.getActivity();
            if (activity != null) {
                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        provider.onPageTitle(value);
                        AdUtils.EventBuilder event = createEvent("tt_dislike");
                        event.put("dislike_reason", value);
                        event.report();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        }
        // Each SDK video event is forwarded unchanged to the caller's listener when one was
        // supplied.
        var videoListener = (UniAdsExtensions.VideoAdListener) adConfig.extensions.get("tt_express_video_listener");
        if (videoListener != null) {
            expressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                @Override
                public void onVideoLoad() {
                    videoListener.onVideoLoad();
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                    videoListener.onVideoError(errorCode, extraCode);
                }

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
                public void onProgressUpdate(long current, long duration) {
                    videoListener.onProgressUpdate(current, duration);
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
        // Decides whether the rendered view goes out through getView2 or getFragment.
        displayed = adConfig.isFragment();
    }

    @Override
    public void releaseCallback() {
        super.releaseCallback();
        // super.releaseCallback runs before destroy; the SDK ad must not be used after this.
        expressAd.destroy();
    }

    // reads creative details from the SDK's internal ad object by reflection
    public void parseTemplate() {
        // Stays null for any other ad type, so nothing is read.
        AdUtils.FieldWrapper f = null;
        // Each type keeps its data under a different reflective path: "a" then "d" for banners,
        // "a" then "j" for native, "c" for draw.
        if (adsType == UniAds.AdsType.BANNER_EXPRESS) {
            f = AdUtils.wrap(expressAd).findField("a").findField("d");
        } else if (adsType == UniAds.AdsType.NATIVE_EXPRESS) {
            f = AdUtils.wrap(expressAd).findField("a").findField("j");
        } else if (adsType == UniAds.AdsType.DRAW_EXPRESS) {
            f = AdUtils.wrap(expressAd).findField("c");
        }
        if (f == null) return;
        creative = f.findField("m").asString();
        campaign = f.findField("n").asString();
        cta = f.findField("o").asString();
        deepLink = f.findField("e").asString();
        var list = f.findField("i").cast(ArrayList.class);
        // Only the first entry gives the landing page; a null or empty list leaves it unchanged.
        if (list != null && list.size() > 0) {
            landingPage = AdUtils.wrap(list.get(0)).findField("a").asString();
        }
        // Any failure to read or parse the JSON is swallowed and leaves the app fields unset.
        try {
            JSONObject json = new JSONObject(f.findField("aE").asString());
            appName = json.optString("app_name");
            appVersion = json.optString("app_version");
            developer = json.optString("developer_name");
            packageName = json.optString("package_name");
        } catch (Throwable ignored) {
        }
    }
}
