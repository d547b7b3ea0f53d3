/*
 * Routes a click on a multi-picture news row to the adapter's item listener, passing the article
 * most recently bound to that row's holder.
 */
package news.expansion;

import android.view.View;

import app.debounce.ClickThrottle;

import model.NewsArticle;

/**
 * 多图点击事件代理
 */
public final class MultiPicClickListener implements View.OnClickListener {

    public final NewsAdapter.MultiPicViewHolder viewHolder;
    public final NewsAdapter adapter;

    public MultiPicClickListener(NewsAdapter.MultiPicViewHolder viewHolder, NewsAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View it) {
        NewsAdapter.MultiPicViewHolder holder = viewHolder;
        NewsAdapter owner = this.adapter;
        // Clicks that ClickThrottle refuses are dropped before any holder state is read.
        if (!ClickThrottle.allowClick()) return;
        NewsArticle newsArticle = holder.item;
        // A holder not yet bound has no article, and an adapter with no listener set ignores the
        // click.
        if (newsArticle == null) return;
        NewsItemListener newsItemListener = owner.clickListener;
        if (newsItemListener == null) return;
        newsItemListener.onItemClick(newsArticle);
    }
}
