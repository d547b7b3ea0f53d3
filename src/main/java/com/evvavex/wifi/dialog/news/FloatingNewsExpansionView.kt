/*
 * Shows a refreshable list of news articles. The constructor inflates the layout, builds a
 * NewsAdapter for the RecyclerView and turns off load-more. It posts a WidthSyncRunnable, loads
 * data, then installs the refresh listener, the item click handler and the empty-layout click
 * handler. All data passes through fillRecyclerViewData, which either replaces the adapter's items
 * or switches between the empty layout and the list. Attaching to a window records a tracking
 * event, and onFinishInflate sets the app mark's visibility from a policy preference.
 */
package com.evvavex.wifi.dialog.news

import events.EventTracker
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvavex.wifi.dialog.R
import com.zenralix.policy.PolicyManager
import model.NewsArticle
import com.evvavex.wifi.dialog.AppContextHolder
import com.evvavex.wifi.dialog.databinding.ViewFloatingNewsExpansionLayoutBinding
import news.expansion.CloseClickListener
import news.expansion.NewsAdapter
import news.expansion.NewsWebOpener
import news.expansion.RefreshListener
import news.expansion.WidthSyncRunnable
import common.ui.hide
import common.ui.show

class FloatingNewsExpansionView : FrameLayout {

    lateinit var binding: ViewFloatingNewsExpansionLayoutBinding

    var adapter: NewsAdapter? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_floating_news_expansion_layout,
            this,
            true
        )

        // 初始化列表适配器
        adapter = NewsAdapter(this.context).apply {
            binding.tvAppMark.text = AppContextHolder.appName
            binding.tvAppMark.setCompoundDrawablesWithIntrinsicBounds(AppContextHolder.appIconRes, 0, 0, 0)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.smartRefresh.setEnableLoadMore(false)
        binding.root.post(WidthSyncRunnable(this))

        loadInitialData()

        // 设置刷新监听
        binding.smartRefresh.setOnRefreshListener(RefreshListener(this))

        // 设置item点击监听
        adapter?.clickListener = NewsWebOpener(this)

        // 设置空状态点击监听
        binding.emptyLayout.setOnClickListener(CloseClickListener(this))
    }

    /**
     * 加载初始数据
     */
    fun loadInitialData() {
        // Cached articles are shown at once; otherwise the empty layout is hidden and the loading
        // layout stays visible until the callback hides it.
        if (NewsDataApiManager.newsCache.isNotEmpty()) {
            binding.loadingLayout.hide()
            fillRecyclerViewData(NewsDataApiManager.newsCache)
        } else {
            binding.emptyLayout.hide()
            binding.loadingLayout.show()
            NewsDataApiManager.loadNewsListData {
                binding.loadingLayout.hide()
                fillRecyclerViewData(it)
            }
        }
    }

    /**
     * 填充RecyclerView数据
     */
    @SuppressLint("LogNotTimber")
    fun fillRecyclerViewData(list: List<NewsArticle>?) {
        Log.d(
            "NewsExpansionView", "fillRecyclerViewData() called with: list = $list"
        )

        // A null or empty result keeps the current items: the empty layout appears only if the
        // adapter holds nothing, e.g. an empty refresh while ten items are shown leaves the list
        // visible.
        if (list.isNullOrEmpty()) {
            if (adapter?.items?.isEmpty() == true) {
                // 空状态
                binding.emptyLayout.show()
                binding.smartRefresh.hide()
            } else {
                binding.emptyLayout.hide()
                binding.smartRefresh.show()
            }
        } else {
            // 有数据
            binding.smartRefresh.show()

            // 更新RecyclerView
            adapter?.let {
                // Replaces the whole list and then redraws every row.
                it.items.clear()
                it.items.addAll(list)
                it.notifyDataSetChanged()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventTracker.track(
            "event_function_popup_show",
            "type",
            "news"
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Reads "non_lockscreen_logo_show" from the "page_default" preference, defaulting to
        // false; when false the mark is INVISIBLE and still takes up layout space.
        if (PolicyManager.get().getPreference("page_default").getBoolean("non_lockscreen_logo_show", false)) {
            binding.tvAppMark.show()
        } else {
            binding.tvAppMark.visibility = View.INVISIBLE
        }
    }
}
