/*
 * When run, moves the wifi list activity's scroll view to its top through the binding;
 * WifiListObserver posts it with a 500 ms delay after each new list.
 */
package app.wifi.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.quavomex.server.ctshelper.function.wifilist.PerWifiListActivity;

public final class WifiListScrollToTopRunnable implements Runnable {
    @NonNull
    public final PerWifiListActivity activity;

    public WifiListScrollToTopRunnable(@NonNull PerWifiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // scroll back to the top
        activity.getBinding().scrollView.fullScroll(View.FOCUS_UP);
    }
}
