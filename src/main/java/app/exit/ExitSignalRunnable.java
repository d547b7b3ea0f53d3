/*
 * When run, posts the value 1 to the view model's exitSignal. ExitViewModel.scheduleExit delays it
 * on a main-looper handler, so setValue runs on the main thread.
 */
package app.exit;

import kotlin.jvm.internal.Intrinsics;

public final class ExitSignalRunnable implements Runnable {

    public final ExitViewModel viewModel;

    @Override
    public final void run() {
        ExitViewModel viewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");

        viewModel.exitSignal.setValue(1);
    }

    public ExitSignalRunnable(ExitViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
