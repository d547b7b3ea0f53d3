/*
 * Forwards each lifecycle event to the matching default in BaseLifecycleObserverDefaults, passing
 * itself, and adds no behavior of its own on top of PerBaseAnimatorLifecycleObserver. The
 * OnLifecycleEvent annotations let the lifecycle library dispatch events here once the object is
 * registered as an observer.
 */
package com.quavomex.server.ctshelper.function.camera;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.quavomex.server.ctshelper.base.PerBaseAnimatorLifecycleObserver;

import app.ui.base.BaseLifecycleObserverDefaults;
import app.ui.base.LifecycleAware;

import java.util.ArrayList;

public final class PerCameraAnimHelperLifecycle extends PerBaseAnimatorLifecycleObserver implements LifecycleAware {
    public ArrayList<String> items;

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void onLifecycleAny() {
        // ON_ANY matches every event, so this runs alongside each of the specific callbacks below.
        BaseLifecycleObserverDefaults.defaultOnLifecycleAny(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onLifecycleCreate() {
        BaseLifecycleObserverDefaults.defaultOnLifecycleCreate(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onLifecyclePause() {
        BaseLifecycleObserverDefaults.defaultOnLifecyclePause(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onLifecycleResume() {
        BaseLifecycleObserverDefaults.defaultOnLifecycleResume(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onLifecycleStart() {
        BaseLifecycleObserverDefaults.defaultOnLifecycleStart(this);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onLifecycleStop() {
        BaseLifecycleObserverDefaults.defaultOnLifecycleStop(this);
    }
}
