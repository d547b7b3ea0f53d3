/*
 * Fragment base that also holds a view model scoped to the host activity, beside the
 * fragment-scoped view model and binding from BaseFragment. Child fragments asking for the same
 * class get the same instance, so they can share state with their activity and with each other.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseChildFragment<Parent extends BaseViewModel, T extends BaseViewModel, S extends ViewDataBinding> extends BaseFragment<T, S> {
    public Parent activityViewModel;

    public final Parent getActivityViewModel() {
        Parent t = this.activityViewModel;
        if (t != null) {
            return t;
        }
        // Reached when onCreateView has not run yet, or ran without an attached activity and so
        // never set the field.
        Intrinsics.throwUninitializedPropertyAccessException("activityViewModel");
        return null;
    }

    public abstract Class<Parent> getParentViewModelClass();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentActivity it = getActivity();
        if (it != null) {
            // Fetched before super.onCreateView, which calls initViews, initData and
            // initListeners, so those hooks can already read activityViewModel.
            ViewModel viewModel = new ViewModelProvider(it).get(getParentViewModelClass());
            Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(it).get(parentViewModelClass)");
            this.activityViewModel = (Parent) viewModel;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
