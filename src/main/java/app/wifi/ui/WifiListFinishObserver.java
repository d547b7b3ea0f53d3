/*
 * Closes the wifi list activity as soon as an observed LiveData emits anything; the emitted value
 * is never read, so any emission, even null, finishes the activity.
 */
package app.wifi.ui;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.quavomex.server.ctshelper.function.wifilist.PerWifiListActivity;

public final class WifiListFinishObserver implements Observer {
    @NonNull
    public final PerWifiListActivity activity;

    public WifiListFinishObserver(
        @NonNull PerWifiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        activity.finish();
    }
}
