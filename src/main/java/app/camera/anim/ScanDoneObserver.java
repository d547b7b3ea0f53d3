/*
 * Finishes the scan activity once the observed LiveData changes: the new value is ignored, and
 * finishWithDelay is called on every change.
 */
package app.camera.anim;

import androidx.lifecycle.Observer;

import com.quavomex.server.ctshelper.function.camera.PerScanCameraActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ScanDoneObserver implements Observer {
    public final PerScanCameraActivity activity;

    public ScanDoneObserver(PerScanCameraActivity perScanCameraActivity) {
        this.activity = perScanCameraActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PerScanCameraActivity perScanCameraActivity = this.activity;
        Intrinsics.checkNotNullParameter(perScanCameraActivity, "this$0");
        perScanCameraActivity.finishWithDelay();
    }
}
