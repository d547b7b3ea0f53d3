/*
 * Adapts the splash ad SDK object to the library's view and fragment ad interfaces. The
 * constructor only fetches the ad. Showing waits until splashContainer is attached to a window in
 * view mode, or until the wrapping fragment resumes in fragment mode, and adShown keeps showAd to
 * a single call. The SDK callbacks in zoomOutCallback forward load, error, exposure, click and
 * dismiss events to the shared listener, and on load they read the raw response by reflection.
 * When zoom-out is enabled and the context is an Activity, onZoomOut moves the splash view into
 * the activity's content and animates it into a small docked box. updateFromRequest must run
 * before the getters.
 */
package com.zenralix.uniads.gdt;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAdsExtensions;
import com.zenralix.uniads.loader.WaterfallAdsLoader;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADZoomOutListener;
import com.qq.e.comm.util.AdError;

import ads.FragmentAds;
import ads.ViewAds;
import ads.base.AdUtils;
import ads.base.AdViewFactory;
import ads.base.AdsManager;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;
import ads.proto.messages.SplashParams;

import adapter.gdt.BaseGdtAds;
import adapter.gdt.DownloadConfirmHandler;
import adapter.gdt.AdDimensions;
import ads.gdt.ZoomOutAnimatorListener;

import java.util.Objects;
import java.util.UUID;

import org.json.JSONObject;

public class GDTSplashAdsImpl extends BaseGdtAds implements ViewAds, FragmentAds, View.OnAttachStateChangeListener {
    public final SplashAD splashAd;
    public final LinearLayout splashContainer;
    /**
     * Never null after construction, because a missing value from adParams is replaced by a
     * default instance.
     */
    public SplashParams splashParams;
    public boolean useFragment;
    public boolean adShown;
    public Fragment splashFragment;
    /**
     * Set by onZoomOut; release uses it to decide whether zoomOutContainer has to be removed from
     * its parent.
     */
    public boolean zoomedOut;
    public ViewGroup zoomOutContainer;

    public UniAdsExtensions.ZoomOutListener zoomOutListener;

