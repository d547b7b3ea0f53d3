/*
 * Sends each emitted list to the wifi list activity's adapter, then half a second later scrolls
 * the activity's scroll view back to its top.
 */
package app.wifi.ui;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.quavomex.server.ctshelper.function.wifilist.PerWifiListActivity;

import java.util.List;

public final class WifiListObserver implements Observer {
    @NonNull
    public final PerWifiListActivity activity;

    public WifiListObserver(@NonNull PerWifiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        activity.mWifiListAdapter.submitList((List) obj);
        // new Handler() binds to the calling thread's Looper, and LiveData calls observers on the
        // main thread, so the scroll also runs there, 500 ms after the submit.
        new Handler().postDelayed(new WifiListScrollToTopRunnable(activity), 500L);
    }
}
