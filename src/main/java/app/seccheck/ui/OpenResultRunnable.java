/*
 * Moves from the security check to the result screen. If the activity is still alive, it records
 * the current time under a key built from the network's SSID. It then starts PerResultActivity
 * with the security check ad page and a SecCheckHeaderProvider, and finishes the check activity.
 * Passing the provider as a Parcelable extra lets the result screen build its header and, through
 * the provider's type, leave out the security check row.
 */
package app.seccheck.ui;

import android.content.Intent;

import com.zenralix.matrix.SystemInfo;
import com.quavomex.server.ctshelper.function.ads.AdsPageName;
import com.quavomex.server.ctshelper.function.result.PerResultActivity;
import com.quavomex.server.ctshelper.function.seccheck.PerSecCheckActivity;

import kotlin.jvm.internal.Intrinsics;

import com.quavomex.server.ctshelper.util.DecodeUtil;
import app.clean.storage.SpUtils;

public final class OpenResultRunnable implements Runnable {
    public final PerSecCheckActivity activity;

    public OpenResultRunnable(PerSecCheckActivity perSecCheckActivity) {
        this.activity = perSecCheckActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PerSecCheckActivity perSecCheckActivity = this.activity;
        // Everything below runs only when SystemInfo.isActivityAlive returns true for the activity.
        if (SystemInfo.isActivityAlive(perSecCheckActivity)) {
            // A null SSID skips the timestamp, but the result screen still opens.
            String str = perSecCheckActivity.ssid;
            if (str != null) {
                // The check time is stored per network, keyed by the hashed SSID
                String hashedSsid;
                try {
                    hashedSsid = DecodeUtil.md5(str);
                } catch (Throwable e) {
                    hashedSsid = "";
                }
                // The key is the prefix joined with the hash, and the stored value is the
                // wall-clock time in milliseconds.
                SpUtils.putLong(Intrinsics.stringPlus("SEC_CHECK_COLD_TIME_", hashedSsid), System.currentTimeMillis());
            }
            SecCheckHeaderProvider provider = new SecCheckHeaderProvider();
            AdsPageName.AdsPage page = AdsPageName.AdsPage.SECURITY_CHECK;
            Intent intent = new Intent(perSecCheckActivity, PerResultActivity.class);
            intent.putExtra("adsPageName", page);
            intent.putExtra("key_header_provider", provider);
            perSecCheckActivity.startActivity(intent);
            // Finishing right after startActivity removes the check page from the back stack.
            perSecCheckActivity.finish();
        }
    }
}
