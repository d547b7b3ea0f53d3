/*
 * Inflates the collapse layout and feeds article titles into its marquee view. The constructor
 * uses NewsDataApiManager.newsCache when it holds articles; otherwise it passes fillDataList to
 * loadNewsListData as the callback. fillDataList collects the titles, sets them as the view's
 * messages, and posts a MarqueeStartRunnable with that view's in and out animations.
 */
package com.evvavex.wifi.dialog.news

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.evvavex.wifi.dialog.R
import model.NewsArticle
import com.evvavex.wifi.dialog.databinding.ViewFloatingNewsCollapseLayoutBinding
import news.expansion.marquee.MarqueeStartRunnable

class FloatingNewsCollapseView : FrameLayout {

    private var binding: ViewFloatingNewsCollapseLayoutBinding

    /**
     * Inflates the layout with this view as parent and attaches it at once, so binding is ready
     * before data arrives.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_floating_news_collapse_layout, this, true
        )


        // 数据加载
        if (NewsDataApiManager.newsCache.isNotEmpty()) {
            fillDataList(NewsDataApiManager.newsCache)
        } else {
            NewsDataApiManager.loadNewsListData(::fillDataList)
        }
    }

    @SuppressLint("LogNotTimber")
    fun fillDataList(list: List<NewsArticle>?) {
        Log.d("NewsCollapseView", "fillDataList() called with: list = $list")
        // A null list does nothing; an empty list builds no messages, so the view keeps whatever
        // it showed before.
        list?.let {
            val messages = mutableListOf<CharSequence>()
            it.forEach {  message->
                messages.add(message.title)
            }
            binding.view.run {
                val inAnim = this.inAnim
                val outAnim = this.outAnim
                // 跑起来
                if (messages.isNotEmpty()) {
                    setMessages(messages)
                    // Posted to the view's message queue, so the runnable runs later rather than
                    // inside this call.
                    this.post(MarqueeStartRunnable(this@run, inAnim, outAnim))
                }
            }

        }
    }
}
