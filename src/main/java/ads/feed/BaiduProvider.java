/*
 * Creates Baidu ads for the waterfall loader and sets up the Baidu SDK. The constructor registers
 * the dislike_dialog extension class, reads the provider parameters, initializes the SDK with
 * their app id and, if the manager reports permission granted, turns on the SDK's device ID,
 * location, storage and app-list permission settings. loadAds picks an ad class by ad type and
 * passes along the loader handler and slot index; updateConfig repeats the permission step and
 * refreshes the app id.
 */
package ads.feed;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.util.Size;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAdsExtensions;
import com.zenralix.uniads.baidu.BaiduSplashAdsImpl;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.base.AdUtils;
import ads.base.AdsManager;
import ads.base.BaseAdsProvider;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.ProviderParams;

public class BaiduProvider extends BaseAdsProvider {
    /**
     * Stays null when the constructor finds no provider parameters; loadAds then passes null on to
     * the ads it creates.
     */
    public String appId;
    /**
     * Makes the permission settings run at most once across the constructor and updateConfig.
     */
    public boolean permissionsRequested;

    public BaiduProvider(AdsManager adsManager) {
        super(adsManager);
        // Registered before the parameter check, so it happens even when the provider gives up
        // below.
        UniAdsExtensions.classRegistry.put("dislike_dialog", UniAdsExtensions.ActivityProvider.class);
        ProviderParams providerParams = getProviderParams();
        // Without parameters the Baidu SDK is not initialized here; updateConfig can later set
        // appId but does not initialize the SDK.
        if (providerParams == null) {
            Log.e("UniAds", UniAds.AdsProvider.BAIDU + " AdsProviderParams not provided, abort");
            return;
        }
        this.appId = providerParams.appId;
        new BDAdConfig.Builder().setAppsid(this.appId).build(adsManager.application).init();
        if (adsManager.permissionGranted && !this.permissionsRequested) {
            this.permissionsRequested = true;
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
            MobadsPermissionSettings.setPermissionLocation(true);
            MobadsPermissionSettings.setPermissionStorage(true);
            MobadsPermissionSettings.setPermissionAppList(true);
        }
    }

    @Override
    public UniAds.AdsProvider getAdsProvider() {
        return UniAds.AdsProvider.BAIDU;
    }

    @Override
    public boolean loadAds(UniAds.AdsType adsType, AdsParams<?> adsParams, AdParams adsParams2, int slotIndex, WaterfallAdsLoader.LoaderHandler loaderHandler) {
        long j;
        switch (adsType) {
            case NATIVE_EXPRESS:
                // Timeout looked up per provider and type, passed to the ad with the other
                // arguments.
                j = this.adsManager.getTimeoutMillis(UniAds.AdsProvider.BAIDU, adsType);
                new BaiduFeedAds(this.adsManager, adsParams.getUuid(), adsParams.getPage(), adsParams2, slotIndex, loaderHandler, j, this.appId);
                return true;
            case SPLASH:
                j = this.adsManager.getTimeoutMillis(UniAds.AdsProvider.BAIDU, adsType);
                Size size = adsParams.getSize();
                Size screenSize = AdUtils.getScreenSize(this.context);
                int width = size.getWidth();
                // A requested side of -1 means the screen's size: for example -1 x 600 on a 1080 x
                // 2340 screen becomes 1080 x 600.
                if (width == -1) {
                    width = screenSize.getWidth();
                }
                int height = size.getHeight();
                if (height == -1) {
                    height = screenSize.getHeight();
                }
                size = new Size(width, height);
                RequestParameters.Builder builder = new RequestParameters.Builder().setWidth(size.getWidth()).setHeight(size.getHeight());
                boolean dialogMode = true;
                // Only mode 2 with dialog params enabled adds the dialog frame extra;
                // getSplashParams is read only when mode is 2.
                if (adsParams2.mode != 2) {
                    dialogMode = false;
                }
                if (dialogMode && adsParams2.getSplashParams().dialogParams.enabled) {
                    builder.addExtra("use_dialog_frame", "true");
                }
                int timeout = adsParams2.placement.timeoutMsec;
                // A zero or negative placement timeout adds no extra; for example 3000 is sent as
                // the string "3000".
                if (timeout > 0) {
                    builder.addExtra("timeout", Long.toString((long) timeout));
                }
                new BaiduSplashAdsImpl(this.adsManager, adsParams.getUuid(), adsParams.getPage(), adsParams2, slotIndex, loaderHandler, j, builder.build(), this.appId);
                return true;
            case CONTENT_EXPRESS:
                // Content ads get no timeout argument, since BaiduContentAds looks up its own
                // lifetime from the manager.
                new BaiduContentAds(this.adsManager, adsParams.getUuid(), adsParams.getPage(), adsParams2, slotIndex, loaderHandler);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void updateConfig() {
        if (this.adsManager.permissionGranted && !this.permissionsRequested) {
            this.permissionsRequested = true;
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
            MobadsPermissionSettings.setPermissionLocation(true);
            MobadsPermissionSettings.setPermissionStorage(true);
            MobadsPermissionSettings.setPermissionAppList(true);
        }
        // Missing parameters keep the previous appId.
        ProviderParams providerParams = getProviderParams();
        if (providerParams != null) {
            this.appId = providerParams.appId;
        }
    }

    /**
     * Baidu claims no activity, intent or page-opening ad as its own, so all three checks return
     * false.
     */
    @Override
    public boolean isSdkActivity(Activity activity, UniAds uniAds) {
        return false;
    }

    @Override
    public boolean isSdkIntent(Intent intent, UniAds uniAds) {
        return false;
    }

    @Override
    public boolean opensActivity(UniAds uniAds) {
        return false;
    }
}
