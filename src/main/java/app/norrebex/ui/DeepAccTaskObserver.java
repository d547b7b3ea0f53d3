/*
 * Finishes the PerNorreBexActivity through its inherited finishWithDelay on each emission of the
 * observed LiveData. The emitted value, null included, is ignored.
 */
package app.norrebex.ui;

import androidx.lifecycle.Observer;

import com.quavomex.server.ctshelper.base.PerBaseTaskRunActivity;
import com.quavomex.server.ctshelper.function.norrebex.PerNorreBexActivity;

public final class DeepAccTaskObserver implements Observer {
    public final PerNorreBexActivity activity;

    public DeepAccTaskObserver(PerNorreBexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        PerBaseTaskRunActivity taskActivity = this.activity;
        taskActivity.finishWithDelay();
    }
}
