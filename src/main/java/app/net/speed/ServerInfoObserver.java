/*
 * Fills the speed-test screen from a ping result. Delay, jitter and packet loss are always set.
 * The server block is shown and filled only when both the city and the IP are non-empty.
 */
package app.net.speed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.quavomex.server.ctshelper.function.velocity.PerVelocityActivity;
import com.quavomex.server.ctshelper.function.velocity.ShowServerViewsBlock;

import kotlin.jvm.functions.Function1;

public final class ServerInfoObserver implements Observer {
  public final PerVelocityActivity activity;

  public ServerInfoObserver(PerVelocityActivity perVelocityActivity) {
    this.activity = perVelocityActivity;
  }

  @Override
  public final void onChanged(Object obj) {
    PerVelocityActivity activity = this.activity;
    VelocityViewModel.PingResultInfo info = (VelocityViewModel.PingResultInfo) obj;
    // Delay and jitter become text through String.valueOf, while packet loss is passed as it is.
    activity.getBinding().delayView.setValue(String.valueOf(info.averageDelay));
    activity.getBinding().jitterView.setValue(String.valueOf(info.jitter));
    activity.getBinding().lossView.setValue(info.packetLoss);
    String[] values = new String[2];
    values[0] = info.city;
    values[1] = info.ip;
    // location holds the city and name holds the IP. Below, the IP goes to the user IP view and
    // the city goes to the server name view.
    String location = values[0];
    String name = values[1];
    // The server views are shown only when both texts are known.
    if (location != null && location.length() != 0 && name != null && name.length() != 0) {
      Function1 block = ShowServerViewsBlock.INSTANCE;
      // Each view in the activity's server view list goes through the shared show block before the
      // texts are set.
      for (View view : activity.serverViews) {
        block.invoke(view);
      }
      activity.getBinding().tvUserIp.setText(name);
      activity.getBinding().tvServerName.setText(location);
    }
  }
}
