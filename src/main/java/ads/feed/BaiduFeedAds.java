/*
 * Native-express feed ad that starts its feed request in the constructor and keeps the first
 * response. Whether loading finishes on the response itself or only after the video download
 * depends on videoMode and the material type. updateFromRequest stores the dislike activity
 * provider, the optional video download listener and the fragment flag; createFeedView then builds
 * a styled feed view from the response, either per getAdsView call or once for a cached fragment.
 * Exposure and click events from the SDK become shown and clicked notifications.
 */
package ads.feed;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.FeedNativeView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.StyleParams;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAdsExtensions;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.ViewAds;
import ads.FragmentAds;
import ads.base.AdsManager;
import ads.base.AdViewFactory;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;
import ads.proto.messages.FeedParams;
import ads.proto.messages.NativeExpressParams;

import java.util.List;
import java.util.UUID;

public class BaiduFeedAds extends BaseAds implements ViewAds, FragmentAds {
    public final FeedParams feedParams;
    /**
     * When true, video material counts as loaded only after its video downloads.
     */
    public final boolean videoMode;
    public UniAdsExtensions.ActivityProvider dislikeDialog;
    public UniAdsExtensions.VideoDownloadListener feedAdListener;
    public XAdNativeResponse nativeResponse;
    public Fragment fragment2;
    public boolean fragmentMode2;

    /**
     * One listener is shared by every view createFeedView registers; exposure-failure, union-click
     * and status callbacks are ignored.
     */
    public final NativeResponse.AdInteractionListener interactionListener = new NativeResponse.AdInteractionListener() {
        @Override
        public void onADExposed() {
            listenerHolder.notifyShown();
        }

        @Override
        public void onAdClick() {
            listenerHolder.notifyClicked(null);
        }

        @Override
        public void onADExposureFailed(int i) {

        }

        @Override
        public void onAdUnionClick() {

        }

        @Override
        public void onADStatusChanged() {

        }
    };

    public BaiduFeedAds(AdsManager appBase, UUID tagUUID, AdsConfig2 pageConfig, AdParams adParams, int adIndex,
            WaterfallAdsLoader.LoaderHandler callback, long timeoutMillis, String adSid) {
        super(appBase.placeholderActivity, tagUUID, pageConfig, adParams, adIndex, callback, timeoutMillis);
        NativeExpressParams nativeExpressParams = adParams.getNativeExpressParams();
        if (nativeExpressParams == null) {
            nativeExpressParams = new NativeExpressParams();
        }
        // The manager is built with the placement id and the app sid handed in by the provider.
        BaiduNativeManager baiduNativeAdManager = new BaiduNativeManager(context, adParams.placement.placementId);
        baiduNativeAdManager.setAppSid(adSid);
        feedParams = nativeExpressParams.feedParams;
        videoMode = nativeExpressParams.providerParams.config.videoMode;

        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(feedParams.downloadPolicy)
                .build();
        baiduNativeAdManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponseList) {
                // A null or empty list is reported as a no-fill failure with code 0.
                if (nativeResponseList == null || nativeResponseList.size() <= 0) {
                    notifyFailed(0, "no fill");
                    return;
                }
                // Only the first response is used; the list's other entries are dropped.
                nativeResponse = (XAdNativeResponse) nativeResponseList.get(0);
                // Non-video material, or any material when videoMode is off, completes the load
                // now; video in videoMode waits for onVideoDownloadSuccess.
                if (nativeResponse.getMaterialType() != NativeResponse.MaterialType.VIDEO || !videoMode) {
                    notifyLoaded(0L);
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                notifyFailed(i, s);
            }

            @Override
            public void onVideoDownloadSuccess() {
                if (nativeResponse.getMaterialType() == NativeResponse.MaterialType.VIDEO && videoMode) {
                    notifyLoaded(0L);
                }
                // Download events are forwarded only if updateFromRequest has already stored a
                // listener.
                if (feedAdListener != null) {
                    feedAdListener.onVideoDownloadSuccess();
                }
            }

            @Override
            public void onLpClosed() {
                if (feedAdListener != null) {
                    feedAdListener.onLpClosed();
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                // A failed download fails the load only when that download was what the load
                // waited for.
                if (nativeResponse.getMaterialType() == NativeResponse.MaterialType.VIDEO && videoMode) {
                    notifyFailed(0, "video download failed");
                }
                if (feedAdListener != null) {
                    feedAdListener.onVideoDownloadFailed();
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                notifyFailed(i, s);
            }
        });
    }

    @Override
    public UniAds.AdsType getAdsType() {
        return UniAds.AdsType.NATIVE_EXPRESS;
    }

    @Override
    public Fragment getAdsFragment() {
        if (fragmentMode2) {
            if (fragment2 == null) {
                fragment2 = AdViewFactory.createFragment(createFeedView());
            }
            return fragment2;
        }
        return null;
    }

    @Override
    public View getAdsView() {
        // In fragment mode the view is reachable only through getAdsFragment. Otherwise each call
        // builds a new view.
        if (fragmentMode2) {
            return null;
        }
        return createFeedView();
    }

    @Override
    public void updateFromRequest(AdsParams<? extends UniAds> adsParams) {
        fragmentMode2 = adsParams.isFragment();
        // Both extensions are replaced on every call with whatever the request carries under these
        // keys.
        this.dislikeDialog = (UniAdsExtensions.ActivityProvider) adsParams.values.get("dislike_dialog");
        this.feedAdListener = (UniAdsExtensions.VideoDownloadListener) adsParams.values.get("baidu_feed_ad_listener");
    }

    @Override
    public void release() {
        super.release();
        // Drops the cached fragment so that a later getAdsFragment cannot return it.
        fragment2 = null;
    }

    public final View createFeedView() {
        // Views are built on the dislike provider's activity when one was given, otherwise on this
        // ad's context.
        Context ctx = dislikeDialog == null ? context : dislikeDialog.getActivity();
        FeedNativeView feedView = new FeedNativeView(ctx);
        // Before a response arrives an empty feed view is returned without styling or listeners.
        if (nativeResponse == null) {
            return feedView;
        }
        RelativeLayout container = new RelativeLayout(ctx);
        feedView.setAdData(nativeResponse);

        // Action button and dislike visibility come from the feed params in the ad's config.
        StyleParams styleParams = new StyleParams.Builder()
                .setShowActionButton(feedParams.showActionButton)
                .build();
        styleParams.useDislike = feedParams.showDislike;
        feedView.changeViewLayoutParams(styleParams);
        container.addView(feedView);
        feedView.setOnClickListener(new ClickListener(this));
        // The container, not the bare feed view, is registered for interaction, and it is what
        // callers receive.
        nativeResponse.registerViewForInteraction(container, interactionListener);
        nativeResponse.setAdDislikeListener(new DislikeListener(this));
        return container;
    }
}
