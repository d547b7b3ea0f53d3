/*
 * Shows the details of one Wi-Fi network, passed in the "model" intent extra, as a list, plus a
 * native ad and a standalone ad. initData attaches the adapter and the LiveData observer, starts
 * the background load, and then starts the ad loaders. The task info wraps a no-op runnable with
 * zero delay. Closing the screen logs an event before finish.
 */
package com.quavomex.server.ctshelper.function.wifilist

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.zenralix.matrix.SystemInfo
import com.quavomex.server.ctshelper.R
import com.quavomex.server.ctshelper.base.PerBaseTaskRunActivity
import com.quavomex.server.ctshelper.function.ads.AdNativeLifecycleLoader
import com.quavomex.server.ctshelper.function.ads.AdsPageName.AdsPage
import com.quavomex.server.ctshelper.function.wifilist.model.WifiListItemModel
import com.quavomex.server.ctshelper.function.wifilist.viewmodel.loadDetailItems
import events.EventTracker
import app.databinding2.ContentListBinding
import app.ads.presenter.ViewAdCallback
import app.wifi.ui.WifiDetailListObserver
import app.wifi.ui.WifiDetailNoopRunnable
import app.wifi.ui.adapter.DetailItemAdapter
import app.wifi.list.viewmodel.WifiDetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PerWifiDetailActivity :
    PerBaseTaskRunActivity<WifiDetailViewModel, ContentListBinding>() {

    /**
     * Created with the activity and set as the recycler view's adapter in initData.
     */
    @JvmField val mDetailAdapter = DetailItemAdapter()
    override fun getViewModelClass(): Class<WifiDetailViewModel> {
        return WifiDetailViewModel::class.java
    }

    override fun initData() {
        // A missing or wrongly typed "model" extra gives null. The page and its ads still load,
        // but loadDetailItems is skipped.
        val model = intent?.getSerializableExtra("model") as? WifiListItemModel
        EventTracker.logEvent("event_wifi_manage_information_page_show")
        binding.lifecycleOwner = this
        binding.recyclerView.adapter = mDetailAdapter
        // The observer is tied to this activity's lifecycle, so detail items are delivered only
        // while the activity is active.
        viewModel.detailItemsLiveData.observe(this, WifiDetailListObserver(this))
        model?.let {
            // loadDetailItems runs on the IO dispatcher inside the view model's scope. Its results
            // arrive through detailItemsLiveData.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.loadDetailItems(it)
            }
        }
        // The native ad renders into binding.container. The width lambda is evaluated by the
        // loader, not here.
        val callback = ViewAdCallback(binding.container, false, 0)
        val loader = AdNativeLifecycleLoader(
            "wifi_manage_information_native_express",
            this,
            callback
        ) {
            SystemInfo.getScreenWidth(this)
        }
        // The loader is registered as a lifecycle observer before startLoad, so it receives this
        // activity's lifecycle events.
        lifecycle.addObserver(loader)
        loader.startLoad()
        // A second, standalone ad request is made under its own placement name, with both optional
        // arguments null.
        viewModel.loadStandaloneAd("wifi_manage_information_standalone", this, null, null)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun finishScreen() {
        EventTracker.logEvent("event_wifi_manage_information_page_close")
        finish()
    }

    override fun getLayoutResId(): Int {
        return R.layout.per_wifi_details
    }

    /**
     * Returns AdsPage.NULL for this page.
     */
    override fun getAdsPage(): AdsPage {
        return AdsPage.NULL
    }

    /**
     * Zero delay and an empty string, paired with a no-op runnable, so the base class's task step
     * does nothing here.
     */
    override fun createTaskInfo(context: Context): PerBaseTaskRunActivity.RunnableInfo {
        return PerBaseTaskRunActivity.RunnableInfo(
            WifiDetailNoopRunnable.INSTANCE,
            0L,
            ""
        )
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

}
