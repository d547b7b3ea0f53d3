/*
 * Holds the state shared by OutsideDialogFragment, its observers and its animation listeners:
 * animationRes carries Lottie raw ids, resultLive the display text, and handler is a main-looper
 * Handler that onDestroy clears.
 */
package app.outside.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import app.lib.ui.BaseViewModel;

public final class OutsideViewModel extends BaseViewModel {
    public final MutableLiveData<Integer> animationRes = new MutableLiveData<>();
    public final Handler handler = new Handler(Looper.getMainLooper(), NoopHandlerCallback.INSTANCE);
    public final MutableLiveData<ResultState> resultLive = new MutableLiveData<>();

    public static final class ResultState {
        public String title;
        public String subtitle;
    }
}
