/*
 * Passes a click on a normal single-picture news row to the adapter's item listener, along with
 * the article currently bound to that row's holder.
 */
package news.expansion;

import android.view.View;

import app.debounce.ClickThrottle;

import model.NewsArticle;

/**
 * 普通 item 样式点击
 */
public final class NormalClickListener implements View.OnClickListener {

    public final NewsAdapter.NormalViewHolder viewHolder;
    public final NewsAdapter adapter;

    public NormalClickListener(NewsAdapter.NormalViewHolder viewHolder, NewsAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View it) {
        NewsAdapter.NormalViewHolder holder = this.viewHolder;
        NewsAdapter owner = this.adapter;
        // ClickThrottle can reject rapid repeat clicks, and a rejected click ends here.
        if (!ClickThrottle.allowClick()) return;
        NewsArticle newsArticle = holder.item;
        // The click is silently ignored when the holder has no article yet or when no listener has
        // been assigned to the adapter.
        if (newsArticle == null) return;
        NewsItemListener newsItemListener = owner.clickListener;
        if (newsItemListener == null) return;
        newsItemListener.onItemClick(newsArticle);
    }
}
