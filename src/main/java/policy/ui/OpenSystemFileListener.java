/*
 * A click listener that forwards every click, whichever view it comes from, to the activity's
 * openSystemFile.
 */
package policy.ui;

import android.view.View;

import com.zenralix.policy.AdConfigurationActivity;

public class OpenSystemFileListener
    implements View.OnClickListener {
  public final AdConfigurationActivity activity;

  public OpenSystemFileListener(AdConfigurationActivity activity) {
    this.activity = activity;
  }
  

  @Override
  public void onClick(View v) {
    this.activity.openSystemFile();
  }
}
