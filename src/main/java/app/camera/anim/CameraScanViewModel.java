/*
 * Holds the device list, title and device-count text as LiveData with no logic; only title can be
 * reassigned to a new holder.
 */
package app.camera.anim;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;
import wifi.device.model.PerDeviceBean;


import java.util.List;

public final class CameraScanViewModel extends BaseViewModel {
    public final MutableLiveData<List<PerDeviceBean>> devices = new MutableLiveData<>();
    public MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<String> deviceCountText = new MutableLiveData<>();
}
