/*
 * Builds the settings screen. initData fills the version label, creates the loading dialog, shows
 * the ad-configuration entry when the page_default policy allows it, and attaches one listener
 * object per row, each given this activity. onViewsReady reads the setting_native_express policy
 * and, if it is enabled, configures a waterfall loader for a view ad that is as wide as the screen
 * minus 20 dp. The activity's fields are public so outside classes such as LogoutConfirmAction can
 * use loadingDialog and mainHandler. nativeAd is never assigned in this class; releaseAd only
 * clears it and runs on destroy.
 */
package com.quavomex.server.ctshelper.function.setting

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.zenralix.matrix.SystemInfo
import com.zenralix.policy.PolicyManager
import com.zenralix.uniads.loader.WaterfallAdsLoader
import com.quavomex.server.ctshelper.R
import com.quavomex.server.ctshelper.base.PerBaseActivity
import app.ui.base.BaseViewModel
import app.databinding2.BaseScrollBinding
import app.permission.ButtonDialog
import app.permission.DialogNoCancel
import app.setting.click.AdLoadListener
import app.setting.click.AppPermissionClickListener
import app.setting.click.DebugInfoClickListener
import app.setting.click.FeedbackClickListener
import app.setting.click.LogoutClickListener
import app.setting.click.PersonalInfoClickListener
import app.setting.click.PrivacyPolicyClickListener
import app.setting.click.ServicePolicyClickListener
import app.setting.click.SettingUniAdsListener
import app.setting.click.ThirdPartyListClickListener
import app.setting.click.VersionCheckClickListener
import common.ui.clickWithTrigger
import common.ui.show
import ads.AdsSdk
import ads.ViewAds
import events.EventTracker

class PerSettingActivity :
    PerBaseActivity<BaseViewModel, BaseScrollBinding>() {
    @JvmField
    var pageHelper: ButtonDialog? = null
    @JvmField
    var loadingDialog: DialogNoCancel? = null
    @JvmField
    var nativeAd: ViewAds? = null
    /**
     * This handler is bound to the main looper, so callbacks posted through it, such as
     * LogoutConfirmAction's delayed clear, run on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    override fun getViewModelClass() = BaseViewModel::class.java
    override fun getLayoutResId() = R.layout.per_activity_setting

    @SuppressLint("SetTextI18n")
    override fun initData() {
        binding.tvVersion.text = "1.0.2111251916"
        loadingDialog = DialogNoCancel()
        val defPref = PolicyManager.get().getPreference("page_default")
        // The flag defaults to true, so both views are shown unless the policy explicitly sets it
        // to false.
        if (defPref.getBoolean("is_show_allow_recommend_switch", true)) {
            binding.tvAdConfig.show()
            binding.vAdConfig.show()
        }
        binding.rowVersionCheck.setOnClickListener(VersionCheckClickListener(this))
        binding.btnLogout.setOnClickListener(LogoutClickListener(this))
        binding.rowServicePolicy.setOnClickListener(ServicePolicyClickListener(this))
        binding.rowPrivacyPolicy.setOnClickListener(PrivacyPolicyClickListener(this))
        binding.rowAppPermission.setOnClickListener(AppPermissionClickListener(this))
        binding.rowPersonalInfo.setOnClickListener(PersonalInfoClickListener(this))
        binding.rowThirdPartyList.setOnClickListener(ThirdPartyListClickListener(this))
        binding.rowFeedback.setOnClickListener(FeedbackClickListener(this))
        binding.tvAdConfig.clickWithTrigger {
            EventTracker.track("event_ad_config_click")
            startActivity(Intent(this, PerAdConfigurationActivity::class.java))
        }
        binding.rowDebugInfo.setOnClickListener(DebugInfoClickListener(this))
        EventTracker.track("event_setting_page_show")
    }

    override fun onViewsReady() {
        val pref = PolicyManager.get().getPreference("setting_native_express")
        // the ad is loaded only when enabled and its interval has passed
        val enabled = try {
            val enable = pref.getBoolean("key_enable", false)
            val interval = pref.getTimeInterval("key_interval")
            enable && (interval == null || interval.isIntervalExpired)
        } catch (e: Exception) {
            false
        }
        if (enabled) {
            // createLoader may return null, and then no loader is configured.
            AdsSdk.sdkContext.createLoader<ViewAds>(
                "setting_native_express"
            )?.let { controller ->
                val adWidth = SystemInfo.getScreenWidth(applicationContext) - SystemInfo.dp2px(
                    this@PerSettingActivity, 20
                )
                // This is an unchecked cast, so a loader of any other class throws
                // ClassCastException here.
                val loader = controller as WaterfallAdsLoader<ViewAds>
                loader.setSize(adWidth, -1)
                loader.setOption("dislike_dialog", SettingUniAdsListener(this))
                loader.setCallback(AdLoadListener(this))
                loader.setTimeout(-1L)
            }
        }
    }

    fun releaseAd() {
        // The container is cleared before the ad is recycled so no recycled view stays attached.
        // Nulling the field means a second call only clears the container again.
        binding.adContainer.removeAllViews()
        nativeAd?.recycle()
        nativeAd = null
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseAd()
    }
}
