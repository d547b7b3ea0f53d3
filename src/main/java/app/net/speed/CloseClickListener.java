/*
 * Click handler that ends the speed-test screen by finishing the activity it was built with.
 * NetworkErrorObserver uses it as the error dialog's button action.
 */
package app.net.speed;

import android.view.View;

import com.quavomex.server.ctshelper.function.velocity.PerVelocityActivity;

public final class CloseClickListener implements View.OnClickListener {
  public final PerVelocityActivity activity;

  public CloseClickListener(PerVelocityActivity perVelocityActivity) {
    this.activity = perVelocityActivity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.finish();
  }
}
