/*
 * Watches the result row list and hands each new list to the activity's adapter through
 * setNewData. A null value leaves the current rows as they are.
 */
package app.result.ui;

import androidx.lifecycle.Observer;

import com.quavomex.server.ctshelper.function.result.PerResultActivity;

import java.util.List;

public final class ResultListObserver implements Observer {
    public final PerResultActivity activity;

    public ResultListObserver(PerResultActivity perResultActivity) {
        this.activity = perResultActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PerResultActivity perResultActivity = this.activity;
        // The cast is unchecked, so the observed LiveData must carry a List of beans.
        List items = (List) obj;
        if (items != null) {
            perResultActivity.adapter.setNewData(items);
        }
    }
}
