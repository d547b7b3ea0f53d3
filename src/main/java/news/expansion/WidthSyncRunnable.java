/*
 * Runnable that copies the expansion view's root width onto its content layout, so the content
 * spans the root's full measured width.
 */
package news.expansion;

import com.evvavex.wifi.dialog.news.FloatingNewsExpansionView;
import android.view.ViewGroup;

/**
 * 将内容布局宽度同步为根布局宽度
 */
public final class WidthSyncRunnable implements Runnable {

    public final FloatingNewsExpansionView view;

    public WidthSyncRunnable(FloatingNewsExpansionView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        FloatingNewsExpansionView expansionView = this.view;
        // A width of zero or less means the root has not been laid out yet, so the params stay as
        // they are instead of being set to zero.
        if (expansionView.binding.getRoot().getWidth() <= 0) return;
        ViewGroup.LayoutParams params = expansionView.binding.contentLayout.getLayoutParams();
        params.width = expansionView.binding.getRoot().getWidth();
        // Assigning the params back, instead of only changing them, requests a new layout with the
        // new width.
        expansionView.binding.contentLayout.setLayoutParams(params);
    }
}
