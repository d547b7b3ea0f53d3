/*
 * Relays click, show and dismiss events of a loaded ad to the hook fields of a BasicAdWrapper,
 * which attaches one forwarder to each ad it loads. Each hook is read from the wrapper when the
 * event arrives, so a hook assigned after loading still fires, and a null hook is skipped. Show
 * and dismiss events are also logged with the wrapper's page name.
 */
package app.ads.presenter;

import com.zenralix.uniads.UniAds;

import ads.AdsLifecycleListener;

import kotlin.jvm.functions.Function1;

import app.log.AppLog;

public final class AdEventForwarder implements AdsLifecycleListener {
    public final BasicAdWrapper wrapper;

    public AdEventForwarder(BasicAdWrapper basicAdWrapper) {
        this.wrapper = basicAdWrapper;
    }

    @Override
    public void onAdsClicked(UniAds uniAds) {
        Function1 callback = this.wrapper.onClick;
        if (callback != null) {
            callback.invoke(uniAds);
        }
    }

    @Override
    public void onAdsDismissed(UniAds uniAds) {
        Function1 callback = this.wrapper.onDismiss;
        if (callback != null) {
            callback.invoke(uniAds);
        }
        AppLog.log("Ads.wrapper::onAdDismiss::pageName::" + this.wrapper.pageName);
    }

    @Override
    public void onAdsShown(UniAds uniAds) {
        Function1 callback = this.wrapper.onShow;
        if (callback != null) {
            callback.invoke(uniAds);
        }
        AppLog.log("Ads.wrapper::onAdShow::pageName::" + this.wrapper.pageName);
    }
}
