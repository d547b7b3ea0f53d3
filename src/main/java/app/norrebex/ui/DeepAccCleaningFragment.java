/*
 * Second stage of the deep-acceleration flow. It shows the cleaning layout and records a page-show
 * event. It wires two observers onto the activity-scoped DeepAccViewModel: one reacts to
 * cleanTime, and one redraws the count whenever cleanedApps changes. If a list of apps is already
 * present, it starts cleanApps on the IO dispatcher in the view model's scope.
 */
package app.norrebex.ui;

import com.quavomex.server.ctshelper.R;
import androidx.lifecycle.ViewModelKt;

import com.quavomex.server.ctshelper.function.norrebex.DeepAccViewModelCleanAppsKt;

import events.EventTracker;
import app.cleaner.scan.AppInfo;
import app.databinding2.TitleBinding;
import app.ui.base.BaseChildFragment;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;


public final class DeepAccCleaningFragment extends BaseChildFragment<DeepAccViewModel, DeepAccViewModel, TitleBinding> {
    public final int layoutRes = R.layout.per_deep_acc_cleaning_fragment;

    @Override
    public int getLayoutId() {
        return this.layoutRes;
    }

    @Override
    public void initListeners() {
        // Both observers are registered before cleaning is launched, so a cleanTime or cleanedApps
        // change posted by cleanApps is not missed.
        getActivityViewModel().cleanTime.observe(this, new CleanTimeObserver(this));
        getActivityViewModel().cleanedApps.observe(this, new CleanedCountObserver(this));
        DeepAccViewModel viewModel = getActivityViewModel();
        // The list is read once here. When it is still null, no cleaning job starts and only the
        // observers run.
        List<AppInfo> apps = viewModel.cleanedApps.getValue();
        if (apps != null) {
            // Because viewModelScope is used rather than the fragment's scope, the job lasts as
            // long as the view model, not the fragment.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> DeepAccViewModelCleanAppsKt.cleanApps(viewModel, apps, continuation));
        }
    }

    @Override
    public void initViews() {
        EventTracker.track("event_power_accelerate_page_show");
    }

    /**
     * Both class getters return DeepAccViewModel, so the fragment's own model and the activity
     * model are of one type.
     */
    @Override
    public Class<DeepAccViewModel> getParentViewModelClass() {
        return DeepAccViewModel.class;
    }

    @Override
    public Class<DeepAccViewModel> getViewModelClass() {
        return DeepAccViewModel.class;
    }
}
