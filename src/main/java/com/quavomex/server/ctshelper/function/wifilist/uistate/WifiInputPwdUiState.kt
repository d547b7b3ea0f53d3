/*
 * Backs the password dialog for one Wi-Fi entry: the dialog writes typed text into inputText and
 * toggles showPwd, and each derived LiveData recomputes through map when its source changes.
 * Button enablement follows inputText, alpha follows enablement, and both icon and input type
 * follow showPwd.
 */
package com.quavomex.server.ctshelper.function.wifilist.uistate

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.wifi.pwdinput.function.AlphaFunction
import app.wifi.pwdinput.function.PwdLengthValidFunction
import app.wifi.pwdinput.function.PwdStateColorFunction
import app.wifi.pwdinput.function.PwdVisibilityIconFunction
import app.wifi.list.viewmodel.WifiInputViewModel
import com.quavomex.server.ctshelper.function.wifilist.model.WifiListItemModel

class WifiInputPwdUiState(@JvmField val wifiItem: WifiListItemModel, @JvmField val dialogState: WifiInputViewModel) {
    val nameText by lazy { wifiItem.wifiName }
    @JvmField val inputText = MutableLiveData("")
    @JvmField val showPwd = MutableLiveData(false)
    @JvmField val btnEnable: LiveData<Boolean> = inputText.map(PwdLengthValidFunction.INSTANCE::apply)
    @JvmField val btnAlpha: LiveData<Float> = btnEnable.map(AlphaFunction.INSTANCE::apply)
    /**
     * Unlike the other mappers, which are shared INSTANCE objects, the icon function is built with
     * this state object.
     */
    @JvmField val pwdIcon: LiveData<Drawable> = showPwd.map(PwdVisibilityIconFunction(this)::apply)
    @JvmField val pwdInputType: LiveData<Int> = showPwd.map(PwdStateColorFunction.INSTANCE::apply)
}
