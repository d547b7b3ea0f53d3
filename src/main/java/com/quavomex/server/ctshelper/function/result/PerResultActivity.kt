/*
 * Shows a result screen built from a ResultItemProvider and an AdsPage passed in the launching
 * Intent. initData reads both extras, builds the title, header and optional title-bar view from
 * the provider, binds the adapter, asks the view model to load the list, logs a show event and
 * requests an interstitial and up to two native ads. Tapping a list item opens another feature
 * screen chosen by the item type, and this screen finishes only when that navigation went ahead.
 * Leaving through the title bar's back callback logs a close event and blocks input with a dialog
 * while a standalone ad loads. The header provider is set in initData, so finishScreen can only
 * run after it.
 */
package com.quavomex.server.ctshelper.function.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.ads.presenter.LambdaAdsCallback
import app.wifi.helper.core.feature.battery.BatteryOptHelper
import app.wifi.helper.core.feature.battery.BatteryResultInfo
import app.databinding2.ListBinding
import app.events.ContextUtils
import app.events.ContextUtils.isNetworkAvailable
import app.permission.ConfirmDialog
import app.permission.DialogNoCancel
import app.result.ui.PerResultBean
import app.result.ui.PerResultViewModel
import app.result.ui.ResultItemProvider
import app.result.ui.ResultListObserver
import app.util3.DisplayUtils
import ads.AdsHandle
import ads.ViewAds
import com.quavomex.server.ctshelper.R
import com.quavomex.server.ctshelper.base.PerBaseActivity
import com.quavomex.server.ctshelper.base.PerBaseAdAdapter
import com.quavomex.server.ctshelper.function.ads.AdNativeLifecycleLoader
import com.quavomex.server.ctshelper.function.ads.AdsPageName.AdsPage
import com.quavomex.server.ctshelper.function.battery.PerBatteryOptActivity
import com.quavomex.server.ctshelper.function.camera.PerScanCameraActivity
import com.quavomex.server.ctshelper.function.norrebex.PerNorreBexActivity
import com.quavomex.server.ctshelper.function.phonenumber.PerPhoneNumberActivity
import com.quavomex.server.ctshelper.function.seccheck.PerSecCheckActivity
import com.quavomex.server.ctshelper.function.velocity.PerVelocityActivity
import com.quavomex.server.ctshelper.utils.ReportKeyEventUtils
import events.EventTracker
import org.json.JSONException
import org.json.JSONObject

class PerResultActivity : PerBaseActivity<PerResultViewModel, ListBinding>() {

