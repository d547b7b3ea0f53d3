/*
 * Lets a view hand scrolling to an inner view; ScrollerUtils.getCurrentScroller follows that
 * chain.
 */
package app.scroll;

import android.view.View;

import java.util.List;

public interface ScrollContainer {
    View getCurrentScrollerView();

    List<View> getScrolledViews();
}
