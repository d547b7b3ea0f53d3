/*
 * Forwards a click to the expansion view it was built with by calling that view's loadInitialData,
 * so each click reloads its initial data.
 */
package news.expansion;

import com.evvavex.wifi.dialog.news.FloatingNewsExpansionView;
import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

    public final FloatingNewsExpansionView view;

    public CloseClickListener(FloatingNewsExpansionView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View it) {
        FloatingNewsExpansionView expansionView = this.view;
        expansionView.loadInitialData();
    }
}