    public final SplashADZoomOutListener zoomOutCallback = new SplashADZoomOutListener() {
        @Override
        public boolean isSupportZoomOut() {
            // Like the zoom-out listener, support needs an Activity context, which onZoomOut casts.
            return splashParams.zoomOut.enabled && context instanceof Activity;
        }

        @Override
        public void onZoomOut() {
            // The view changes below must run on the main thread, so a call from any other thread
            // only logs and leaves the ad in place.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                Log.e("UniAds", "onZoomOut called on wrong thread");
                return;
            }

            // This is set before the null checks below, so release still runs its zoom-out branch
            // if the move is abandoned. In that case zoomOutContainer is still null and is
            // skipped.
            zoomedOut = true;

            Activity activity = (Activity) context;
            ViewGroup decorView = activity.findViewById(android.R.id.content);
            if (decorView == null) {
                Log.e("UniAds", "Activity ContentView is null");
                return;
            }
            // Only the first child of the container is moved, and an empty container ends the
            // zoom-out here.
            View splashView = splashContainer.getChildCount() > 0 ? splashContainer.getChildAt(0) : null;
            if (splashView == null) {
                Log.e("UniAds", "SplashView is null");
                return;
            }

            splashView.setVisibility(View.VISIBLE);
            AdDimensions zoomOutManager = AdDimensions.Holder.INSTANCE;
            AdDimensions.AnimationCallback animationCallback = new AdDimensions.AnimationCallback() {
            };
            Objects.requireNonNull(zoomOutManager);
            Context viewContext = decorView.getContext();
            int[] splashScreenLocation = new int[2];
            splashView.getLocationOnScreen(splashScreenLocation);
            int splashWidth = splashView.getWidth();
            int splashHeight = splashView.getHeight();
            int containerWidth = decorView.getWidth();
            int containerHeight = decorView.getHeight();
            if (containerWidth == 0) {
                containerWidth = 0;
            }
            if (containerHeight == 0) {
                containerHeight = 0;
            }
            int zoomOutWidth = zoomOutManager.zoomOutWidth;
            // The scale factors map the current splash size onto the configured zoomed size; for
            // example, a 1080x1920 splash shrunk to 270x480 gives 0.25 on both axes.
            float scaleX = (float) zoomOutWidth / splashWidth;
            int zoomOutHeight = zoomOutManager.zoomOutHeight;
            float scaleY = (float) zoomOutHeight / splashHeight;
            // Position 0 docks the zoomed-out view on the left, otherwise on the right
            float animationDistX = zoomOutManager.zoomOutPos == 0
                    ? zoomOutManager.zoomOutMargin
                    : containerWidth - zoomOutManager.zoomOutMargin - zoomOutWidth;
            // The bottom edge lands zoomOutBottomMargin above the content's bottom: a height of
            // 1920, a margin of 200 and a zoomed height of 480 give y 1240. The x value works the
            // same way when docked right: a width of 1080, a margin of 30 and a zoomed width of
            // 270 give 780.
            float animationDistY = containerHeight - zoomOutManager.zoomOutBottomMargin - zoomOutHeight;
            Log.d("SplashZoomOutManager",
                    "zoomOut animationContainerWidth:" + containerWidth + " animationContainerHeight:" + containerHeight);
            Log.d("SplashZoomOutManager", "zoomOut splashScreenX:" + splashScreenLocation[0] + " splashScreenY:" + splashScreenLocation[1]);
            Log.d("SplashZoomOutManager", "zoomOut splashWidth:" + splashWidth + " splashHeight:" + splashHeight);
            Log.d("SplashZoomOutManager", "zoomOut width:" + zoomOutManager.zoomOutWidth + " height:" + zoomOutManager.zoomOutHeight);
            Log.d("SplashZoomOutManager", "zoomOut animationDistX:" + animationDistX + " animationDistY:" + animationDistY);
            // The splash view leaves splashContainer and is added to the activity's content at its
            // measured pixel size, so it is drawn over that content rather than inside the ad
            // container.
            AdUtils.removeFromParent(splashView);
            decorView.addView(splashView, new FrameLayout.LayoutParams(splashWidth, splashHeight));
            SplashZoomOutLayout zoomOutLayout = new SplashZoomOutLayout(viewContext, zoomOutManager.zoomOutMargin);
            // With the pivot at the top-left corner, scaling shrinks the view toward that corner,
            // so the animated x and y match the computed targets exactly.
            splashView.setPivotX(0.0F);
            splashView.setPivotY(0.0F);
            splashView.animate().scaleX(scaleX).scaleY(scaleY).x(animationDistX).y(animationDistY)
                    .setInterpolator(new OvershootInterpolator(0.0F))
                    .setDuration(zoomOutManager.zoomOutAnimationTime)
                    .setListener(new ZoomOutAnimatorListener(zoomOutManager, animationCallback, splashView, decorView,
                            animationDistX, splashScreenLocation, animationDistY, zoomOutLayout));
            // The new layout goes to the animator listener and is also stored here, so release can
            // remove it from its parent later.
            zoomOutContainer = zoomOutLayout;
            UniAdsExtensions.ZoomOutListener listener = zoomOutListener;
            if (listener != null) {
                listener.onZoomOut();
            }
        }

        @Override
        public void onZoomOutPlayFinish() {
            // nop
        }

        @Override
        public void onADDismissed() {
            // Dismissal both notifies the listener and recycles this ad.
            listenerBridge.notifyDismissed();
            recycle();
        }

        @Override
        public void onADPresent() {
            // nop
        }

        @Override
        public void onADClicked() {
            listenerBridge.notifyClicked(null);
        }

        @Override
        public void onADTick(long l) {
            // nop
        }

        @Override
        public void onADExposure() {
            listenerBridge.notifyShown();
        }

        @Override
        public void onADLoaded(long l) {

            // Reads the raw ad response out of the SDK object by reflection
            JSONObject response = AdUtils.wrap(splashAd).findField("a")
                    .findField("a").findField("h").findField("b")
                    .findField("C").findField("I").cast(JSONObject.class);

            if (response != null) {
                applyResponse(response);
            }
            // The download confirm listener is set before notifyLoaded, so it is in place before
            // the load is reported.
            if (useDownloadConfirm) {
                splashAd.setDownloadConfirmListener(DownloadConfirmHandler.instance);
            }
            notifyLoaded(l);
        }

