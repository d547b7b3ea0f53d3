/*
 * When the observed integer becomes 0, asks the activity to show the first section, passing false.
 * Null and every other value are ignored.
 */
package app.seccheck.ui;

import androidx.lifecycle.Observer;

import com.quavomex.server.ctshelper.function.seccheck.PerSecCheckActivity;

public final class ExpandWifiObserver implements Observer {
    public final PerSecCheckActivity activity;

    public ExpandWifiObserver(PerSecCheckActivity perSecCheckActivity) {
        this.activity = perSecCheckActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PerSecCheckActivity perSecCheckActivity = this.activity;
        // The cast means the observed LiveData must carry Integer values.
        Integer num = (Integer) obj;
        if (num != null && num.intValue() == 0) {
            perSecCheckActivity.showView(perSecCheckActivity.getBinding().linearFirst, false);
        }
    }
}
