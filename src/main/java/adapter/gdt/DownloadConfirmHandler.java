/*
 * Shows a confirmation dialog before a GDT ad download, using one shared instance that ads
 * register with the SDK.
 */
package adapter.gdt;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.zenralix.uniads.R;

public class DownloadConfirmHandler implements DownloadConfirmListener {
    /**
     * Shared instance passed to setDownloadConfirmListener; apart from its main-thread handler it
     * holds no state, so every ad can use it.
     */
    public static DownloadConfirmHandler instance = new DownloadConfirmHandler();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onDownloadConfirm(Activity activity, int type, String info, final DownloadConfirmCallBack downloadConfirmCallBack) {
        // Posting to the main looper builds the dialog on the UI thread whatever thread the SDK
        // calls from; cancel just closes the dialog without calling the callback.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The download starts only when the user confirms it in the dialog.
                if (downloadConfirmCallBack != null && activity != null) {
                    new AlertDialog.Builder(activity)
                            .setTitle(R.string.tt_video_download_apk)
                            .setPositiveButton(android.R.string.ok, (dialog, which) -> downloadConfirmCallBack.onConfirm())
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();
                }
            }
        }, 200L);
    }
}
