/*
 * Stand-in for the closed TT (Pangle) ad SDK (com.bytedance.sdk.openadsdk, 3.8.0.6): only the
 * members the app calls.
 * An express ad: render() makes its view, the placeholder at the accepted size. The view is shown
 * when on screen, clicked when tapped (which starts its app download), dismissed with its close
 * mark; as an interaction ad it is shown over the activity. It has no video.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import standin.ads.AdPlaceholder;

public class TTNativeExpressAd extends StandInAd {
    private final Context context;
    private final float widthDp;
    private final float heightDp;
    private View expressView;
    private Dialog dialog;
    private AdInteractionListener listener;

    TTNativeExpressAd(Context context, float widthDp, float heightDp) {
        this.context = context;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setSlideIntervalTime(int millis) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
    }

    /**
     * 3: one large image.
     */
    public int getImageMode() {
        return 3;
    }

    public void render() {
        AdPlaceholder.post(() -> {
            if (listener == null) {
                return;
            }
            expressView = AdPlaceholder.view(context, () -> {
                if (listener != null) listener.onAdShow(expressView, getInteractionType());
            }, () -> {
                if (listener != null) listener.onAdClicked(expressView, getInteractionType());
                startDownload();
            }, () -> {
                if (dialog != null) dialog.dismiss();
                if (listener != null) listener.onAdDismiss();
            });
            expressView.setLayoutParams(AdPlaceholder.sizeDp(context, widthDp, heightDp));
            listener.onRenderSuccess(expressView, widthDp, heightDp);
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        AdPlaceholder.removeFromParent(expressView);
        dialog = AdPlaceholder.showFullScreen(activity, expressView);
    }

    public void destroy() {
        listener = null;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdDismiss();

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdComplete();

        void onClickRetry();
    }
}
