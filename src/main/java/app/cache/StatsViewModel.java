/*
 * View model exposing three observable values: a duration in milliseconds, a progress count and
 * its maximum. Each holds null until a value is set or posted.
 */
package app.cache;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class StatsViewModel extends ViewModel {
    public final MutableLiveData<Long> durationMillis = new MutableLiveData<>();
    public final MutableLiveData<Integer> progress = new MutableLiveData<>();
    public final MutableLiveData<Integer> maxProgress = new MutableLiveData<>();
}
