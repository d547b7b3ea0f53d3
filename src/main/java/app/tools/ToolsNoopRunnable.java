/*
 * A single shared instance whose run method has no effect.
 */
package app.tools;

public final class ToolsNoopRunnable implements Runnable {
  public static final ToolsNoopRunnable INSTANCE = new ToolsNoopRunnable();

  @Override
  public final void run() {
    // Intentionally does nothing.
  }
}
