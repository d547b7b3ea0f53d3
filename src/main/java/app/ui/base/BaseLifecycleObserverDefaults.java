package app.ui.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import s.a.a_2;

/**
 * Holds one static handler per lifecycle event, including ON_ANY.
 */
public final class BaseLifecycleObserverDefaults {
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public static void defaultOnLifecycleAny(LifecycleAware lifecycleAware) {
        // Every handler only passes a fixed label naming its event to a_2.a and never reads
        // lifecycleAware.
        a_2.a("BaseLifecycleObserver::onAny");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public static void defaultOnLifecycleCreate(LifecycleAware lifecycleAware) {
        a_2.a("BaseLifecycleObserver::onCreate");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public static void defaultOnLifecycleDestroy(LifecycleAware lifecycleAware) {
        a_2.a("BaseLifecycleObserver::onDestroy");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public static void defaultOnLifecyclePause(LifecycleAware lifecycleAware) {
        a_2.a("BaseLifecycleObserver::onPause");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public static void defaultOnLifecycleResume(LifecycleAware lifecycleAware) {
        a_2.a("BaseLifecycleObserver::onResume");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public static void defaultOnLifecycleStart(LifecycleAware lifecycleAware) {
        a_2.a("BaseLifecycleObserver::onStart");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public static void defaultOnLifecycleStop(LifecycleAware lifecycleAware) {
        a_2.a("BaseLifecycleObserver::onStop");
    }
}
