package com.global.ads.internal;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.transition.Scene;
import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionManager;

import com.zenralix.uniads.UniAds;

import app.ads.view.HybridPopupCollapseRunnable;
import app.ads.view.HybridPopupFocusListener;
import app.ads.view.HybridPopupRunnable;
import app.popup.HybridPopup;
import app.runtime.ContextHolder;

/**
 * Runs one hybrid popup: shown first in a full-screen toast while the ad opens, then attached to
 * the ad's activity in a window of its own, where it collapses to its small view at the ad's edge
 * after a while and expands again on demand, until the ad is dismissed.
 */
public final class HybridPopupController {

    public enum State {
        INIT, EXPAND, COLLAPSE
    }

    public enum AttachState {
        INIT, TOAST, ATTACH_ADS, DESTROYED
    }

    public final HybridPopup config;
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Holds the popup's views while it is expanded: in the toast, then over the ad.
     */
    public final FrameLayout popupContainer;
    /**
     * Holds the collapsed view over the ad.
     */
    public final FrameLayout adsContainer;
    public View contentView;
    public View overlayView;
    public FrameLayout.LayoutParams contentLayoutParams;
    public FrameLayout.LayoutParams adsLayoutParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);

    public State state = State.INIT;
    public AttachState attachState = AttachState.INIT;
    public boolean animating;
    public boolean needCustomClose;
    public boolean skipAdsActivity;
    public boolean keepExpanded;
    public boolean allowBackgroundClick;
    public long autoCollapseDelay = 1000L;

    public Toast toast;
    public Activity adsActivity;
    public Window window;
    public WindowAttachment attachment;
    public Runnable onDestroyedAction;

    /**
     * Where the popup sat in the toast window.
     */
    public int attachedTop;
    public int attachedWidth;
    public int attachedBottom;
    public Point attachedLocation;

    public final Runnable expandCallback = new Runnable() {
        @Override
        public void run() {
            state = State.EXPAND;
            allowBackgroundClick = false;
            config.onExpanded();
            if (attachState == AttachState.ATTACH_ADS) {
                collapseTimer.start();
            }
        }
    };
    public final Runnable collapseCallback = new HybridPopupRunnable(this);
    /**
     * The first expansion, shortly after the toast is up.
     */
    public final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            if (attachState != AttachState.DESTROYED) {
                contentView.setLayoutParams(new FrameLayout.LayoutParams(contentLayoutParams));
                transitionTo(null, new Scene(popupContainer, contentView), config.getExpandTransition(), expandCallback);
            }
        }
    };
    public final CollapseTimer collapseTimer = new CollapseTimer();

    public HybridPopupController(HybridPopup popup) {
        config = popup;
        context = ContextHolder.getContext();
        popupContainer = new FrameLayout(context);
        adsContainer = new FrameLayout(context);
    }

    public Context getContext() {
        return context;
    }

    /**
     * The ad's activity is showing: the popup leaves the toast for a window over it.
     */
    public void onAdShow(final Activity activity, UniAds ads) {
        if (attachState == AttachState.DESTROYED || attachState == AttachState.ATTACH_ADS) {
            return;
        }
        adsActivity = activity;
        window = activity.getWindow();
        if (toast != null) {
            toast.cancel();
        }
        // The toast lets go of the popup's views on its own turn of the main loop.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (attachState == AttachState.DESTROYED || activity.isFinishing()) {
                    return;
                }
                attachState = AttachState.ATTACH_ADS;
                overlayView.setLayoutParams(new FrameLayout.LayoutParams(adsLayoutParams));
                attachment = new WindowAttachment(activity, popupContainer,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                attachment.attach();
                window.getDecorView().getViewTreeObserver().addOnWindowFocusChangeListener(new HybridPopupFocusListener(HybridPopupController.this));
                if (state == State.EXPAND) {
                    collapseTimer.start();
                }
            }
        });
    }

    public void onAdDismiss() {
        destroy();
    }

    public void collapse() {
        if (state != State.EXPAND || animating || attachState != AttachState.ATTACH_ADS) {
            return;
        }
        collapseTimer.cancel();
        new HybridPopupCollapseRunnable(this).run();
    }

    /**
     * Moves the collapsed view from the full-screen popup into its small window over the ad.
     */
    public static void collapseWindow(HybridPopupController controller) {
        controller.collapseTimer.cancel();
        if (controller.attachState != AttachState.ATTACH_ADS) {
            return;
        }
        controller.detach(controller.attachment);
        controller.popupContainer.removeAllViews();
        controller.adsContainer.removeAllViews();
        controller.adsContainer.addView(controller.overlayView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        controller.attachment = controller.new WindowAttachment(controller.adsActivity, controller.adsContainer,
                new FrameLayout.LayoutParams(controller.adsLayoutParams));
        controller.attachment.attach();
        controller.state = State.COLLAPSE;
        controller.allowBackgroundClick = true;
        controller.config.onCollapsed();
    }

    /**
     * Runs the transition into the scene; the window, if given, takes no touches meanwhile.
     */
    public void transitionTo(final Window window, Scene scene, Transition transition, final Runnable callback) {
        animating = true;
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        transition.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(Transition transition) {
                transition.removeListener(this);
                animating = false;
                if (window != null) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
                if (attachState != AttachState.DESTROYED) {
                    callback.run();
                }
            }
        });
        TransitionManager.go(scene, transition);
    }

    public void detach(WindowAttachment windowAttachment) {
        if (windowAttachment != null) {
            windowAttachment.detach();
        }
    }

    public void destroy() {
        if (attachState == AttachState.DESTROYED) {
            return;
        }
        attachState = AttachState.DESTROYED;
        collapseTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        if (toast != null) {
            toast.cancel();
        }
        detach(attachment);
        attachment = null;
        config.onDestroy();
        if (onDestroyedAction != null) {
            onDestroyedAction.run();
        }
    }

    /**
     * Tries to collapse the expanded popup every autoCollapseDelay until it is collapsed.
     */
    public final class CollapseTimer implements Runnable {
        public void start() {
            handler.removeCallbacks(this);
            handler.postDelayed(this, autoCollapseDelay);
        }

        public void cancel() {
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            collapse();
            // Still expanded (an animation was running): it tries again after the delay.
            if (attachState != AttachState.DESTROYED && state == State.EXPAND) {
                start();
            }
        }
    }

    /**
     * A view shown in a panel window of the activity, placed as its layout params say.
     */
    public final class WindowAttachment {
        public final Activity activity;
        public final View view;
        public final WindowManager.LayoutParams params;
        public boolean attached;

        public WindowAttachment(Activity activity, View view, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.view = view;
            params = new WindowManager.LayoutParams(layoutParams.width, layoutParams.height,
                    WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSLUCENT);
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) layoutParams;
                params.gravity = frameParams.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY
                        ? Gravity.TOP | Gravity.START : frameParams.gravity;
                params.x = frameParams.leftMargin;
                params.y = frameParams.topMargin;
            }
        }

        public void attach() {
            params.token = activity.getWindow().getDecorView().getWindowToken();
            activity.getWindowManager().addView(view, params);
            attached = true;
        }

        public void detach() {
            if (attached) {
                attached = false;
                activity.getWindowManager().removeViewImmediate(view);
            }
        }
    }
}
