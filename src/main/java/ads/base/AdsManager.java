package ads.base;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.global.ads.internal.HybridPopupController;
import com.google.protobuf.nano.MessageNano;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.internal.PlaceholderActivity;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.AdsController;
import ads.AdsMarker;
import ads.proto.messages.AdsConfig2;
import ads.proto.messages.AdsConfiguration;
import ads.proto.messages.ProviderParams;
import app.popup.HybridPopup;
import app.popup.HybridPopupFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The one ad manager (AdsSdk.sdkContext): holds the ads configuration from the policy, the
 * providers it names, the cache of loaded but unused ads and the settings the providers read.
 */
public class AdsManager implements AdsMarker {
    public static final String TAG = "UniAds";

    /**
     * How long a loaded ad stays usable.
     */
    public static final long EXPIRE_MILLIS = 3600000L;

    /**
     * The provider classes, created by name when the configuration names their provider; a
     * provider whose class is not in the app stays absent.
     */
    public static final Map<UniAds.AdsProvider, String> PROVIDER_CLASSES = new HashMap<>();

    static {
        PROVIDER_CLASSES.put(UniAds.AdsProvider.TT, "ads.pangle.TtAdsProvider");
        PROVIDER_CLASSES.put(UniAds.AdsProvider.GDT, "adapter.gdt.GdtProvider");
        PROVIDER_CLASSES.put(UniAds.AdsProvider.BAIDU, "ads.feed.BaiduProvider");
        PROVIDER_CLASSES.put(UniAds.AdsProvider.KS, "app.ads.ks.KsProvider");
        PROVIDER_CLASSES.put(UniAds.AdsProvider.SIGMOB, "ads.provider.sigmob.SigmobProvider");
        PROVIDER_CLASSES.put(UniAds.AdsProvider.KS_CONTENT, "app.ads.ks.KsContentProvider");
        PROVIDER_CLASSES.put(UniAds.AdsProvider.KLEVIN, "ads.klevin.KlevinAdManager");
        PROVIDER_CLASSES.put(UniAds.AdsProvider.MTG, "app.mtg.MtgAdsProvider");
    }

