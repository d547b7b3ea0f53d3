/*
 * First stage of the deep-acceleration flow. It binds the running-app adapter and the action
 * button, then covers the window with a blocking overlay. It then loads apps on the IO dispatcher.
 * ScanResultObserver fills the list and removes the overlay when cleanedApps arrives, and onStop
 * removes the overlay if the fragment stops before then.
 */
package app.norrebex.ui;

import com.quavomex.server.ctshelper.R;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.lifecycle.ViewModelKt;

import com.quavomex.server.ctshelper.function.norrebex.DeepAccViewModelLoadAppsKt;
import com.quavomex.server.ctshelper.function.norrebex.RunningAppListAdapter;

import events.EventTracker;
import app.databinding2.BaseTitleBinding;
import app.ui.base.BaseChildFragment;
import app.widget.DecorOverlay;
import app.widget.DecorOverlayClickListener;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;


public final class ScanResultFragment extends BaseChildFragment<DeepAccViewModel, DeepAccViewModel, BaseTitleBinding> {
    /**
     * ScanResultObserver fills this adapter through setNewData.
     */
    public RunningAppListAdapter adapter = new RunningAppListAdapter();
    public final int layoutRes = R.layout.per_deep_acc_scan_result_frament;
    /**
     * Holds the overlay view across calls, so it is inflated at most once for each fragment
     * instance.
     */
    public final DecorOverlay overlayHelper = new DecorOverlay();

    @Override
    public int getLayoutId() {
        return this.layoutRes;
    }

    @Override
    public void initViews() {
        EventTracker.track("event_power_accelerate_scan_result");
        getBinding().recyclerView.setAdapter(this.adapter);
        getBinding().actionButton.setOnClickListener(new ScanClickListener(this));
        getActivityViewModel().cleanedApps.observe(this, new ScanResultObserver(this));
        Activity activity = getActivity();
        if (activity != null) {
            // cover the whole window with the overlay until the app list arrives
            DecorOverlay overlay = this.overlayHelper;
            // The overlay is inflated lazily and reused. Its click listener is set only on
            // creation.
            if (overlay.view == null) {
                (overlay.view = View.inflate(activity, R.layout.per_layout_deep_acc_overlay, null)).setOnClickListener(new DecorOverlayClickListener(overlay));
            }
            // A view with a parent cannot be added again, so any earlier attachment is removed
            // before the view is added to the decor view.
            ViewParent parent = overlay.view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(overlay.view);
            }
            ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay.view);
        }
        // loadApps runs in the view model's scope. The result arrives through cleanedApps, not as
        // a return value here.
        DeepAccViewModel viewModel = getActivityViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, continuation) -> DeepAccViewModelLoadAppsKt.loadApps(viewModel, continuation));
    }

    @Override
    public void onStop() {
        // Removing the overlay here stops it from covering the window after the fragment leaves
        // the screen without a result.
        super.onStop();
        DecorOverlay overlay = this.overlayHelper;
        View overlayView = overlay.view;
        if (overlayView != null) {
            ViewParent parent = overlayView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(overlay.view);
            }
        }
    }

    @Override
    public Class<DeepAccViewModel> getParentViewModelClass() {
        return DeepAccViewModel.class;
    }

    @Override
    public Class<DeepAccViewModel> getViewModelClass() {
        return DeepAccViewModel.class;
    }
}
