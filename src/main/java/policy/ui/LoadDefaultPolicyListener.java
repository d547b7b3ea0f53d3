/*
 * A click listener that reads the bundled asset test_default_policy.pb fully into bytes and hands
 * them to the activity's loadPolicy.
 */
package policy.ui;

import android.view.View;
import android.widget.Toast;

import com.zenralix.policy.AdConfigurationActivity;

import java.io.IOException;
import java.io.InputStream;

public class LoadDefaultPolicyListener
    implements View.OnClickListener {
  public final AdConfigurationActivity activity;

  public LoadDefaultPolicyListener(AdConfigurationActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    AdConfigurationActivity activity = this.activity;
    // Load the bundled default policy from the assets
    try {
      InputStream stream = activity.getAssets().open("test_default_policy.pb");
      // If readFully returns null, nothing is loaded. An IOException while opening or reading
      // shows a short toast instead.
      byte[] bytes = AdConfigurationActivity.readFully(stream);
      stream.close();
      if (bytes != null) {
        activity.loadPolicy(bytes);
      }
    } catch (IOException e) {
      Toast.makeText(activity, "\u52a0\u8f7d\u5931\u8d25", Toast.LENGTH_SHORT).show();
    }
  }
}
