/*
 * Lifecycle observer that receives every event through onStateChanged and branches on the event
 * kind. Each branch only checks the source for null, so the class reacts to nothing else on its
 * own; a subclass can override onStateChanged to add behaviour.
 */
package com.quavomex.server.ctshelper.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public class PerBaseStateLifecycleObserver implements LifecycleEventObserver {
   @Override
   public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      Intrinsics.checkNotNullParameter(source, "source");
      // A null source or event throws NullPointerException here, before the switch is reached.
      Intrinsics.checkNotNullParameter(event, "event");
      // Every event kind, including ON_ANY, ends in the same null check, so the outcome is
      // identical whichever event arrives.
      switch (event) {
         case ON_CREATE:
            Intrinsics.checkNotNullParameter(source, "source");
            break;
         case ON_START:
            Intrinsics.checkNotNullParameter(source, "source");
            break;
         case ON_RESUME:
            Intrinsics.checkNotNullParameter(source, "source");
            break;
         case ON_PAUSE:
            Intrinsics.checkNotNullParameter(source, "source");
            break;
         case ON_STOP:
            Intrinsics.checkNotNullParameter(source, "source");
            break;
         case ON_DESTROY:
            Intrinsics.checkNotNullParameter(source, "source");
            break;
         case ON_ANY:
            Intrinsics.checkNotNullParameter(source, "source");
            break;
         default:
      }

   }
}
