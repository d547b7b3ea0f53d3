/*
 * finishSplash posts this runnable with a delay. When it runs, it posts true to adTimedOut to
 * signal that the splash may end.
 */
package app.outside.policy;

public final class SplashReadyRunnable implements Runnable {
  public final SplashViewModel viewModel;

  public SplashReadyRunnable(SplashViewModel splashViewModel) {
    this.viewModel = splashViewModel;
  }

  @Override
  public final void run() {
    this.viewModel.adTimedOut.postValue(Boolean.TRUE);
  }
}
