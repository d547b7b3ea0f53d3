/*
 * Stand-in for the closed TT (Pangle) ad SDK (com.bytedance.sdk.openadsdk, 3.8.0.6): only the
 * members the app calls.
 * The dislike dialog: one reason to pick; picking it or cancelling is reported to the callback.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;

public class TTAdDislike {
    public static final String REASON = "Not interested";

    private final Activity activity;
    private DislikeInteractionCallback callback;

    public TTAdDislike(Activity activity) {
        this.activity = activity;
    }

    public void setDislikeInteractionCallback(DislikeInteractionCallback callback) {
        this.callback = callback;
    }

    public void showDislikeDialog() {
        final DislikeInteractionCallback c = callback;
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(new String[] {REASON}, (d, which) -> {
                    if (c != null) c.onSelected(which, REASON, false);
                })
                .setOnCancelListener(d -> {
                    if (c != null) c.onCancel();
                })
                .create();
        dialog.setOnShowListener(d -> {
            if (c != null) c.onShow();
        });
        dialog.show();
    }

    public interface DislikeInteractionCallback {
        void onShow();

        void onCancel();

        void onSelected(int position, String value, boolean enforce);
    }
}
