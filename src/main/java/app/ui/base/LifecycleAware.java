package app.ui.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * A lifecycle observer whose handlers default to {@link BaseLifecycleObserverDefaults}; implementers
 * override the events they act on.
 */
public interface LifecycleAware extends LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    default void onLifecycleAny() {
        BaseLifecycleObserverDefaults.defaultOnLifecycleAny(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    default void onLifecycleCreate() {
        BaseLifecycleObserverDefaults.defaultOnLifecycleCreate(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    default void onLifecycleDestroy() {
        BaseLifecycleObserverDefaults.defaultOnLifecycleDestroy(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    default void onLifecyclePause() {
        BaseLifecycleObserverDefaults.defaultOnLifecyclePause(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    default void onLifecycleResume() {
        BaseLifecycleObserverDefaults.defaultOnLifecycleResume(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    default void onLifecycleStart() {
        BaseLifecycleObserverDefaults.defaultOnLifecycleStart(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    default void onLifecycleStop() {
        BaseLifecycleObserverDefaults.defaultOnLifecycleStop(this);
    }
}
