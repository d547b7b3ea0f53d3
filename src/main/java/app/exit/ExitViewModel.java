package app.exit;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import app.ui.base.BaseViewModel;


public final class ExitViewModel extends BaseViewModel {
    /**
     * Bound to the main looper so the posted runnable can call setValue on exitSignal.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final String exitSource = "app_exit_standalone";
    public final MutableLiveData<Integer> exitSignal = new MutableLiveData<>();

    // Uses a delay of 1000 ms instead of the given one when bit 0 of mask is set.
    public static void scheduleExit(ExitViewModel viewModel, long delay, int mask) {
        // Bit 0 of mask overrides the given delay, e.g. delay 5000 with mask 1 gives 1000 ms; with
        // mask 0 it gives 5000 ms.
        long delayMillis = (mask & 1) != 0 ? 1000L : delay;
        viewModel.handler.postDelayed(new ExitSignalRunnable(viewModel), delayMillis);
    }
}
