/*
 * Holds the optimization step list and a finished flag as LiveData. It also holds a main-looper
 * handler whose messages go to OptimizationTickCallback, which advances the steps and finally sets
 * finishedLive.
 */
package app.home.main;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import app.ui.base2.BaseViewModel;


import java.util.List;

public final class HomeOptimizationViewModel extends BaseViewModel {
    public final MutableLiveData<List<HomeOptimizationInfo>> optimizationItems = new MutableLiveData<>();
    public final MutableLiveData<Boolean> finishedLive = new MutableLiveData<>();
    public final Handler timerHandler = new Handler(Looper.getMainLooper(), new OptimizationTickCallback(this));
}