    companion object {

        const val DEFAULT_INDEX = 0

        // 跳转
        @JvmStatic
        fun start(context: Context, itemProvider: ResultItemProvider, adsPageName: AdsPage) {
            // The extra keys here must match the ones initData reads: the AdsPage is read back as
            // Serializable and the provider as Parcelable.
            val intent = Intent(context, PerResultActivity::class.java)
            intent.putExtra("adsPageName", adsPageName)
            intent.putExtra("key_header_provider", itemProvider)
            // A non-Activity context has no task to start into, so the new activity needs
            // FLAG_ACTIVITY_NEW_TASK to launch.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in initData from the Intent; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mHeaderProvider: ResultItemProvider
    /**
     * Stays null when the Intent lacks the extra; every ad request then gets a null page name, and
     * loadNativeAd returns without loading.
     */
    var adsPage: AdsPage? = null
    @JvmField
    val adapter = PerResultAdapter(object : PerResultAdapter.ItemClickListener {
        override fun onItemClick(item: PerResultBean) {
            val context = this@PerResultActivity
            val index = DEFAULT_INDEX
            // Stops when DisplayUtils.isActivityValid reports the activity is not usable, so no
            // navigation or dialog starts from it.
            if(!DisplayUtils.isActivityValid(context)){
                return
            }
            // Set only on branches that actually started another screen; the offline branches
            // return early, so this screen stays open behind their dialog.
            var finish = false
            when (item.type) {
                PerResultType.NETWORK_VELOCITY -> {
                    EventTracker.logEvent("event_speed_test_click", "location", "finish_page")
                    if (!isNetworkAvailable(context)) { // 无网络
                        val confirmDialog = ConfirmDialog("该功能需要联网使用", "我知道了", null)
                        confirmDialog.showDialog(context, null, null)
                        return
                    }
                    ContextUtils.startActivity(context, PerVelocityActivity::class.java, null)
                    finish = true
                }

                PerResultType.SUPER_POWER_SAVE -> {
                    EventTracker.logEvent("event_battery_saving_click", "location", "finish_page")
                    // If optimization ran recently, another PerResultActivity opens with a
                    // BatteryResultInfo provider and the BATTERY_SAVING ad page instead of the
                    // optimization screen; either way this screen finishes.
                    val optimBefore = BatteryOptHelper.isOptimizedRecently(context)
                    if (optimBefore) {
                        val batteryResultInfo = BatteryResultInfo("已经提升续航")
                        PerResultActivity.start(context, batteryResultInfo, AdsPage.BATTERY_SAVING)
                    } else {
                        context.startActivity(Intent(context, PerBatteryOptActivity::class.java))
                    }
                    finish = true
                }

                PerResultType.NETWORK_DEVICES -> {
                    // These helpers return whether they launched their screen, and that Boolean
                    // becomes the finish flag directly.
                    finish = PerScanCameraActivity.startIfWifiConnected(context, "finish_page")
                }

                PerResultType.SECURITY_CHECK -> {
                    finish = PerSecCheckActivity.launchWithLocation(context, "finish_page")
                }

                PerResultType.DEEP_ACC -> {
                    finish = PerNorreBexActivity.companion.start(context, "finish_page")
                }

                PerResultType.PHONE_NUMBER_QUERY -> {

                    // Unlike the velocity branch, this offline dialog is given the activity's
                    // fragment manager.
                    val fragmentManager = context.supportFragmentManager
                    EventTracker.logEvent("event_mobile_number_query_click", "location", "finish_page")
                    if (!isNetworkAvailable(context)) { // 无网络
                        val confirmDialog = ConfirmDialog("该功能需要联网使用", "我知道了", null)
                        confirmDialog.showDialog(context, fragmentManager, null)
                        return
                    }


                    val intent = Intent(context, PerPhoneNumberActivity::class.java)
                    intent.putExtra("source", "finish_page")
                    context.startActivity(intent)
                    finish = true
                }

                else -> {
                }
            }
            // Finishing after startActivity closes this screen, so pressing back from the opened
            // feature does not return here.
            if (finish) {
                context.finish()
            }
        }
    })

    override fun getLayoutResId(): Int {
        return R.layout.per_activity_opt_result
    }


    override fun getViewModelClass(): Class<PerResultViewModel> {
        return PerResultViewModel::class.java
    }

    /**
     * Logs the close event, then shows a DialogNoCancel and loads the resultBack standalone ad.
     * The first callback dismisses the dialog and finishes the activity. The second only dismisses
     * the dialog, so the screen stays open.
     */
    override fun finishScreen() {
        val provider = mHeaderProvider
        val jsonObject = JSONObject()
        try {
            // A failed put is only printed; the event is still logged, possibly without "source".
            jsonObject.putOpt("source", provider.getPageKey())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        EventTracker.logEventWithJson("event_finish_page_close", jsonObject)

        val blockingWindow = DialogNoCancel()
        blockingWindow.showInActivity(this, null)

        viewModel.loadStandaloneAd(adsPage?.resultBack, this, {
            // Dismissing is guarded so a destroyed activity or an already closed dialog is not
            // touched.
            if (DisplayUtils.isActivityValid(this@PerResultActivity) && blockingWindow.isDialogShowing) {
                blockingWindow.dismiss()
            }
            finish()
        }, {
            if (DisplayUtils.isActivityValid(this@PerResultActivity) && blockingWindow.isDialogShowing) {
                blockingWindow.dismiss()
            }

        })
    }

    override fun onBindingReady() {
        viewModel.items.observe(this, ResultListObserver(this))
    }

    override fun initData() {
        DisplayUtils.setLightStatusBar(this, true)
        val intent = intent
        // The !! throws NullPointerException when the provider extra is missing, so the screen
        // must be launched with it, as start does.
        mHeaderProvider = intent.getParcelableExtra("key_header_provider")!!
        // The nullable cast turns a missing extra into null instead of throwing.
        adsPage = intent.getSerializableExtra("adsPageName") as AdsPage?

        // 上报
        if (mHeaderProvider.type() == PerResultType.SECURITY_CHECK) {
            // SECURITY_CHECK and SUPER_POWER_SAVE report the same key event; other types report
            // nothing.
            ReportKeyEventUtils.reportKeyEvent("5", this)
        } else if (mHeaderProvider.type() == PerResultType.SUPER_POWER_SAVE) {
            ReportKeyEventUtils.reportKeyEvent("5", this)
        }

        // 设置标题
        binding.titleBar.setTitle(mHeaderProvider.getTitle(this))
        // 创建 HeaderView
        val frameLayout = binding.frameLayout
        frameLayout.addView(mHeaderProvider.createHeaderView(this))
        // 标题右侧的视图
        val rightView = mHeaderProvider.createAdView(this)
        // The title bar keeps its default right side when the provider supplies no view.
        if (rightView != null) {
            binding.titleBar.setRightView(rightView)
        }

        // 绑定Adapter
        binding.recyclerView.adapter = this.adapter
        // 列表跟随页面生命周期
        lifecycle.addObserver(adapter)

        // 设置事件监听
        viewModel.items.observe(this, ResultListObserver(this))
        // The loaded items arrive through the items observer registered above.
        viewModel.loadData(mHeaderProvider)

        val jsonObject = JSONObject()
        try {
            jsonObject.putOpt("source", mHeaderProvider.getPageKey())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Provider extras go into the same JSON after "source"; putOpt replaces an existing key,
        // so an extra named "source" would overwrite the page key.
        for ((key, value) in mHeaderProvider.getExtras()) {
            try {
                jsonObject.putOpt(key, value)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        EventTracker.logEventWithJson("event_finish_page_show", jsonObject)
        // 插屏广告
        viewModel.loadStandaloneAd(adsPage?.resultInsert, this, null, null)

        // 原生广告
        loadNativeAd(adsPage?.nativeAdPage, 1)
        // Index 1 inserts the first native ad at position 1, and -1 appends the second at the end
        // of the list.
        loadNativeAd(adsPage?.nativeAdPageB, -1)

        // 设置返回按钮监听
        binding.titleBar.onBackCallBack = {
            // 返回按钮回调
            finishScreen()
        }
    }

    // 原生广告
    fun loadNativeAd(nativeAdPage: String?, index: Int) {
        // A null page name means this ad slot is not configured, so nothing is loaded.
        if (nativeAdPage == null) {
            return
        }
        // The first lambda inserts a delivered ad; each of the other three removes the item at the
        // same position. For index -1 that position is recomputed as itemCount - 1. For example,
        // with 5 items an appended ad lands at 5, making 6 items, and removal then targets 5. This
        // holds only if nothing else was appended after the ad.
        val nativeAdCallback = LambdaAdsCallback(
                { ad: AdsHandle<ViewAds>? ->
                    if (ad == null) {
                        // A null ad adds nothing to the list.
                        return@LambdaAdsCallback Unit
                    }
                    if (index < 0) {
                        adapter.addAd(PerBaseAdAdapter.AdBean(ad), adapter.itemCount)
                    } else {
                        adapter.addAd(PerBaseAdAdapter.AdBean(ad), index)
                    }
                },
                {
                    if (index < 0) {
                        adapter.removeAdAt(adapter.itemCount - 1)
                    } else {
                        adapter.removeAdAt(index)
                    }
                },
                {
                    if (index < 0) {
                        adapter.removeAdAt(adapter.itemCount - 1)
                    } else {
                        adapter.removeAdAt(index)
                    }
                },
                {
                    if (index < 0) {
                        adapter.removeAdAt(adapter.itemCount - 1)
                    } else {
                        adapter.removeAdAt(index)
                    }
                }, null, 0
        )
        // The loader is registered as a lifecycle observer before startLoad, so it follows this
        // activity's lifecycle while loading.
        val nativeAdLoader = AdNativeLifecycleLoader(nativeAdPage, this, nativeAdCallback, null)
        lifecycle.addObserver(nativeAdLoader)
        nativeAdLoader.startLoad()
    }
}
