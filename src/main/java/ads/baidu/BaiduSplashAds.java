/*
 * Provider entry point that reads the placement id once at construction and routes load requests
 * to splash or content-express ad objects. When provider params are missing, adSid stays null and
 * every loadAds call returns false. The created ad objects are not kept here; each reports its
 * outcome through the loader handler it is given.
 */
package ads.baidu;

import android.app.Activity;
import android.content.Intent;
import android.util.Size;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.baiduobf.BaiduSplashAdsImpl;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import app.util.StringUtils;
import ads.ViewAds;
import ads.base.AdUtils;
import ads.base.AdsManager;
import ads.base.BaseAdsProvider;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.ProviderParams;

import sky.FeedRequestParameters;
import sky.PermissionSettings;

public class BaiduSplashAds extends BaseAdsProvider {
    public String adSid;

    public BaiduSplashAds(AdsManager adsManager) {
        super(adsManager);
        PermissionSettings.setPermission();
        ProviderParams params = getProviderParams();
        if (params == null) {
            StringUtils.logProvider(new StringBuilder(), UniAds.AdsProvider.BAIDU, " AdsProviderParams not provided, abort", "UniAds");
            return;
        }
        adSid = params.placementId;
    }

    @Override
    public UniAds.AdsProvider getAdsProvider() {
        return UniAds.AdsProvider.BAIDU;
    }

    /**
     * The provider reports no activity or intent as belonging to its SDK.
     */
    @Override
    public boolean opensActivity(UniAds ads) {
        return false;
    }

    @Override
    public boolean isSdkActivity(Activity activity, UniAds ads) {
        return false;
    }

    @Override
    public boolean isSdkIntent(Intent intent, UniAds ads) {
        return false;
    }

    @Override
    public boolean loadAds(UniAds.AdsType adsType, AdsParams<?> adsParams, AdParams adParams, int adIndex, WaterfallAdsLoader.LoaderHandler callback) {
        if (adSid == null) {
            return false;
        }
        switch (adsType) {
            case SPLASH:
                return loadSplashAds((AdsParams<ViewAds>) adsParams, adParams, adIndex, callback);
            case CONTENT_EXPRESS:
                // The ad reports itself through the handler, immediately if its params ask for it,
                // so nothing is returned or stored here.
                new BaiduContentAds(adsManager, adsParams.getUuid(), adsParams.getPage(), adParams, adIndex, callback);
                return true;
        }
        // Any other ad type is declined.
        return false;
    }

    public final boolean loadSplashAds(AdsParams<ViewAds> adsParams, AdParams adParams, int adIndex, WaterfallAdsLoader.LoaderHandler callback) {
        long timeoutMillis = adsManager.getTimeoutMillis(UniAds.AdsProvider.BAIDU, UniAds.AdsType.SPLASH);
        Size targetSize = adsParams.getSize();
        Size screenSize = AdUtils.getScreenSize(context);
        // A dimension of -1 means fill the screen: a requested 720x-1 on a 1080x2340 screen
        // becomes 720x2340.
        int width = targetSize.getWidth();
        if (width == -1) {
            width = screenSize.getWidth();
        }
        int height = targetSize.getHeight();
        if (height == -1) {
            height = screenSize.getHeight();
        }
        targetSize = new Size(width, height);
        FeedRequestParameters requestParameters = new FeedRequestParameters(targetSize.getWidth(), targetSize.getHeight());
        // The splash implementation runs the load and reports through the callback, so this method
        // returns true once the request is issued.
        new BaiduSplashAdsImpl(adsManager, adsParams.getUuid(), adsParams.getPage(), adParams, adIndex, callback, timeoutMillis,
                requestParameters, adSid);
        return true;
    }
}
