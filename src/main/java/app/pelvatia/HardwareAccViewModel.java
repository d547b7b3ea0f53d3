package app.pelvatia;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseAdViewModel;


public final class HardwareAccViewModel extends BaseAdViewModel {
    /**
     * HardwareAccObserver ignores the value, so only the fact that it emits matters.
     */
    public final MutableLiveData<Long> elapsedTime = new MutableLiveData<>();
}
