/*
 * Handles a new upload result by showing it in the activity's upload result view. It then replays
 * the direction animation from its start with a rotation of 360 degrees.
 */
package app.net.speed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.quavomex.server.ctshelper.function.velocity.PerVelocityActivity;
import com.quavomex.server.ctshelper.function.velocity.widget.PerVelocitySpeedResultView;

public final class UploadResultObserver implements Observer {
  public final PerVelocityActivity activity;

  public UploadResultObserver(PerVelocityActivity perVelocityActivity) {
    this.activity = perVelocityActivity;
  }

  @Override
  public final void onChanged(Object obj) {
    PerVelocityActivity activity = this.activity;
    VelocityViewModel.SpeedResultInfo result = (VelocityViewModel.SpeedResultInfo) obj;
    PerVelocitySpeedResultView itemUpload = activity.getBinding().itemUpload;
    activity.showSpeedResult(result, itemUpload);
    LottieAnimationView view = activity.getBinding().directionLottie;
    // A gone animation view is left alone. Otherwise progress goes back to 0 before replay. This
    // observer uses rotation 360, while DownloadResultObserver uses 0.
    if (view.getVisibility() != View.GONE) {
      view.setProgress(0.0F);
      view.setRotation(360.0F);
      view.playAnimation();
    }
  }
}
