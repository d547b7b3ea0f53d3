/*
 * Click handler bound to one result row. On click it passes that row's bean to the listener held
 * by the adapter it was built with, so the adapter's owner decides what the row does.
 */
package app.result.ui;

import android.view.View;

import com.quavomex.server.ctshelper.function.result.PerResultAdapter;

public final class ResultItemClickListener implements View.OnClickListener {
    public final PerResultAdapter adapter;
    public final PerResultBean item;

    public ResultItemClickListener(PerResultAdapter perResultAdapter, PerResultBean perResultBean) {
        this.adapter = perResultAdapter;
        this.item = perResultBean;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PerResultAdapter perResultAdapter = this.adapter;
        PerResultBean perResultBean = this.item;
        // The listener field is read at click time, not when the handler is created.
        perResultAdapter.listener.onItemClick(perResultBean);
    }
}
