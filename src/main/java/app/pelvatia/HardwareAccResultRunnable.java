/*
 * Opens PerResultActivity for the hardware result, passing the HARDWARE ads page and a new
 * HardwareResultHeader as extras, then finishes the current activity.
 */
package app.pelvatia;

import android.content.Intent;

import com.quavomex.server.ctshelper.function.ads.AdsPageName;
import com.quavomex.server.ctshelper.function.hardwareac.PerPelvaTiaActivity;
import com.quavomex.server.ctshelper.function.result.PerResultActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HardwareAccResultRunnable implements Runnable {

    public final PerPelvaTiaActivity activity;

    @Override
    public final void run() {
        PerPelvaTiaActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        HardwareResultHeader header = new HardwareResultHeader();
        AdsPageName.AdsPage page = AdsPageName.AdsPage.HARDWARE;
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(header, "provider");
        Intrinsics.checkNotNullParameter(page, "adsPage");
        Intent intent = new Intent(activity, PerResultActivity.class);
        intent.putExtra("adsPageName", page);
        // The header travels in the Intent as a Parcelable. It writes one int and is rebuilt as a
        // fresh instance, so it carries no state.
        intent.putExtra("key_header_provider", header);
        activity.startActivity(intent);
        // Because finish follows startActivity, this activity leaves the back stack and pressing
        // back on the result screen does not return here.
        activity.finish();
    }

    public HardwareAccResultRunnable(PerPelvaTiaActivity activity) {
        this.activity = activity;
    }
}
