package com.quavomex.server.ctshelper.function.wifilist.uistate

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.wifi.pwdinput.function.AlphaFunction
import app.wifi.pwdinput.function.PwdLengthValidFunction
import app.wifi.pwdinput.function.PwdStateColorFunction
import app.wifi.pwdinput.function.PwdVisibilityIconFunction
import app.wifi.list.viewmodel.WifiInputViewModel
import com.quavomex.server.ctshelper.function.wifilist.model.WifiListItemModel

/**
 * Derived LiveData only recomputes while observed, so bindings must observe these fields rather
 * than read them once.
 */
class WifiInputPwdUiState(val model: WifiListItemModel, val viewmodel: WifiInputViewModel) {
    val nameText by lazy { model.wifiName }
    val inputText = MutableLiveData("")
    val showPwd = MutableLiveData(false)
    /**
     * The button's enabled state follows every inputText change. The alpha is chained from it so
     * that dimming always matches enablement.
     */
    val btnEnable: LiveData<Boolean> = Transformations.map(inputText, PwdLengthValidFunction)
    val btnAlpha: LiveData<Float> = Transformations.map(btnEnable, AlphaFunction)
    /**
     * Icon and input type both hang off showPwd, so toggling it updates both together.
     */
    val pwdIcon: LiveData<Drawable> = Transformations.map(showPwd, PwdVisibilityIconFunction(this))
    val pwdInputType: LiveData<Int> = Transformations.map(showPwd, PwdStateColorFunction)
}
