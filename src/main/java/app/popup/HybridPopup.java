package app.popup;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;

import com.global.ads.internal.HybridPopupController;
import com.zenralix.uniads.UniAds;

import app.ads.view.HybridPopupExpandListener;
import app.ads.view.HybridPopupGlobalLayoutListener;
import app.header.StringCodec;
import ads.AdsSdk;
import ads.base.AdsManager;
import ads.base.BaseAdsProvider;

public abstract class HybridPopup {
    private final HybridPopupController controller;

    public static class PopupViews {
        public View contentView;

        public View overlayView;
    }

    /**
     * Create content view with {@code container} as parent.
     *
     * @param container parent of the popup views
     * @return content view and overlay view of the popup
     */
    public abstract PopupViews onCreateView(ViewGroup container);

    public HybridPopup(final Context context) {
        controller = new HybridPopupController(this);
    }

    private void ensureViews() {
        if (controller.contentView != null && controller.overlayView != null) {
            return;
        }
        PopupViews views = onCreateView(controller.popupContainer);
        if (views == null) {
            throw new RuntimeException(StringCodec.decode(""));
        }
        View contentView = views.contentView;
        controller.contentView = contentView;
        controller.overlayView = views.overlayView;
        if (contentView.getLayoutParams() == null) {
            controller.contentLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            controller.contentLayoutParams = new FrameLayout.LayoutParams(contentView.getLayoutParams());
        }
        controller.contentLayoutParams.gravity = Gravity.CENTER;
    }

    public void onExpanded() {
    }

    /**
     * Set params for hybrid ads adapter, default position top & center-horizontal.
     *
     * @param type         ads type
     * @param provider     ads provider
     * @param adsUnitId    ads unit id
     * @return layout params of the collapsed ads
     */
    public FrameLayout.LayoutParams onGetCollapsedAdsPosition(@NonNull UniAds.AdsType type, @NonNull UniAds.AdsProvider provider, @NonNull String adsUnitId) {
        final FrameLayout.LayoutParams adsLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        adsLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        adsLayoutParams.topMargin = 0;
        adsLayoutParams.leftMargin = 0;
        return adsLayoutParams;
    }

    public void onCollapsed() {
    }

    public Transition getExpandTransition() {
        return new AutoTransition();
    }

    public Transition getCollapseTransition() {
        return new AutoTransition();
    }

    public void onDestroy() {
    }

    /**
     * Setup ads with {@code adsUnitId}
     *
     * @param type         ads type
     * @param provider     ads provider
     * @param adsUnitId    ads unit id
     */
    public final void setupAds(@NonNull UniAds.AdsType type, @NonNull UniAds.AdsProvider provider, @NonNull String adsUnitId) {
        if (type == UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS) {
            controller.needCustomClose = true;
        }
        if (type == UniAds.AdsType.SPLASH && provider == UniAds.AdsProvider.TT) {
            controller.needCustomClose = true;
        }
        if (type == UniAds.AdsType.FULLSCREEN_VIDEO && provider == UniAds.AdsProvider.GDT) {
            controller.needCustomClose = true;
        }
        if (type == UniAds.AdsType.REWARD_VIDEO) {
            controller.needCustomClose = true;
        }
        controller.adsLayoutParams = new FrameLayout.LayoutParams(onGetCollapsedAdsPosition(type, provider, adsUnitId));
    }

    public final void setAutoCollapseDelay(long delayInMillis) {
        // Clamped to 500..2000 ms
        controller.autoCollapseDelay = Math.max(Math.min(delayInMillis, 2000L), 500L);
    }

    /**
     * Show popup inside a full-screen toast window.
     *
     * @param onDestroyedAction - runnable handed to the controller
     */
    public final void show(Runnable onDestroyedAction) {
        ensureViews();
        if (controller.state == HybridPopupController.State.INIT
                && controller.attachState == HybridPopupController.AttachState.INIT) {
            controller.animating = true;
            controller.onDestroyedAction = onDestroyedAction;
            controller.handler.postDelayed(controller.showRunnable, 300L);
            controller.attachState = HybridPopupController.AttachState.TOAST;
            controller.toast = new Toast(controller.context);
            controller.toast.setView(controller.popupContainer);
            controller.toast.setGravity(Gravity.FILL, 0, 0);
            controller.toast.setDuration(Toast.LENGTH_LONG);
            controller.toast.show();
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                controller.toast.setDuration(Toast.LENGTH_SHORT);
            }
            controller.popupContainer.getViewTreeObserver().addOnGlobalLayoutListener(new HybridPopupGlobalLayoutListener(controller));
        }
    }

    public final boolean waitForAdsActivity(UniAds adsType) {
        ensureViews();
        AdsManager adsManager = AdsSdk.sdkContext;
        BaseAdsProvider provider = adsManager.providers.get(adsType.getAdsProvider());
        boolean waiting = false;
        if (provider != null && provider.opensActivity(adsType)) {
            Handler handler = adsManager.mainHandler;
            handler.sendMessageDelayed(handler.obtainMessage(4, controller), 5000L);
            if (adsManager.pendingPopups.isEmpty()) {
                adsManager.application.registerActivityLifecycleCallbacks(adsManager.lifecycleCallbacks);
                Instrumentation instrumentation = adsManager.instrumentation;
                if (instrumentation != null) {
                    instrumentation.addMonitor(adsManager.activityMonitor);
                }
            }
            adsManager.pendingPopups.put(controller, adsType);
            waiting = true;
        }
        controller.skipAdsActivity = !waiting;
        return waiting;
    }

    public final void collapse() {
        ensureViews();
        if (controller.state != HybridPopupController.State.INIT) {
            controller.collapse();
        }
    }

    public final void expand() {
        ensureViews();
        HybridPopupController.State state = controller.state;
        if (state != HybridPopupController.State.INIT && state == HybridPopupController.State.COLLAPSE
                && !controller.animating
                && controller.attachState == HybridPopupController.AttachState.ATTACH_ADS) {
            controller.detach(controller.attachment);
            controller.adsContainer.removeAllViews();
            controller.popupContainer.removeAllViews();
            controller.attachment = controller.new WindowAttachment(controller.adsActivity, controller.popupContainer,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            controller.attachment.attach();
            controller.popupContainer.addView(controller.overlayView, new FrameLayout.LayoutParams(controller.adsLayoutParams));
            controller.contentView.setLayoutParams(new FrameLayout.LayoutParams(controller.contentLayoutParams));
            controller.popupContainer.getViewTreeObserver().addOnPreDrawListener(new HybridPopupExpandListener(controller));
        }
    }

    public final boolean isExpanded() {
        return controller.state == HybridPopupController.State.EXPAND;
    }

    public final boolean isCollapsed() {
        return controller.state == HybridPopupController.State.COLLAPSE;
    }

    public final boolean shouldBlockBackgroundClick() {
        return !controller.allowBackgroundClick
                && controller.attachState != HybridPopupController.AttachState.DESTROYED;
    }

    public final void notifyAdShow(Activity adsActivity, UniAds adapter, View adsView) {
        controller.onAdShow(adsActivity, adapter);
    }

    public final void notifyAdDismiss(UniAds adapter) {
        controller.onAdDismiss();
    }

    public final Context getContext() {
        return controller.getContext();
    }

    public final boolean isAnimating() {
        return controller.animating;
    }
}
