/*
 * Turns one WifiListItemModel into display values for a list row and handles taps on it, with
 * WifiListViewModel supplying the context. The display properties are lazy and cached on first
 * read, so a row whose network state changes needs a new instance with a new model. A tap logs an
 * analytics event, then, by state and encryption, opens the detail screen, does nothing, connects
 * through WifiManagerHelper, or shows the password dialog.
 */
package com.quavomex.server.ctshelper.function.wifilist.uistate

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.common.util.ext.getDrawable
import events.EventTracker
import app.wifi.ui.WifiPwdInputFragment
import com.zenralix.matrix.SystemInfo
import com.quavomex.server.ctshelper.R
import com.quavomex.server.ctshelper.function.wifilist.PerWifiDetailActivity
import com.quavomex.server.ctshelper.function.wifilist.WifiManagerHelper
import com.quavomex.server.ctshelper.function.wifilist.model.WifiListItemModel
import com.quavomex.server.ctshelper.function.wifilist.model.WifiListItemModel.Companion.WIFI_STATE_CONNECTED
import com.quavomex.server.ctshelper.function.wifilist.model.WifiListItemModel.Companion.WIFI_STATE_CONNECTING
import com.quavomex.server.ctshelper.function.wifilist.model.WifiListItemModel.Companion.WIFI_STATE_ERR
import com.quavomex.server.ctshelper.function.wifilist.viewmodel.WifiListViewModel
import org.json.JSONObject
import kotlin.math.abs

class WifiListItemUiState(val model: WifiListItemModel, val viewModel: WifiListViewModel) {
    val wifiName by model::wifiName
    /**
     * A null or empty encryption selects the no-lock icon set, anything else the lock set;
     * signalLevel picks the bucket, so sigLevel -60 gives the better icon.
     */
    val levelIcon by lazy {
        if(model.encryption.isNullOrEmpty()){
            when (signalLevel(model.sigLevel)) {
                4 -> getDrawable(R.drawable.pop_wifi_no_lock_full)
                3 -> getDrawable(R.drawable.pop_wifi_no_lock_better)
                2 -> getDrawable(R.drawable.pop_wifi_no_lock_ok)
                else -> getDrawable(R.drawable.pop_wifi_no_lock_low)
            }
        }
        else{
            when (signalLevel(model.sigLevel)) {
                4 -> getDrawable(R.drawable.pop_wifi_lock_full)
                3 -> getDrawable(R.drawable.pop_wifi_lock_better)
                2 -> getDrawable(R.drawable.pop_wifi_lock_ok)
                else -> getDrawable(R.drawable.pop_wifi_lock_low)
            }
        }
    }

    val stateText by lazy {
        when (model.state) {
            WIFI_STATE_CONNECTED -> "已连接"
            WIFI_STATE_CONNECTING -> "连接中…"
            WIFI_STATE_ERR -> "连接失败 请重试"
            else -> ""
        }
    }
    /**
     * Only the error state gets its own colour; every other state shares one.
     */
    val stateTextColor by lazy {
        when(model.state){
            WIFI_STATE_CONNECTED -> Color.parseColor("#7F000000")
            WIFI_STATE_CONNECTING -> Color.parseColor("#7F000000")
            WIFI_STATE_ERR -> Color.parseColor("#FFFF6868")
            else -> Color.parseColor("#7F000000")
        }
    }
    val stateVisible by lazy { if (stateText.isEmpty()) View.GONE else View.VISIBLE }
    /**
     * Checked in order, so a connected row wins over encryption; open or remembered networks share
     * the next label, and only encrypted, unremembered networks reach the last. setTextBg uses the
     * same order so text and background stay paired.
     */
    val setText by lazy {
        when {
            model.state == WIFI_STATE_CONNECTED -> "一键加速"
            model.encryption.isNullOrEmpty() || model.isRemember -> "免费连接"
            else -> "安全连接"
        }
    }
    val setTextBg by lazy {
        when{
            model.state == WIFI_STATE_CONNECTED -> getDrawable(R.drawable.pop_wifi_item_op_bg_can)
            model.encryption.isNullOrEmpty() || model.isRemember -> getDrawable(R.drawable.pop_wifi_item_op_bg_free)
            else -> getDrawable(R.drawable.pop_wifi_item_op_bg_sec)
        }
    }

    fun onClick() {
        val con = model.encryption.isNullOrEmpty()
        val isR = model.isRemember
        val type = if(isR) "old" else "new"
        val encrypt = if(con) "unencrypted" else "encrypted"
        // Both tracked events share this payload: status tells remembered from new, encrypt tells
        // open from encrypted.
        val json = JSONObject().apply {
            this.put("status",type)
            this.put("encrypt",encrypt)
        }
        if(model.state == WIFI_STATE_CONNECTED){
            EventTracker.trackEvent("event_wifi_manage_information_click",json)
            val context = viewModel.getContext()
            val intent = Intent(context,PerWifiDetailActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
            // otherwise startActivity throws.
            if(context !is Activity){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("model",model)
            context.startActivity(intent)
        }
        else if(model.state == WIFI_STATE_CONNECTING){
            // Still connecting: ignore the click
        }
        else{
            // Reached for the error state and any other state that is neither connected nor
            // connecting.
            EventTracker.trackEvent("event_wifi_manage_list_click",json)
            if (model.encryption.isNullOrEmpty()) {
                val ssid = model.ssid
                val caps = model.capabilities
                WifiManagerHelper.connectOpenWifi(ssid, caps)
            } else {
                if (model.isRemember) {
                    val ssid = model.ssid
                    val caps = model.capabilities
                    WifiManagerHelper.connectSavedWifi(ssid, caps)
                } else {
                    // A non-FragmentActivity context gives null here; if a null activity passes
                    // the alive check, the !! below throws and runCatching absorbs it, as it does
                    // any error while showing the fragment, so a failed launch is silent.
                    kotlin.runCatching {
                        val activity = viewModel.getContext() as? FragmentActivity
                        if(SystemInfo.isActivityAlive(activity)){
                            val fragment = WifiPwdInputFragment()
                            val bundle = Bundle().also {
                                it.putSerializable("model",model)
                            }
                            fragment.arguments = bundle
                            fragment.showInActivity(activity!!,"pwd-input")
                        }
                    }
                }
            }
        }
    }

    /**
     * Buckets by absolute value, so the sign is ignored and a boundary falls into the lower
     * bucket: -45 gives 4, -60 gives 3, -75 gives 2, -90 gives 1.
     */
    fun signalLevel(sigLevel: Int): Int {
        return when {
            abs(sigLevel) < 50 -> 4
            abs(sigLevel) < 75 -> 3
            abs(sigLevel) < 90 -> 2
            else -> 1
        }
    }
}
