/*
 * Passes each new list from the observed LiveData to the scan activity's animation helper as its
 * items.
 */
package app.camera.anim;

import androidx.lifecycle.Observer;

import com.quavomex.server.ctshelper.function.camera.PerCameraAnimHelperLifecycle;
import com.quavomex.server.ctshelper.function.camera.PerScanCameraActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ScanListObserver implements Observer {
    public final PerScanCameraActivity activity;

    public ScanListObserver(PerScanCameraActivity perScanCameraActivity) {
        this.activity = perScanCameraActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PerScanCameraActivity perScanCameraActivity = this.activity;
        Intrinsics.checkNotNullParameter(perScanCameraActivity, "this$0");
        PerCameraAnimHelperLifecycle perCameraAnimHelperLifecycle = perScanCameraActivity.mAnimHelper;
        if (perCameraAnimHelperLifecycle != null) {
            // The value is cast to ArrayList, so a value of another type fails with
            // ClassCastException; null is passed through.
            perCameraAnimHelperLifecycle.items = (ArrayList) obj;
        } else {
            // mAnimHelper must be assigned before this observer first fires; otherwise the
            // uninitialized-property exception is thrown.
            Intrinsics.throwUninitializedPropertyAccessException("mAnimHelper");
            throw null;
        }
    }
}
