package app.norrebex.ui;

import androidx.lifecycle.Observer;

import com.quavomex.server.ctshelper.function.norrebex.PerNorreBexActivity;

/**
 * Stateless apart from the activity; any emitted value, including null, swaps in a fresh
 * DeepAccCleaningFragment.
 */
public final class DeepAccNavObserver implements Observer {
    public final PerNorreBexActivity activity;

    public DeepAccNavObserver(PerNorreBexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        // A new fragment instance is created on every emission, so repeated values rebuild the
        // screen.
        this.activity.showFragment(new DeepAccCleaningFragment());
    }
}
