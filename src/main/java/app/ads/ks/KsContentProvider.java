/*
 * Loads KS content ads for the CONTENT_EXPRESS type and hands the results to the waterfall
 * loader's handler. loadAds checks, in order, the ads type, the ContentExpressParams, their
 * typeParams with a non-zero contentType, and a placement id that parses as a long. Any failed
 * check returns false without posting anything. Feed and content pages come back from the SDK call
 * directly and are posted at once as message 1. The entry element loads through an
 * EntryElementListener, which later posts either the built ad or an error as message 2. None of
 * the three SDK activity or intent queries claims anything for this provider.
 */
package app.ads.ks;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.util.Size;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsEntryElement;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.ks.KSContentPageAdsImpl;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.base.AdUtils;
import ads.base.AdsManager;
import ads.base.BaseAdsProvider;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;


public class KsContentProvider extends BaseAdsProvider {
    public KsContentProvider(AdsManager adsManager) {
        super(adsManager);
    }

    @Override
    public UniAds.AdsProvider getAdsProvider() {
        return UniAds.AdsProvider.KS_CONTENT;
    }

    @Override
    public boolean loadAds(UniAds.AdsType adsType, AdsParams<?> params, AdParams adParams, int loadCode, WaterfallAdsLoader.LoaderHandler loaderHandler) {
        if (adsType != UniAds.AdsType.CONTENT_EXPRESS) {
            Log.e("UniAds", "Unsupported adsType " + adsType + " for adsProvider " + UniAds.AdsProvider.KS_CONTENT);
            return false;
        }
        var expressParams = adParams.getContentExpressParams();
        if (expressParams == null) {
            Log.e("UniAds", "ContentExpressParams is null, abort");
            return false;
        }
        var typeParams = expressParams.typeParams;
        if (typeParams == null || typeParams.contentType == 0) {
            Log.e("UniAds", "KSContentExpressParams is null, abort");
            return false;
        }
        long filterId;
        try {
            // The placement id becomes the KsScene id, so it must be numeric. A value such as
            // "abc", a null id or a missing placement all land in the catch, and the load returns
            // false without a log.
            filterId = Long.parseLong(adParams.placement.placementId);
        } catch (Throwable ignored) {
            return false;
        }
        // Taken before any SDK call, so every ad built below shares this load time, including the
        // one built later in the entry callback.
        final long loadTime = System.currentTimeMillis();
        // 1: feed page, 2: entry element, 3: full content page
        switch (typeParams.contentType) {
            case 1:
                var feedPage = KsAdSDK.getLoadManager().loadFeedPage(new KsScene.Builder(filterId).build());
                // The ad is posted at once as message 1, with loadCode as arg1, 0 as arg2 and the
                // ad as the object.
                loaderHandler.obtainMessage(1, loadCode, 0, new KsFeedPageAds(adsManager, params.getUuid(), params.getPage(), adParams, loadTime, feedPage)).sendToTarget();
                return true;
            case 2:
                Size size = params.getSize();
                // a width of -1 means the full screen width
                int width = size.getWidth() == -1 ? AdUtils.getScreenSize(context).getWidth() : size.getWidth();
                // The entry ad needs entryParams for its click and slide settings, so a missing
                // value aborts before any SDK call.
                if (typeParams.entryParams == null) {
                    Log.e("UniAds", "KSCContentEntryParams is null, abort");
                    return false;
                }
                var entryListener = new KsLoadManager.EntryElementListener() {
                    @Override
                    public void onError(int code, String message) {
                        // Error path: message 2 carries the SDK code mapped through KsErrors as
                        // arg2 and the map KsErrors builds from the code and message as its
                        // object.
                        loaderHandler.obtainMessage(2, loadCode, KsErrors.toErrorCode(code).value, KsErrors.buildErrorMap(code, message)).sendToTarget();
                    }

                    @Override
                    public void onEntryLoad(Object element) {
                        // The callback delivers an Object, which is cast to KsEntryElement. The ad
                        // is handed over through postLoaded rather than a message 1.
                        var entryElement = (KsEntryElement) element;
                        var theAds = new KsContentEntryAds(adsManager, params.getUuid(), params.getPage(), adParams, loadTime, entryElement, typeParams.entryParams);
                        loaderHandler.postLoaded(loadCode, theAds);
                    }
                };
                // Width is set only for entry elements. The feed and content pages are built from
                // the id alone.
                KsAdSDK.getLoadManager().loadEntryElement(new KsScene.Builder(filterId)
                        .width(width).build(), entryListener);
                return true;
            case 3:
                var contentPage = KsAdSDK.getLoadManager().loadContentPage(new KsScene.Builder(filterId).build());
                loaderHandler.obtainMessage(1, loadCode, 0, new KSContentPageAdsImpl(adsManager, params.getUuid(), params.getPage(), adParams, loadTime, contentPage)).sendToTarget();
                return true;
        }
        // Reached only for contentType values other than 1, 2 and 3, because 0 was already
        // rejected above.
        Log.e("UniAds", new StringBuilder("Unknown contentType: ").append(typeParams.contentType).toString());
        return false;
    }

    /**
     * These hooks answer false, so this provider never claims an activity, an activity launch or
     * an intent.
     */
    @Override
    public boolean isSdkActivity(Activity activity, UniAds ads) {
        return false;
    }

    @Override
    public boolean opensActivity(UniAds ads) {
        return false;
    }

    @Override
    public boolean isSdkIntent(Intent intent, UniAds ads) {
        return false;
    }
}
