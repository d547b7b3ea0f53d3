/*
 * View model that adds an observable, initially unset list of DetailItem to BaseAdViewModel.
 */
package app.wifi.list.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseAdViewModel;
import app.wifi.ui.detail.DetailItem;

import java.util.List;

public final class WifiDetailViewModel extends BaseAdViewModel {
    public final MutableLiveData<List<DetailItem>> detailItemsLiveData = new MutableLiveData<>();
}
