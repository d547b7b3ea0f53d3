/*
 * Passes each list emitted by an observed LiveData straight to the detail activity's adapter,
 * which diffs it against the list it is showing and updates only the rows that changed.
 */
package app.wifi.ui;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.quavomex.server.ctshelper.function.wifilist.PerWifiDetailActivity;

import java.util.List;

public final class WifiDetailListObserver implements Observer {
    @NonNull
    public final PerWifiDetailActivity activity;

    public WifiDetailListObserver(
            @NonNull PerWifiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        activity.mDetailAdapter.submitList((List) obj);
    }
}
