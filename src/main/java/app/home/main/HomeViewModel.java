/*
 * Exposes permissionLiveData, a SingleLiveEvent of Boolean values, as this view model's only
 * field.
 */
package app.home.main;

import app.events.SingleLiveEvent;
import app.ui.base.BaseViewModel;

public final class HomeViewModel extends BaseViewModel {
    public final SingleLiveEvent<Boolean> permissionLiveData = new SingleLiveEvent<>();

    public HomeViewModel() {
        new SingleLiveEvent();
    }
}
