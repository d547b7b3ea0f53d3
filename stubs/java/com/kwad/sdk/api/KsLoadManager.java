/*
 * Stand-in for the closed KS ad SDK (com.kwad.sdk.api): loads ads and content by position id. Each
 * ad load answers once, on the main thread, with one plain ad; a position id of 0 or less fails it
 * (and gives no content page).
 */
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

import standin.ads.AdPlaceholder;

public class KsLoadManager {
    public static final int ERROR_INVALID_POS = 40003;
    public static final String INVALID_POS = "invalid posId";

    public interface SplashScreenAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String message);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface EntryElementListener {
        void onError(int code, String message);

        void onEntryLoad(Object element);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        AdPlaceholder.post(() -> {
            if (scene.posId <= 0) {
                listener.onError(ERROR_INVALID_POS, INVALID_POS);
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        AdPlaceholder.post(() -> {
            if (scene.posId <= 0) {
                listener.onError(ERROR_INVALID_POS, INVALID_POS);
                return;
            }
            listener.onRequestResult(1);
            listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        AdPlaceholder.post(() -> {
            if (scene.posId <= 0) {
                listener.onError(ERROR_INVALID_POS, INVALID_POS);
                return;
            }
            listener.onRequestResult(1);
            listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd()));
        });
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        AdPlaceholder.post(() -> {
            if (scene.posId <= 0) {
                listener.onError(ERROR_INVALID_POS, INVALID_POS);
                return;
            }
            listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd()));
        });
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        AdPlaceholder.post(() -> {
            if (scene.posId <= 0) {
                listener.onError(ERROR_INVALID_POS, INVALID_POS);
                return;
            }
            listener.onDrawAdLoad(Collections.singletonList(new KsDrawAd()));
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        AdPlaceholder.post(() -> {
            if (scene.posId <= 0) {
                listener.onError(ERROR_INVALID_POS, INVALID_POS);
                return;
            }
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
        });
    }

    public void loadEntryElement(KsScene scene, EntryElementListener listener) {
        AdPlaceholder.post(() -> {
            if (scene.posId <= 0) {
                listener.onError(ERROR_INVALID_POS, INVALID_POS);
                return;
            }
            listener.onEntryLoad(new KsEntryElement());
        });
    }

    public KsFeedPage loadFeedPage(KsScene scene) {
        return scene.posId <= 0 ? null : new KsFeedPage();
    }

    public KsContentPage loadContentPage(KsScene scene) {
        return scene.posId <= 0 ? null : new KsContentPage();
    }
}
