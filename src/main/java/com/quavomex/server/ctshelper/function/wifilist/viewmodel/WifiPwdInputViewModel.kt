/*
 * Posts a password-input UI state that wraps the given Wi-Fi item and this view model to
 * uiStateLiveData, using postValue so it can be called from any thread.
 */
package com.quavomex.server.ctshelper.function.wifilist.viewmodel

import app.wifi.list.viewmodel.WifiInputViewModel
import com.quavomex.server.ctshelper.function.wifilist.model.WifiListItemModel
import com.quavomex.server.ctshelper.function.wifilist.uistate.WifiInputPwdUiState

fun WifiInputViewModel.postPwdInputState(model: WifiListItemModel){
    uiStateLiveData.postValue(
        WifiInputPwdUiState(
            model,
            this
        )
    )
}
