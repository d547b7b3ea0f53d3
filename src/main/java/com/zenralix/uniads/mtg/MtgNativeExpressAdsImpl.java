package com.zenralix.uniads.mtg;

import android.util.Size;
import android.view.View;

import com.mbridge.msdk.out.NativeExpressHandler;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.internal.UniAdsErrorCode;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.ViewAds;
import ads.base.AdsManager;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;
import app.mtg.MtgAdBase;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Mintegral native express ad of the placement's unit, as wide as the request (or the screen).
 * Loading starts in the constructor and its outcome goes to the loader once.
 */
public class MtgNativeExpressAdsImpl extends MtgAdBase implements ViewAds, NativeExpressHandler.Listener {
    public final NativeExpressHandler expressHandler;

    public MtgNativeExpressAdsImpl(AdsManager manager, UUID uuid, AdsConfig2 page, AdParams adParams, int slot, WaterfallAdsLoader.LoaderHandler loaderHandler, long expire, Size size) {
        super(manager.application, uuid, page, adParams, slot, loaderHandler, expire);
        int width = size.getWidth() == -1 ? manager.application.getResources().getDisplayMetrics().widthPixels : size.getWidth();
        expressHandler = new NativeExpressHandler(manager.application, adParams.placement.placementId, width);
        expressHandler.load(this);
    }

    @Override
    public UniAds.AdsType getAdsType() {
        return UniAds.AdsType.NATIVE_EXPRESS;
    }

    @Override
    public View getAdsView() {
        return expressHandler.getAdView();
    }

    @Override
    public void onLoadSuccess() {
        if (loader != null) {
            loader.postLoaded(slot, this);
            loader = null;
        }
    }

    @Override
    public void onLoadFailed(String message) {
        if (loader != null) {
            Map<String, Object> details = new HashMap<>();
            details.put("message", message);
            loader.obtainMessage(2, slot, UniAdsErrorCode.INTERNAL_ERROR.value, details).sendToTarget();
            loader = null;
        }
    }

    @Override
    public void onShown() {
        helper.notifyShown();
    }

    @Override
    public void onClicked() {
        helper.notifyClicked(null);
    }

    @Override
    public void onClosed() {
        helper.notifyDismissed();
    }
}
