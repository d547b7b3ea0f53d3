/*
 * Gives each view model a Context slot that BaseFragment fills in onCreateView and empties in
 * onDestroyView. onCleared empties it too, so a cleared view model keeps no Context.
 */
package app.ui.base;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;


/**
 * ViewModel基类
 **/
public class BaseViewModel extends ViewModel {
    public final MutableLiveData<Context> contextLiveData = new MutableLiveData<>();

    /**
     * 返回当前保存的Context，可能为空
     */
    public final Context getContext() {
        return this.contextLiveData.getValue();
    }

    @Override
    public void onCleared() {
        this.contextLiveData.setValue(null);
    }
}
