/*
 * Handles pull-to-refresh by asking NewsDataApiManager to load the news list, with a
 * LayoutListenerCallback around the expansion view to receive the result.
 */
package news.expansion;

import com.evvavex.wifi.dialog.news.FloatingNewsExpansionView;
import com.evvavex.wifi.dialog.news.LayoutListenerCallback;
import com.evvavex.wifi.dialog.news.NewsDataApiManager;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
public final class RefreshListener implements OnRefreshListener {

    public final FloatingNewsExpansionView view;

    public RefreshListener(FloatingNewsExpansionView view) {
        this.view = view;
    }

    @Override
    public final void onRefresh(RefreshLayout it) {
        FloatingNewsExpansionView expansionView = this.view;
        // Each refresh builds a new callback around the same view, and the RefreshLayout passed in
        // is not touched here.
        NewsDataApiManager.INSTANCE.loadNewsListData(new LayoutListenerCallback(expansionView));
    }
}
