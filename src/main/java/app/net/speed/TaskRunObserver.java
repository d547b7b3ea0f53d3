/*
 * On any value from the observed event, asks the speed-test activity to finish after a delay. The
 * received value is ignored.
 */
package app.net.speed;

import androidx.lifecycle.Observer;

import com.quavomex.server.ctshelper.base.PerBaseTaskRunActivity;
import com.quavomex.server.ctshelper.function.velocity.PerVelocityActivity;

public final class TaskRunObserver implements Observer {
  public final PerVelocityActivity activity;

  public TaskRunObserver(PerVelocityActivity perVelocityActivity) {
    this.activity = perVelocityActivity;
  }

  @Override
  public final void onChanged(Object obj) {
    // The activity is held as its base type, which provides finishWithDelay.
    PerBaseTaskRunActivity activity = this.activity;
    activity.finishWithDelay();
  }
}
