/*
 * Opens PerResultActivity for the power-accelerate page. It wraps the current resultMessage in a
 * PowerAccelerateHeader and passes that header and the ad page name as intent extras.
 */
package app.norrebex.ui;

import android.content.Intent;

import com.quavomex.server.ctshelper.function.ads.AdsPageName;
import com.quavomex.server.ctshelper.function.norrebex.PerNorreBexActivity;
import com.quavomex.server.ctshelper.function.result.PerResultActivity;

public final class OpenResultRunnable implements Runnable {
    public final PerNorreBexActivity activity;

    public OpenResultRunnable(PerNorreBexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PerNorreBexActivity activity = this.activity;
        String value = activity.getViewModel().resultMessage.getValue();
        // The header constructor rejects null, so an unset message becomes an empty string.
        String message = value == null ? "" : value;
        PowerAccelerateHeader provider = new PowerAccelerateHeader(message);
        AdsPageName.AdsPage page = AdsPageName.AdsPage.POWER_ACCELERATE;
        Intent intent = new Intent(activity, PerResultActivity.class);
        // The result activity reads these two keys, so their names must match what it reads.
        intent.putExtra("adsPageName", page);
        intent.putExtra("key_header_provider", provider);
        activity.startActivity(intent);
    }
}
