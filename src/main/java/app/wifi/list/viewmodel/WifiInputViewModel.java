/*
 * View model holding two observable values, the password input UI state and a Long time. Both stay
 * unset until a value is posted.
 */
package app.wifi.list.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseAdViewModel;

import com.quavomex.server.ctshelper.function.wifilist.uistate.WifiInputPwdUiState;

public final class WifiInputViewModel extends BaseAdViewModel {
    public final MutableLiveData<WifiInputPwdUiState> uiStateLiveData = new MutableLiveData<>();
    public final MutableLiveData<Long> timeLiveData = new MutableLiveData<>();
}
