package com.quavomex.server.ctshelper.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import j.s.b.Intrinsics;

/**
 * Observes its owner's lifecycle as plain events through onStateChanged, without annotated
 * methods.
 */
public class PerBaseStateLifecycleObserver implements LifecycleEventObserver {
   @Override
   public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      Intrinsics.e(source, "source");
      Intrinsics.e(event, "event");
      switch (event) {
         case ON_CREATE:
            Intrinsics.e(source, "source");
            break;
         case ON_START:
            Intrinsics.e(source, "source");
            break;
         case ON_RESUME:
            Intrinsics.e(source, "source");
            break;
         case ON_PAUSE:
            Intrinsics.e(source, "source");
            break;
         case ON_STOP:
            Intrinsics.e(source, "source");
            break;
         case ON_DESTROY:
            Intrinsics.e(source, "source");
            break;
         // The lifecycle library never dispatches ON_ANY as an event, so this branch does not run.
         case ON_ANY:
            Intrinsics.e(source, "source");
            break;
         default:
      }

   }
}
