package news.expansion;

import model.NewsArticle;

/**
 * Adapter click listeners call this only with a non-null, bound article.
 */
public interface NewsItemListener {
    /**
     * Item 点击事件
     * @param item 当前点击的 item 数据实体
     */
    void onItemClick(NewsArticle item);
}