    public final Application application;
    /**
     * Message 1 carries new configuration bytes for onPolicyUpdate.
     */
    public final Handler mainHandler;
    /**
     * An activity of the app's own that providers may use when the caller gives none; null while
     * there is none.
     */
    public Activity placeholderActivity;
    /**
     * A PlaceholderActivity was started and has not gone since (it is placeholderActivity once
     * created).
     */
    public boolean placeholderStarted;
    public boolean permissionGranted;
    public boolean personalAdDisabled;
    /**
     * The configuration's version: policy group in the high 32 bits, version in the low ones.
     */
    public long policyVersion;
    public volatile AdsConfiguration configuration = new AdsConfiguration();
    public final Map<UniAds.AdsProvider, BaseAdsProvider> providers = new HashMap<>();
    public final Map<String, List<UniAds>> cachedAds = new HashMap<>();
    /**
     * Hybrid popups waiting for their ad's activity (HybridPopup.waitForAdsActivity); message 4
     * gives one up after its wait.
     */
    public final Map<HybridPopupController, UniAds> pendingPopups = new HashMap<>();
    /**
     * Picks the hybrid popup class shown with an ad (createHybridPopup) and preloads its data; the
     * app gives it (App.onCreate). Held here, so the provider stays referenced.
     */
    public HybridPopupFactory hybridPopupFactory;
    /**
     * The popups shown with their ads (showHybridPopup), until the ad is dismissed.
     */
    public final Map<UniAds, HybridPopup> hybridPopups = new HashMap<>();
    /**
     * The app's instrumentation, when the ads are given one: its monitor sees the ad activities'
     * intents as they start. None by default.
     */
    public Instrumentation instrumentation;
    public final Instrumentation.ActivityMonitor activityMonitor = new Instrumentation.ActivityMonitor() {
        @Override
        public Instrumentation.ActivityResult onStartActivity(Intent intent) {
            // The ad's activity is on its way: its popup waits for it without a deadline.
            for (Map.Entry<HybridPopupController, UniAds> entry : new ArrayList<>(pendingPopups.entrySet())) {
                BaseAdsProvider provider = providers.get(entry.getValue().getAdsProvider());
                if (provider != null && provider.isSdkIntent(intent, entry.getValue())) {
                    mainHandler.removeMessages(4, entry.getKey());
                }
            }
            return null;
        }
    };
    /**
     * Hands an ad's activity, once it shows, to the popup waiting for it.
     */
    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            for (Map.Entry<HybridPopupController, UniAds> entry : new ArrayList<>(pendingPopups.entrySet())) {
                BaseAdsProvider provider = providers.get(entry.getValue().getAdsProvider());
                if (provider != null && provider.isSdkActivity(activity, entry.getValue())) {
                    removePendingPopup(entry.getKey());
                    entry.getKey().onAdShow(activity, entry.getValue());
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public AdsManager(Application application) {
        this.application = application;
        this.mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    onPolicyUpdate((byte[]) msg.obj);
                } else if (msg.what == 4) {
                    // The ad's activity never came: its popup goes.
                    HybridPopupController controller = (HybridPopupController) msg.obj;
                    if (pendingPopups.containsKey(controller)) {
                        removePendingPopup(controller);
                        controller.destroy();
                    }
                }
            }
        };
    }

    /**
     * Stops watching the activities once no popup waits any more.
     */
    public void removePendingPopup(HybridPopupController controller) {
        pendingPopups.remove(controller);
        mainHandler.removeMessages(4, controller);
        if (pendingPopups.isEmpty()) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            if (instrumentation != null) {
                instrumentation.removeMonitor(activityMonitor);
            }
        }
    }

    /**
     * The providers load and show activity-bound ads in the app's invisible PlaceholderActivity
     * (ExtActivitySupport); it waits in a task of its own and becomes placeholderActivity.
     */
    public void startPlaceholderActivity() {
        if (!placeholderStarted) {
            placeholderStarted = true;
            application.startActivity(new Intent(application, PlaceholderActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * The caller takes an ad to show it (AdsHolder.get): one that opens an activity of its SDK gets
     * the factory's popup, which waits for that activity and goes when the ad is dismissed; the
     * factory then preloads the next.
     */
    public void showHybridPopup(UniAds ads) {
        BaseAdsProvider provider = providers.get(ads.getAdsProvider());
        if (hybridPopupFactory == null || provider == null || !provider.opensActivity(ads)) {
            return;
        }
        Class<? extends HybridPopup> type = hybridPopupFactory.createHybridPopup(ads.getAdsType(), ads.getAdsProvider(), ads.getSlotId());
        if (type == null) {
            return;
        }
        try {
            HybridPopup popup = type.getConstructor(Context.class).newInstance(application);
            popup.setupAds(ads.getAdsType(), ads.getAdsProvider(), ads.getSlotId());
            popup.show(() -> hybridPopups.remove(ads));
            hybridPopups.put(ads, popup);
            popup.waitForAdsActivity(ads);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "Hybrid popup " + type.getName() + " can't be created", e);
        }
        hybridPopupFactory.preloadHybridPopup();
    }

    public int getPolicyGroup() {
        return (int) (policyVersion >> 32);
    }

    public boolean hasActivity() {
        return placeholderActivity != null;
    }

    /**
     * Expire duration of a loaded ad of this provider and type.
     */
    public long getTimeoutMillis(UniAds.AdsProvider provider, UniAds.AdsType adsType) {
        return EXPIRE_MILLIS;
    }

    /**
     * Runs on the main thread. Bytes that don't parse leave the current configuration in place.
     * Providers named for the first time are created; the others re-read their parameters.
     */
    public void onPolicyUpdate(byte[] data) {
        AdsConfiguration config;
        try {
            config = MessageNano.mergeFrom(new AdsConfiguration(), data);
        } catch (Exception e) {
            Log.e(TAG, "Invalid ads configuration", e);
            return;
        }
        configuration = config;
        policyVersion = config.version;
        for (ProviderParams params : config.providers) {
            UniAds.AdsProvider provider = UniAds.AdsProvider.valueOf(params.provider);
            if (provider == null) {
                continue;
            }
            BaseAdsProvider platform = providers.get(provider);
            if (platform != null) {
                platform.updateConfig();
            } else {
                platform = createProvider(provider);
                if (platform != null) {
                    providers.put(provider, platform);
                }
            }
        }
    }

    public BaseAdsProvider createProvider(UniAds.AdsProvider provider) {
        String className = PROVIDER_CLASSES.get(provider);
        if (className == null) {
            Log.e(TAG, "AdsProvider " + provider + " is not supported");
            return null;
        }
        startPlaceholderActivity();
        try {
            return (BaseAdsProvider) Class.forName(className).getConstructor(AdsManager.class).newInstance(this);
        } catch (Throwable e) {
            Log.e(TAG, "AdsProvider " + provider + " initialization failed", e);
            return null;
        }
    }

    /**
     * disabled: the user turned personalised ads off. The providers re-read the setting.
     */
    public void updatePersonalAdSetting(boolean disabled) {
        personalAdDisabled = disabled;
        for (BaseAdsProvider platform : providers.values()) {
            platform.updateConfig();
        }
    }

    public ProviderParams getProviderParams(UniAds.AdsProvider provider) {
        for (ProviderParams params : configuration.providers) {
            if (params.provider == provider.value) {
                return params;
            }
        }
        return null;
    }

    public BaseAdsProvider getPlatform(UniAds.AdsProvider provider) {
        return providers.get(provider);
    }

    public AdsConfig2 getPage(String pageName) {
        for (AdsConfig2 page : configuration.pages) {
            if (page.name.equals(pageName)) {
                return page;
            }
        }
        return null;
    }

    /**
     * The ad type the page loads, or null when the configuration has no such page.
     */
    public UniAds.AdsType getAdsType(String pageName) {
        AdsConfig2 page = getPage(pageName);
        return page == null ? null : UniAds.AdsType.valueOf(page.adsType);
    }

    /**
     * A new loader for the page, or null when the configuration has no such page.
     */
    public <T extends UniAds> AdsController<T> createLoader(String pageName) {
        AdsConfig2 page = getPage(pageName);
        if (page == null) {
            return null;
        }
        UniAds.AdsType adsType = UniAds.AdsType.valueOf(page.adsType);
        if (adsType == null) {
            return null;
        }
        return new WaterfallAdsLoader<>(this, adsType, page);
    }

    /**
     * A new loader for the page whose ad is handed out as a fragment (getAdsFragment), or null
     * when the configuration has no such page.
     */
    public <T extends UniAds> AdsController<T> getFragmentAdsLoader(String pageName) {
        WaterfallAdsLoader<T> loader = (WaterfallAdsLoader<T>) this.<T>createLoader(pageName);
        if (loader != null) {
            loader.requestParams.values.put("fragment", true);
        }
        return loader;
    }

    /**
     * Keeps an unused ad for a later load of the same placement; expired ones are recycled.
     */
    public synchronized void cacheAds(UniAds ads) {
        if (ads.isExpired()) {
            ads.recycle();
            return;
        }
        String key = ads.getAdsProvider() + ":" + ads.getSlotId();
        List<UniAds> list = cachedAds.get(key);
        if (list == null) {
            cachedAds.put(key, list = new ArrayList<>());
        }
        list.add(ads);
    }

    /**
     * Takes a cached, unexpired ad of this placement that was loaded in the given context (the
     * application, or the caller's activity), or returns null.
     */
    public synchronized UniAds takeCachedAds(ContextWrapper context, UniAds.AdsProvider provider, String placementId) {
        List<UniAds> list = cachedAds.get(provider + ":" + placementId);
        if (list == null) {
            return null;
        }
        UniAds found = null;
        Iterator<UniAds> it = list.iterator();
        while (it.hasNext()) {
            UniAds ads = it.next();
            if (ads.isExpired()) {
                it.remove();
                ads.recycle();
            } else if (found == null && ads.getContext() == context) {
                it.remove();
                found = ads;
            }
        }
        if (list.isEmpty()) {
            cachedAds.remove(provider + ":" + placementId);
        }
        return found;
    }
}
