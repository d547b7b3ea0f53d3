/*
 * Adapts a KS SDK splash screen ad to the shared ad base and offers it either as a plain view or
 * wrapped in a fragment. The constructor reads ad details out of the SDK object by reflection, and
 * one interaction listener forwards SDK callbacks to listenerHolder. updateFromRequest chooses the
 * mode from the request's fragment flag. getAdsFragment and getAdsView then hand out the view that
 * createView builds once, and release drops the cached view and fragment.
 */
package app.ads.ks;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.zenralix.uniads.UniAds;

import ads.FragmentAds;
import ads.ViewAds;
import ads.base.AdUtils;
import ads.base.AdViewFactory;
import ads.base.AdsManager;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;

import java.util.List;
import java.util.UUID;

public class KsSplashAd extends KsAdBase implements ViewAds, FragmentAds {
    public final KsSplashScreenAd splashAd;
    public View view;
    public boolean useFragment;
    public Fragment fragment;

    public final KsSplashScreenAd.SplashScreenAdInteractionListener listener =
            new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                public void onAdClicked() {
                    // Clicks are forwarded with no extra data.
                    listenerHolder.notifyClicked(null);
                }


                public void onAdShowEnd() {
                    // A normal end of display and a skip are both reported as a dismissal.
                    listenerHolder.notifyDismissed();
                }


                public void onAdShowError(int i, String s) {
                    // A show error is only reported as an ad_show_error event carrying the SDK
                    // code and message. No listener callback is made.
                    AdUtils.EventBuilder builder = createEvent("ad_show_error");
                    builder.put("code", i);
                    builder.put("message", s);
                    builder.report();
                }


                public void onAdShowStart() {
                    listenerHolder.notifyShown();
                }


                public void onSkippedAd() {
                    listenerHolder.notifyDismissed();
                }

                // Download tip dialog callbacks are ignored.
                public void onDownloadTipsDialogDismiss() {

                }

                public void onDownloadTipsDialogShow() {

                }

                public void onDownloadTipsDialogCancel() {

                }
            };

    public KsSplashAd(AdsManager manager, UUID uuid, AdsConfig2 page, AdParams adParams, long expireTime, KsSplashScreenAd splashScreenAd) {
        super(manager, uuid, page, adParams, expireTime, UniAds.AdsType.SPLASH);
        splashAd = splashScreenAd;
        // Walks private SDK fields by reflection to the adBaseInfo of the first ad info in the
        // first template. If either list is null or empty, parsing is skipped.
        AdUtils.FieldWrapper templateList = AdUtils.wrap(splashScreenAd).findField("a").findField("adTemplateList");
        List<Object> adTemplateList = templateList.cast(List.class);
        if (adTemplateList != null && !adTemplateList.isEmpty()) {
            AdUtils.FieldWrapper infoList = AdUtils.wrap(adTemplateList.get(0)).findField("adInfoList");
            List<Object> adInfoList = infoList.cast(List.class);
            if (adInfoList != null && !adInfoList.isEmpty()) {
                AdUtils.FieldWrapper adBaseInfo = AdUtils.wrap(adInfoList.get(0)).findField("adBaseInfo");
                parseAdInfo(adBaseInfo);
            }
        }
    }

    @Override
    public boolean isExpired() {
        // The ad counts as expired once the SDK reports it disabled, even if the base expire time
        // has not yet passed.
        return !splashAd.isAdEnable() || super.isExpired();
    }

    public Fragment getAdsFragment() {
        // Set in onLoaded. While true, only the fragment is offered and getAdsView returns null.
        if (useFragment) {
            if (fragment == null) {
                fragment = AdViewFactory.createFragment(createView());
            }
            return fragment;
        }
        return null;
    }

    @Override
    public View getAdsView() {
        // In fragment mode the view is reachable only through the fragment, so it is never handed
        // out a second time.
        if (useFragment) {
            return null;
        }
        return createView();
    }

    @Override
    public void updateFromRequest(AdsParams<? extends UniAds> adsParams) {
        // Reads the request's fragment flag, which decides whether getAdsFragment or getAdsView
        // supplies the view.
        useFragment = adsParams.isFragment();
    }

    @Override
    public void release() {
        super.release();
        // With the cache cleared, a later createView would ask the SDK for a new view.
        view = null;
        fragment = null;
    }

    public final View createView() {
        // Built once and cached, so the fragment and any view request share the same SDK view and
        // listener.
        if (view == null) {
            view = splashAd.getView(getContext(), listener);
        }
        return view;
    }
}
