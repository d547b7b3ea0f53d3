/*
 * Holds the state shared by the deep-acceleration screens. Fragments reach it through
 * getActivityViewModel, and they hand off between scan, clean and result steps by posting to and
 * observing these fields.
 */
package app.norrebex.ui;

import androidx.lifecycle.MutableLiveData;

import app.cleaner.scan.AppInfo;
import app.ui.base.BaseAdViewModel;

import java.util.List;


public final class DeepAccViewModel extends BaseAdViewModel {
    public final MutableLiveData<List<AppInfo>> cleanedApps = new MutableLiveData<>();
    public final MutableLiveData<Long> cleanTime = new MutableLiveData<>();
    /**
     * ScanClickListener sets this to the click time.
     */
    public final MutableLiveData<Long> scanTime = new MutableLiveData<>();
    public final MutableLiveData<String> resultMessage = new MutableLiveData<>();
}
