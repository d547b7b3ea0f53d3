/*
 * LiveData for one-shot events: setValue raises a pending flag, and observe wraps each observer in
 * a OnceObserver that clears the flag on the first delivery.
 */
package app.events;

import androidx.annotation.MainThread;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    public final AtomicBoolean pending;

    public SingleLiveEvent() {
        this.pending = new AtomicBoolean(false);
    }

    public SingleLiveEvent(T value) {
        // An initial value does not raise the pending flag, so observers never receive it.
        super(value);
        this.pending = new AtomicBoolean(false);
    }

    @Override
    @MainThread
    public void observe(LifecycleOwner lifecycleOwner, Observer<? super T> observer) {
        super.observe(lifecycleOwner, new OnceObserver(this, observer));
    }

    @Override
    @MainThread
    public void setValue(T value) {
        this.pending.set(true);
        super.setValue(value);
    }
}
