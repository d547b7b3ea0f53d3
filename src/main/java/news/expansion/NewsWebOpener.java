/*
 * Opens a tapped news article in NewsWebActivity, passing its url and title as intent extras under
 * the keys url and title.
 */
package news.expansion;

import com.evvavex.wifi.dialog.news.FloatingNewsExpansionView;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.quavomex.server.ctshelper.function.outside.NewsWebActivity;

import model.NewsArticle;

public final class NewsWebOpener implements NewsItemListener {

    public final FloatingNewsExpansionView view;

    public NewsWebOpener(FloatingNewsExpansionView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(NewsArticle item) {
        // The expansion view is a FrameLayout, and it is used here only to get a context for
        // starting the activity.
        FrameLayout frameLayout = this.view;
        Context context = frameLayout.getContext();
        String title = item.title;
        String url = item.url;
        Intent intent = new Intent(context, NewsWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // NEW_TASK lets the start succeed when the view's context is not an activity. CLEAR_TOP
        // finishes any activities above an existing NewsWebActivity in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
