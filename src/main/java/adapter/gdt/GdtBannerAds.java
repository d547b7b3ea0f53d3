/*
 * Wraps a GDT unified banner so it can be handed out as a view or a fragment ad. The constructor
 * builds the banner and starts loading at once. The SDK then answers through bannerListener, which
 * either pulls out the ad's JSON and calls notifyLoaded or passes the failure to reportError.
 * Later exposure, click and close callbacks go through listenerBridge. updateFromRequest decides
 * whether the banner is handed out as a bare view or inside a fragment.
 */
package adapter.gdt;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.loader.WaterfallAdsLoader;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.UUID;

import org.json.JSONObject;

import ads.FragmentAds;
import ads.ViewAds;
import ads.base.AdUtils;
import ads.base.AdViewFactory;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;
import ads.proto.messages.BannerParams;

public class GdtBannerAds extends BaseGdtAds implements ViewAds, FragmentAds {

    public boolean inFragment;
    public Fragment fragment;
    public final UnifiedBannerView bannerView;
    /**
     * This field is set before the constructor body runs, but the SDK only calls it after loadAD,
     * and by then bannerView is set.
     */
    public final UnifiedBannerADListener bannerListener = new UnifiedBannerADListener() {
        @Override
        public void onADReceive() {
            //retrieve Banner's JSON data.
            Object[] children =
                    AdUtils.wrap(bannerView).
                            findField("mChildren").
                            cast(Object[].class);

            // Each step checks for null and for an empty array, so if the banner's internal layout
            // differs, no fields are filled and the load is still reported.
            if (children != null && children.length > 0) {
                children = AdUtils.wrap(children[0]).findField("mChildren").cast(Object[].class);
                if (children != null && children.length > 0) {
                    JSONObject jo =
                            AdUtils.wrap(children[0]).findField("c").findField("a").findField("c").findField("I").cast(JSONObject.class);
                    if (jo != null) {
                        applyResponse(jo);
                    }
                }
            }

            if (useDownloadConfirm) {
                bannerView.setDownloadConfirmListener(DownloadConfirmHandler.instance);
            }

            // Zero means the SDK gave no expiry, so the default expiry based on timeoutMillis
            // applies.
            notifyLoaded(0);
        }

        @Override
        public void onNoAD(AdError adError) {
            reportError(adError);
            recycle();
        }

        @Override
        public void onADExposure() {
            listenerBridge.notifyShown();
        }

        @Override
        public void onADClicked() {
            listenerBridge.notifyClicked(null);
        }

        @Override
        public void onADClosed() {
            listenerBridge.notifyDismissed();
        }

        @Override
        public void onADLeftApplication() {
        }

        @Override
        public void onADOpenOverlay() {
        }

        @Override
        public void onADCloseOverlay() {
        }
    };
    public BannerParams bannerParams;

    public GdtBannerAds(Activity activity, UUID uuid, AdsConfig2 page, AdParams adParams, int slotIndex, WaterfallAdsLoader.LoaderHandler callback, long timeoutMillis, boolean useDownloadConfirm) {
        // The base class keeps the application context, while the banner view itself is built with
        // the activity.
        super(activity.getApplication(), uuid, page, adParams, slotIndex, callback, timeoutMillis, useDownloadConfirm);
        bannerParams = adParams.getBannerParams();
        if (bannerParams == null) {
            bannerParams = new BannerParams();
            Log.e("UniAds", "BannerExpressParams is null, using default");
        }
        bannerView = new UnifiedBannerView(activity, adParams.placement.placementId, bannerListener);
        // Auto refresh is turned on only for a positive interval; zero or less leaves the SDK
        // default.
        int refreshInterval = bannerParams.refreshConfig.interval;
        if (refreshInterval > 0) {
            bannerView.setRefresh(refreshInterval);
        }
        bannerView.loadAD();
    }

    @Override
    public UniAds.AdsType getAdsType() {
        return UniAds.AdsType.BANNER_EXPRESS;
    }

    /**
     * getAdsView and getAdsFragment depend on inFragment, so only one of them ever returns the
     * banner.
     */
    @Override
    public View getAdsView() {
        if (!inFragment) {
            return bannerView;
        }
        return null;
    }

    @Override
    public Fragment getAdsFragment() {
        if (inFragment) {
            // The fragment is created on the first request and reused afterwards.
            if (fragment == null) {
                fragment = AdViewFactory.createFragment(bannerView);
            }
            return fragment;
        }
        return null;
    }

    @Override
    public void updateFromRequest(AdsParams<? extends UniAds> requestParams) {
        inFragment = requestParams.isFragment();
    }
    @Override
    public void release() {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }
}
