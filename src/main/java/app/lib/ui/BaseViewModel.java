package app.lib.ui;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;


public class BaseViewModel extends ViewModel {

  public final MutableLiveData<Context> contextLiveData =
      new MutableLiveData<>();

  /**
   * Null before the fragment view is created, and after it is destroyed or cleared.
   */
  public final Context getContext() {
    return (Context) contextLiveData.getValue();
  }

  @Override
  public void onCleared() {
    contextLiveData.setValue(null);
  }
}
