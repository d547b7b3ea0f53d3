/*
 * Stand-in helper shared by the stand-ins of the closed ad SDKs of Baidu (com.baidu.mobads), KS
 * (com.kwad.sdk), Klevin (com.tencent.klevin), Sigmob (com.sigmob.windad) and Mintegral
 * (com.mbridge.msdk): the plain ad they serve. Its view is a solid placeholder with the word "Ad"
 * and a close mark; it counts as shown when first attached to a window, as clicked when tapped and
 * as closed when the close mark is tapped. Full-screen formats show that view in a dialog over the
 * caller's activity. SDK callbacks run on the main thread, after the call that started them.
 */
package standin.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class StandInAd {
    public static final int AD_COLOR = 0xFF81C784;
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInAd() {
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /**
     * The ad view: onShown runs on its first attach, onClick when it is tapped, onClose when its
     * close mark is tapped (no mark when onClose is null). A null callback does nothing.
     */
    public static FrameLayout view(Context context, Runnable onShown, Runnable onClick, Runnable onClose) {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(AD_COLOR);
        root.setMinimumHeight((int) (64 * context.getResources().getDisplayMetrics().density));
        TextView word = new TextView(context);
        word.setText("Ad");
        word.setTextColor(Color.BLACK);
        word.setTextSize(24);
        word.setGravity(Gravity.CENTER);
        root.addView(word, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.setOnClickListener(v -> run(onClick));
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("×");
            close.setContentDescription("Close");
            close.setTextColor(Color.WHITE);
            close.setBackgroundColor(0xFF424242);
            close.setTextSize(18);
            close.setGravity(Gravity.CENTER);
            close.setOnClickListener(v -> onClose.run());
            int size = (int) (32 * context.getResources().getDisplayMetrics().density);
            root.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        }
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            boolean shown;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown) {
                    shown = true;
                    run(onShown);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return root;
    }

    /**
     * Shows the ad view full screen in a dialog over the activity; the close mark dismisses the
     * dialog before onClose runs.
     */
    public static Dialog showFullScreen(Activity activity, Runnable onShown, Runnable onClick, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        dialog.setContentView(view(activity, onShown, onClick, () -> {
            dialog.dismiss();
            run(onClose);
        }));
        dialog.show();
        return dialog;
    }

    private static void run(Runnable task) {
        if (task != null) {
            task.run();
        }
    }
}
