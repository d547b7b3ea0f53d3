/*
 * Screen for querying a phone number, opened only when the network is available and tagged with
 * the source its launcher passes. initData wires the edit text, paste action and query button to
 * listener classes that receive this activity, and PhoneNumberObserver watches the view model's
 * phoneNumber. The query button starts disabled, and updateButtonAlpha turns its enabled state
 * into opacity. Leaving goes through finishScreen, which hands finish to the view model's back-ad
 * loader. onDestroy clears the view-model callbacks and handler2's queue.
 */
package com.quavomex.server.ctshelper.function.phonenumber

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentManager
import events.EventTracker
import app.util3.DisplayUtils
import common.ui.openTouchFeed
import app.databinding2.EditBinding
import app.permission.ConfirmDialog
import app.phone.query.ClipboardPasteTask
import app.phone.query.EmptyRunnable
import app.phone.query.PhoneInputClickListener
import app.phone.query.PhoneNumberObserver
import app.phone.query.PhoneNumberViewModel
import app.phone.query.PhoneNumberWatcher
import app.phone.query.PhoneQueryClickListener
import app.events.ContextUtils
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.quavomex.server.ctshelper.R
import com.quavomex.server.ctshelper.base.PerBaseTaskRunActivity
import com.quavomex.server.ctshelper.function.ads.AdsPageName.AdsPage
import org.json.JSONException
import org.json.JSONObject

/**
 * 号码查询功能页面
 */
class PerPhoneNumberActivity : PerBaseTaskRunActivity<PhoneNumberViewModel, EditBinding>() {

    companion object {
        /**
         * Passed, as a Long, as the numeric field of the task info built in createTaskInfo.
         */
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun startFromSource(context: Context, fragmentManager: FragmentManager?, source: String?): Boolean {
            EventTracker.trackEvent(
                "event_mobile_number_query_click", "location",
                source
            )
            if (ContextUtils.isNetworkAvailable(context)) {
                val intent = Intent(context, PerPhoneNumberActivity::class.java)
                intent.putExtra("source", source)
                context.startActivity(intent)
                return true
            }
            // Offline, a confirm dialog is shown instead and false is returned.
            ConfirmDialog("该功能需要联网使用", "我知道了", null)
                .showDialog(context, null, null)
            return false
        }
    }

    override fun getViewModelClass(): Class<PhoneNumberViewModel> =
        PhoneNumberViewModel::class.java

    override fun getLayoutResId(): Int = R.layout.per_activity_phone_number_layout

    @SuppressLint("SetTextI18n")
    override fun onBindingReady() {
        // The observer is tied to this activity's lifecycle, so updates stop once it is destroyed.
        getViewModel().phoneNumber.observe(this, PhoneNumberObserver(this))
    }

    override fun initData() {
        DisplayUtils.setLightStatusBar(this, true)
        val source = intent.getStringExtra("source")
        val jsonObject = JSONObject()
        // putOpt skips a null source, so a missing extra sends an empty properties object.
        try {
            jsonObject.putOpt("source", source)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        EventTracker.trackEventWithProperties("event_mobile_number_query_page_show", jsonObject)
        // The returned instance is not kept; the call only makes sure the shared util instance
        // exists.
        PhoneNumberUtil.getInstance()
        // The query button stays off until PhoneNumberWatcher sees 11 digits.
        getBinding().frameLayout.isEnabled = false
        // Must follow the isEnabled change because the alpha is derived from it, so disabled gives
        // 0.4 here.
        updateButtonAlpha()
        getBinding().editText.requestFocus()
        // The title-bar back button goes through finishScreen, sharing the back-ad path.
        getBinding().titleBar.onBackCallBack = {
            finishScreen()
        }
        getBinding().thirdText.setOnClickListener(PhoneInputClickListener(this))
        getBinding().editText.addTextChangedListener(PhoneNumberWatcher(this))
        getBinding().frameLayout.setOnClickListener(PhoneQueryClickListener(this))
        getBinding().frameLayout.openTouchFeed()
        getViewModel().loadStandaloneAd("mobile_number_standalone", this, null, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        val viewModel = getViewModel()
        viewModel.callback = null
        viewModel.listener = null
        // A null token removes every pending callback and message, so none runs after destroy.
        handler2.removeCallbacksAndMessages(null)
    }

    override fun finishScreen() {
        // Finish is wrapped in a lambda so the ad loader decides when to call it; the screen does
        // not close here directly.
        val layoutFinish = {
            finish()
        }
        getViewModel().loadBackAdFromCache(
            AdsPage.PHONE_NUMBER.getBackDialog(),
            this,
            layoutFinish)
    }

    override fun getAdsPage() = AdsPage.PHONE_NUMBER

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        when {
            // Enter runs the query the same way as a tap, and only while the button is enabled.
            keyCode == KeyEvent.KEYCODE_ENTER -> {
                if (getBinding().frameLayout.isEnabled) {
                    getBinding().frameLayout.callOnClick()
                }
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onStart() {
        super.onStart()
        // Runs 600 ms after every onStart, so returning to the screen schedules the paste task
        // again.
        getBinding().root.postDelayed(ClipboardPasteTask(this), 600)
    }

    /**
     * Bound to the main looper; its queue is cleared only in onDestroy.
     */
    val handler2: Handler = Handler(Looper.getMainLooper())

    override fun createTaskInfo(context: Context): PerBaseTaskRunActivity.RunnableInfo {
        // An empty runnable with DEFAULT_VALUE as the delay and the page tag of this screen.
        return PerBaseTaskRunActivity.RunnableInfo(EmptyRunnable.INSTANCE, DEFAULT_VALUE.toLong(), "mobile_number_query_page")
    }

    /**
     * 更改按钮透明度
     */
    fun updateButtonAlpha() {
        // For example, enabled gives alpha 1.0 and disabled gives 0.4.
        when {
            getBinding().frameLayout.isEnabled -> {
                arrayOf<View>(getBinding().frameLayout).forEach { it.alpha = 1.0f }
            }
            else -> {
                arrayOf<View>(getBinding().frameLayout).forEach { it.alpha = 0.4f }
            }
        }
    }
}
