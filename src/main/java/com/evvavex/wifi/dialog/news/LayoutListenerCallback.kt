/*
 * Used as a function value; it fills the expansion view's list, then ends the smart refresh.
 */
package com.evvavex.wifi.dialog.news

import model.NewsArticle

class LayoutListenerCallback(private val view: FloatingNewsExpansionView) : (List<NewsArticle>?) -> Unit {
    override fun invoke(data: List<NewsArticle>?) {
        view.fillRecyclerViewData(data)
        view.binding.smartRefresh.finishRefresh()
    }

}
