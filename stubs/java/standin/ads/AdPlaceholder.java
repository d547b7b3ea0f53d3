/*
 * Stand-in helper shared by the stand-ins of the closed ad SDKs (GDT com.qq.e, TT
 * com.bytedance.sdk.openadsdk): the plain ad they serve. An ad's view is a solid placeholder with
 * the word "Ad" and a close mark; it counts as shown when first attached to a window, as clicked
 * when tapped, as closed when its close mark is tapped. Full-screen formats show that view in a
 * dialog over the caller's activity, or, where the SDK plays them in an activity of its own, in
 * that activity (an AdActivity of the SDK's package, which its manifest declares). SDK callbacks
 * run on the main thread, after the call that started them returns.
 */
package standin.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;

public final class AdPlaceholder {
    public static final int AD_COLOR = 0xFFFFB74D;
    public static final int CLOSE_COLOR = 0xFF424242;
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdPlaceholder() {
    }

    /**
     * How long a served ad stays valid, from its load.
     */
    public static final long TTL_MILLIS = 30 * 60 * 1000L;

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /**
     * The activity a view is shown in, or null.
     */
    public static Activity activityOf(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The ad view: "Ad" on a solid colour; onClick runs when it is tapped, onClose when the close
     * mark is tapped (no close mark when onClose is null), onShown on the first attach.
     */
    public static FrameLayout view(Context context, final Runnable onShown, final Runnable onClick, final Runnable onClose) {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(AD_COLOR);
        root.setContentDescription("Ad");
        TextView word = new TextView(context);
        word.setText("Ad");
        word.setTextColor(Color.BLACK);
        word.setTextSize(24);
        word.setGravity(Gravity.CENTER);
        root.addView(word, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.setMinimumHeight(dp(context, 64));
        root.setOnClickListener(v -> onClick.run());
        if (onClose != null) {
            TextView close = new TextView(context);
            close.setText("×");
            close.setContentDescription("Close");
            close.setTextColor(Color.WHITE);
            close.setBackgroundColor(CLOSE_COLOR);
            close.setGravity(Gravity.CENTER);
            int size = dp(context, 24);
            root.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            close.setOnClickListener(v -> onClose.run());
        }
        whenFirstAttached(root, onShown);
        return root;
    }

    /**
     * Runs the task once the view is on screen: soon, when it already is.
     */
    public static void whenFirstAttached(View view, final Runnable task) {
        if (view.isAttachedToWindow()) {
            post(task);
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                task.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * An express ad's size, given in dp; 0 or less: the full width, or the height of its content.
     */
    public static FrameLayout.LayoutParams sizeDp(Context context, float widthDp, float heightDp) {
        float density = context.getResources().getDisplayMetrics().density;
        return new FrameLayout.LayoutParams(
                widthDp > 0 ? Math.round(widthDp * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                heightDp > 0 ? Math.round(heightDp * density) : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static void removeFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Shows a full-screen ad over the activity: a dialog holding the ad view; its close mark
     * closes the dialog, then runs onClose.
     */
    public static Dialog showFullScreen(Activity activity, Runnable onShown, Runnable onClick, final Runnable onClose) {
        final Dialog[] dialog = new Dialog[1];
        dialog[0] = showFullScreen(activity, view(activity, onShown, onClick, () -> {
            dialog[0].dismiss();
            onClose.run();
        }));
        return dialog[0];
    }

    /**
     * Starts the SDK's ad activity from the caller's activity; the ad view fills it, and its close
     * mark finishes it, then runs onClose.
     */
    public static void showInActivity(Activity activity, Class<? extends AdActivity> type, Runnable onShown, Runnable onClick, Runnable onClose) {
        AdActivity.pending = new Runnable[] {onShown, onClick, onClose};
        activity.startActivity(new Intent(activity, type));
    }

    /**
     * An SDK's full-screen ad activity: it shows the ad of the last showInActivity.
     */
    public static class AdActivity extends Activity {
        static Runnable[] pending;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            final Runnable[] ad = pending;
            pending = null;
            if (ad == null) {
                finish();
                return;
            }
            setContentView(view(this, ad[0], ad[1], () -> {
                finish();
                ad[2].run();
            }));
        }
    }

    public static Dialog showFullScreen(Activity activity, View adView) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(adView);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * The ad's picture as a data URL (a PNG of "Ad" on the ad colour), for native formats whose
     * caller loads the image itself.
     */
    public static String imageUrl() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap(160, 90).compress(Bitmap.CompressFormat.PNG, 100, out);
        return "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static Bitmap bitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(AD_COLOR);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(height / 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("Ad", width / 2f, height * 0.68f, paint);
        return bitmap;
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
