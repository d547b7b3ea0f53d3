/*
 * Closes the tools activity on any observed value, and never reads the value itself.
 */
package app.tools;

import androidx.lifecycle.Observer;

import com.quavomex.server.ctshelper.function.tools.PerToolActivity;

public final class ToolsFinishObserver implements Observer {
  public final PerToolActivity activity;

  public ToolsFinishObserver(PerToolActivity perToolActivity) {
    this.activity = perToolActivity;
  }

  @Override
  public final void onChanged(Object obj) {
    this.activity.finish();
  }
}
