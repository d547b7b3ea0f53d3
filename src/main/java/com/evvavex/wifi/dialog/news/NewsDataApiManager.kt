package com.evvavex.wifi.dialog.news

import android.util.Log
import app.config.ProtoHttpClient
import com.evvavex.wifi.dialog.AppContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.NewsArticle
import model.NewsListRequest
import model.NewsListResponse

object NewsDataApiManager {
    /** The news server, when set; otherwise the URL below. */
    const val NEWS_URL_PROPERTY = "news.url"

    val newsCache = mutableListOf<NewsArticle>()

    fun preloadNewsData() {
        // The result is discarded; this call only fills newsCache for later callers.
        loadNewsListData { }
    }

    /**
     * The callback runs on the main thread. It gets null when the request throws or returns no
     * response, and otherwise the shared cache list, which holds the latest fetched page.
     */
    fun loadNewsListData(callback: (List<NewsArticle>?) -> Unit) {
        val app = AppContextHolder.mApplication
        val body = NewsListRequest()
        // Every call asks for page 1 with 10 items, and nothing here advances the page.
        body.page = 1
        body.pageSize = 10

        GlobalScope.launch {
            var dataResponse: NewsListResponse? = null
            try {
                val reqUrl = System.getProperty(NEWS_URL_PROPERTY, "https://api.weather.example/weather/news/get_news_list")
                dataResponse = ProtoHttpClient.sendProto(app, reqUrl, body, NewsListResponse::class.java).payload
            } catch (ex: Exception) {
                Log.d("DataApiManager", "loadMoreData() called")
            }
            withContext(Dispatchers.Main) {
                if (dataResponse == null) {
                    callback(null)
                } else {
                    // Received articles replace the contents of the list kept across calls
                    newsCache.clear()
                    newsCache.addAll(dataResponse.newsList)
                    // The live cache list is passed as is, so later loads update the same
                    // list the caller holds.
                    callback(newsCache)
                }
            }
        }
    }
}
