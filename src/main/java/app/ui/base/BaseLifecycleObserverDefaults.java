/*
 * Static lifecycle handlers, one per Lifecycle.Event value including ON_ANY, each taking a
 * LifecycleAware and writing a label through AppLog.log.
 */
package app.ui.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.log.AppLog;

public final class BaseLifecycleObserverDefaults {
    /**
     * An ON_ANY handler is invoked for every event, so next to a specific handler each event
     * yields two log lines: its own label and onAny.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public static void defaultOnLifecycleAny(LifecycleAware lifecycleAware) {
        // Every handler only passes a fixed label naming its event to AppLog.log and never reads
        // lifecycleAware.
        AppLog.log("BaseLifecycleObserver::onAny");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public static void defaultOnLifecycleCreate(LifecycleAware lifecycleAware) {
        // All seven labels share the prefix "BaseLifecycleObserver::", so filtering the log by
        // that prefix catches every handler.
        AppLog.log("BaseLifecycleObserver::onCreate");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public static void defaultOnLifecycleDestroy(LifecycleAware lifecycleAware) {
        AppLog.log("BaseLifecycleObserver::onDestroy");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public static void defaultOnLifecyclePause(LifecycleAware lifecycleAware) {
        AppLog.log("BaseLifecycleObserver::onPause");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public static void defaultOnLifecycleResume(LifecycleAware lifecycleAware) {
        AppLog.log("BaseLifecycleObserver::onResume");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public static void defaultOnLifecycleStart(LifecycleAware lifecycleAware) {
        AppLog.log("BaseLifecycleObserver::onStart");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public static void defaultOnLifecycleStop(LifecycleAware lifecycleAware) {
        AppLog.log("BaseLifecycleObserver::onStop");
    }
}
