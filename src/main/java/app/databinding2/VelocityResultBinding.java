/*
 * Abstract binding for a speed-test result panel. It exposes a ConstraintLayout, two speed result
 * views and three ping result views as final public fields. The constructor copies those six
 * arguments into the fields and hands the outer root to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quavomex.server.ctshelper.function.velocity.widget.PerVelocityPingResultView;
import com.quavomex.server.ctshelper.function.velocity.widget.PerVelocitySpeedResultView;

public abstract class VelocityResultBinding extends ViewDataBinding {
  @NonNull
  public final PerVelocityPingResultView pingResultFirst;

  @NonNull
  public final PerVelocityPingResultView pingResultSecond;

  @NonNull
  public final PerVelocityPingResultView pingResultThird;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PerVelocitySpeedResultView speedResultFirst;

  @NonNull
  public final PerVelocitySpeedResultView speedResultSecond;

  /**
   * Argument order: layout, two speed views, three ping views, then a plain View. A subclass must
   * follow it exactly, since same-typed views can be swapped without a compile error.
   */
  public VelocityResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, PerVelocitySpeedResultView speedResultFirst,
      PerVelocitySpeedResultView speedResultSecond, PerVelocityPingResultView pingResultFirst,
      PerVelocityPingResultView pingResultSecond, PerVelocityPingResultView pingResultThird,
      View progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.speedResultFirst = speedResultFirst;
    this.speedResultSecond = speedResultSecond;
    this.pingResultFirst = pingResultFirst;
    this.pingResultSecond = pingResultSecond;
    this.pingResultThird = pingResultThird;
  }
}
