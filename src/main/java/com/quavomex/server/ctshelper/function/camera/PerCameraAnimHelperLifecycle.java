package com.quavomex.server.ctshelper.function.camera;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.quavomex.server.ctshelper.base.PerBaseAnimatorLifecycleObserver;

import app.ui.base.BaseLifecycleObserverDefaults;

import java.util.ArrayList;

/**
 * Every lifecycle handler here only forwards to the BaseLifecycleObserverDefaults default, so this
 * class adds no behaviour to those events.
 */
public final class PerCameraAnimHelperLifecycle extends PerBaseAnimatorLifecycleObserver implements BaseLifecycleObserverDefaults {
    public ArrayList<String> items;

    /**
     * The annotation sits on the override so the method is dispatched for its event; keep it if
     * the body changes.
     */
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void onLifecycleAny() {
        BaseLifecycleObserverDefaults.super.onLifecycleAny();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onLifecycleCreate() {
        BaseLifecycleObserverDefaults.super.onLifecycleCreate();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onLifecyclePause() {
        BaseLifecycleObserverDefaults.super.onLifecyclePause();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onLifecycleResume() {
        BaseLifecycleObserverDefaults.super.onLifecycleResume();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onLifecycleStart() {
        BaseLifecycleObserverDefaults.super.onLifecycleStart();
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onLifecycleStop() {
        BaseLifecycleObserverDefaults.super.onLifecycleStop();
    }
}