        @Override
        public void onNoAD(AdError adError) {
            reportError(adError);
        }
    };

    /**
     * The fragment-mode counterpart of onViewAttachedToWindow: the first resume shows the ad in
     * splashContainer, and later resumes do nothing.
     */
    public final LifecycleObserver lifecycleObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            if (!adShown) {
                adShown = true;
                splashAd.showAd(splashContainer);
            }
        }
    };


    public GDTSplashAdsImpl(
            AdsManager manager,
            UUID uuid,
            AdsConfig2 adsConfig,
            AdParams adParams,
            int appId,
            WaterfallAdsLoader.LoaderHandler loaderHandler,
            long requestedAt,
            boolean useDownloadConfirm
    ) {
        super(manager.application, uuid, adsConfig, adParams, appId, loaderHandler, requestedAt, useDownloadConfirm);
        splashParams = adParams.getSplashParams();
        if (splashParams == null) {
            splashParams = new SplashParams();
            Log.d("UniAds", "SplashParams is null, using default");
        }
        splashContainer = new LinearLayout(manager.application);
        splashContainer.setLayoutParams(
                new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        zoomedOut = false;
        zoomOutContainer = null;
        // A zero or negative placement timeout uses the SDK's default. Any other value is clamped
        // to 3000-5000 ms, so 8000 becomes 5000 and 1000 becomes 3000.
        if (adParams.placement.timeoutMsec <= 0) {
            splashAd = new SplashAD(context, adParams.placement.placementId, zoomOutCallback);
        } else {
            int timeoutMillis = Math.max(Math.min(adParams.placement.timeoutMsec, 5000), 3000);
            splashAd = new SplashAD(context, adParams.placement.placementId, zoomOutCallback, timeoutMillis);
        }
        // This only fetches the ad. Display waits for showAd from the attach or resume path, so
        // the container must reach a window first.
        splashAd.fetchAdOnly();
    }

    @Override
    public UniAds.AdsType getAdsType() {
        return UniAds.AdsType.SPLASH;
    }

    @Override
    public View getAdsView() {
        return useFragment ? null : splashContainer;
    }

    @Override
    public Fragment getAdsFragment() {
        if (useFragment) {
            if (splashFragment == null) {
                // The container is wrapped once and cached, and the observer is added only at
                // creation, so it is registered a single time.
                splashFragment = AdViewFactory.createFragment(splashContainer);
                splashFragment.getLifecycle().addObserver(lifecycleObserver);
            }
            return splashFragment;
        }
        return null;
    }

    @Override
    public AdUtils.EventBuilder fillEventParams(AdUtils.EventBuilder eventBuilder) {
        // The SDK's values are added only when non-empty, and before the base class adds its own
        // fields.
        String adNetWorkName = splashAd.getAdNetWorkName();
        if (!TextUtils.isEmpty(adNetWorkName)) {
            eventBuilder.put("gdt_ad_network_name", adNetWorkName);
        }
        String ecpmLevel = splashAd.getECPMLevel();
        if (!TextUtils.isEmpty(ecpmLevel)) {
            eventBuilder.put("gdt_ecpm_level", ecpmLevel);
        }

        super.fillEventParams(eventBuilder);
        return eventBuilder;
    }

    @Override
    public void updateFromRequest(AdsParams<? extends UniAds> params) {
        // The listener is read from the request values under gdt_splash_zoom only when zoom-out is
        // enabled and the context is an Activity. Otherwise it is cleared, so onZoomOut notifies
        // nobody.
        if (splashParams.zoomOut.enabled) {
            if (context instanceof Activity) {
                this.zoomOutListener = (UniAdsExtensions.ZoomOutListener) params.values.get("gdt_splash_zoom");
            } else {
                this.zoomOutListener = null;
                Log.d("UniAds", "ZoomOut support is disabled since Scope is not Activity");
            }
        } else {
            this.zoomOutListener = null;
        }
        useFragment = params.isFragment();
        // In view mode the ad is shown on window attach, driven by this listener.
        if (!useFragment) {
            splashContainer.addOnAttachStateChangeListener(this);
        }
    }

    @Override
    public void release() {
        // Only after a zoom-out is there a moved layout to take down. The fragment observer and
        // the attach listener are removed in every case.
        if (zoomedOut) {
            ViewGroup container = this.zoomOutContainer;
            if (container != null) {
                AdUtils.removeFromParent(container);
            }
        }
        if (splashFragment != null) {
            splashFragment.getLifecycle().removeObserver(lifecycleObserver);
        }
        splashContainer.removeOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // The first attach shows the ad; adShown keeps a detach followed by a reattach from
        // showing it again.
        if (!adShown) {
            adShown = true;
            splashAd.showAd(splashContainer);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
