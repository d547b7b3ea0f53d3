/*
 * Opens the result screen once the view model holds ping, download and upload results. The three
 * results are packed into a NetworkVelocityResult, which is passed as an intent extra along with
 * the speed-test ad page name.
 */
package app.net.speed;

import android.content.Intent;

import com.quavomex.server.ctshelper.function.ads.AdsPageName;
import com.quavomex.server.ctshelper.function.result.PerResultActivity;
import com.quavomex.server.ctshelper.function.velocity.PerVelocityActivity;

public final class OpenResultRunnable implements Runnable {
  public final PerVelocityActivity activity;

  public OpenResultRunnable(PerVelocityActivity perVelocityActivity) {
    this.activity = perVelocityActivity;
  }

  @Override
  public final void run() {
    PerVelocityActivity activity = this.activity;
    VelocityViewModel.PingResultInfo ping = activity.getViewModel().pingResult.getValue();
    // If any of the three results is still null, nothing is started and the runnable just returns.
    if (ping != null) {
      VelocityViewModel.SpeedResultInfo download = activity.getViewModel().downloadResult.getValue();
      if (download != null) {
        VelocityViewModel.SpeedResultInfo upload = activity.getViewModel().uploadResult.getValue();
        if (upload != null) {
          // Only the numeric value of each speed result is passed, but the whole ping result
          // object goes along.
          NetworkVelocityResult provider = new NetworkVelocityResult(download.value, upload.value, ping);
          AdsPageName.AdsPage page = AdsPageName.AdsPage.SPEED_TEST;
          Intent intent = new Intent(activity, PerResultActivity.class);
          intent.putExtra("adsPageName", page);
          intent.putExtra("key_header_provider", provider);
          activity.startActivity(intent);
        }
      }
    }
  }
}
