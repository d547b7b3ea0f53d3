/*
 * Opens the shared result page after a network scan. It wraps the view model's current scan
 * results in a NetworkDevicesResultInfo and starts PerResultActivity with that provider and the
 * NETWORK_DEVICES ad page as extras.
 */
package app.camera.anim;

import android.content.Intent;

import com.quavomex.server.ctshelper.function.ads.AdsPageName;
import com.quavomex.server.ctshelper.function.camera.PerScanCameraActivity;
import com.quavomex.server.ctshelper.function.result.PerResultActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkResultRunnable implements Runnable {
    public final PerScanCameraActivity activity;

    public NetworkResultRunnable(PerScanCameraActivity perScanCameraActivity) {
        this.activity = perScanCameraActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PerScanCameraActivity perScanCameraActivity = this.activity;
        Intrinsics.checkNotNullParameter(perScanCameraActivity, "this$0");
        // Takes whatever scanResults holds at run time. If no value was ever set, this is null and
        // the header shows zero devices.
        NetworkDevicesResultInfo networkDevicesResultInfo = new NetworkDevicesResultInfo(perScanCameraActivity.getViewModel().scanResults.getValue());
        AdsPageName.AdsPage adsPage = AdsPageName.AdsPage.NETWORK_DEVICES;
        Intrinsics.checkNotNullParameter(perScanCameraActivity, "context");
        Intrinsics.checkNotNullParameter(networkDevicesResultInfo, "provider");
        Intrinsics.checkNotNullParameter(adsPage, "adsPage");
        Intent intent = new Intent(perScanCameraActivity, PerResultActivity.class);
        intent.putExtra("adsPageName", adsPage);
        intent.putExtra("key_header_provider", networkDevicesResultInfo);
        perScanCameraActivity.startActivity(intent);
    }
}
