/*
 * Marquee text listener bound to a MarqueeView. It only stores the view and declares no callback
 * methods of its own.
 */
package news.expansion.marquee;

import com.evvavex.wifi.dialog.news.marqueeview.MarqueeTextView;
import com.evvavex.wifi.dialog.news.marqueeview.MarqueeView;

/**
 * MarqueeView 的文字视图监听器
 */
public final class MarqueeListenerAdapter implements MarqueeTextView.OnMarqueeListener {

    public final MarqueeView view;

    public MarqueeListenerAdapter(MarqueeView view) {
        this.view = view;
    }
}
