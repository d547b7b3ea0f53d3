/*
 * Wraps an observer so a SingleLiveEvent hands each set value to at most one wrapped observer,
 * once.
 */
package app.events;

import androidx.lifecycle.Observer;

public final class OnceObserver implements Observer {
    public final Observer observer;
    public final SingleLiveEvent source;

    public OnceObserver(SingleLiveEvent singleLiveEvent, Observer observer) {
        this.source = singleLiveEvent;
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object obj) {
        SingleLiveEvent singleLiveEvent = this.source;
        Observer observer = this.observer;
        // deliver only a value that was set since the last delivery
        if (singleLiveEvent.pending.compareAndSet(true, false)) {
            observer.onChanged(obj);
        }
    }
}
