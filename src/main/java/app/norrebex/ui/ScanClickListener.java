/*
 * Click handler for the scan-result action button. It logs a click event and posts the current
 * time to scanTime on the shared view model.
 */
package app.norrebex.ui;

import android.view.View;

import events.EventTracker;

public final class ScanClickListener implements View.OnClickListener {
    public final ScanResultFragment fragment;

    public ScanClickListener(ScanResultFragment scanResultFragment) {
        this.fragment = scanResultFragment;
    }

    @Override
    public final void onClick(View view) {
        EventTracker.track("event_power_accelerate_scan_click");
        // postValue can be called from any thread, and observers receive the value on the main
        // thread.
        this.fragment.getActivityViewModel().scanTime.postValue(System.currentTimeMillis());
    }
}
