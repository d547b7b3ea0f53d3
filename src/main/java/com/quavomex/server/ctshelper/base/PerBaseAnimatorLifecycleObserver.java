/*
 * Lifecycle-aware keeper of animators that must not outlive their owner. Animators are added to
 * animators wrapped in AnimatorHolder. When onLifecycleDestroy runs, each one loses its listeners
 * and is cancelled, so none keeps running or calls back into destroyed views. The other lifecycle
 * callbacks only forward to the interface defaults.
 */
package com.quavomex.server.ctshelper.base;

import android.animation.Animator;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import app.ui.base.LifecycleAware;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;
import java.util.Iterator;

public abstract class PerBaseAnimatorLifecycleObserver implements LifecycleAware {
   /**
    * Holders hash by identity because AnimatorHolder does not override equals, so wrapping the
    * same animator twice gives two entries.
    */
   public final HashSet<AnimatorHolder> animators = new HashSet<>();

   @Override
   @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
   public void onLifecycleStop() {
      LifecycleAware.super.onLifecycleStop();
   }

   @Override
   public void onLifecycleDestroy() {
      LifecycleAware.super.onLifecycleDestroy();
      Iterator<AnimatorHolder> iterator = this.animators.iterator();
      Intrinsics.checkNotNullExpressionValue(iterator, "mAnimator.iterator()");

      while(iterator.hasNext()) {
         Object next = iterator.next();
         Intrinsics.checkNotNullExpressionValue(next, "iterator.next()");
         AnimatorHolder animatorHolder = (AnimatorHolder)next;
         // Removing through the iterator is the only way to shrink the set during this loop
         // without a ConcurrentModificationException.
         iterator.remove();
         // Listeners are removed before cancel, because cancel would otherwise deliver
         // onAnimationCancel and onAnimationEnd to them.
         animatorHolder.animator.removeAllListeners();
         animatorHolder.animator.cancel();
      }

      this.animators.clear();
   }

   @Override
   @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
   public void onLifecycleCreate() {
      LifecycleAware.super.onLifecycleCreate();
   }

   @Override
   @OnLifecycleEvent(Lifecycle.Event.ON_START)
   public void onLifecycleStart() {
      LifecycleAware.super.onLifecycleStart();
   }

   @Override
   @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
   public void onLifecycleResume() {
      LifecycleAware.super.onLifecycleResume();
   }

   @Override
   @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
   public void onLifecyclePause() {
      LifecycleAware.super.onLifecyclePause();
   }

   @Override
   @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
   public void onLifecycleAny() {
      LifecycleAware.super.onLifecycleAny();
   }

   /**
    * Inner class, so each holder is tied to the observer that created it; the animator must be
    * non-null.
    */
   public final class AnimatorHolder {
      public final Animator animator;

      public AnimatorHolder(Animator oldAnimator) {
         Intrinsics.checkNotNullParameter(PerBaseAnimatorLifecycleObserver.this, "this$0");
         Intrinsics.checkNotNullParameter(oldAnimator, "oldAnimator");
         this.animator = oldAnimator;
      }
   }
}
