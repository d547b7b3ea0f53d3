/*
 * Holds the owner's Context in LiveData, so getContext() returns null whenever no view has set
 * one, and clears it when the view model is cleared.
 */
package app.base;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;


public class BaseViewModel extends ViewModel {
    public final MutableLiveData<Context> contextLiveData = new MutableLiveData<>();

    public final Context getContext() {
        return this.contextLiveData.getValue();
    }

    @Override
    public void onCleared() {
        this.contextLiveData.setValue(null);
    }
}
