/*
 * Inflates a data-binding layout, gets a view model scoped to this fragment and passes that view
 * model the fragment's Context for as long as the view exists. Subclasses supply the layout id,
 * the view model class and initViews(). onCreateView sets binding and then viewModel before
 * calling initViews(), so subclasses can use both there. onDestroyView sets the Context back to
 * null.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseBindingFragment<T extends BaseViewModel, S extends ViewDataBinding> extends Fragment {
    /**
     * Set in onCreateView. Read it through getBinding(), which throws rather than returning null
     * before it is set.
     */
    public S binding;
    public T viewModel;

    public abstract int getLayoutId();

    public abstract Class<T> getViewModelClass();

    public abstract void initViews();

    public final S getBinding() {
        S binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root view to
        // container itself.
        S inflate = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, bindLayoutId, container, false)");
        Intrinsics.checkNotNullParameter(inflate, "<set-?>");
        this.binding = inflate;
        // ViewModelProvider(this) keeps one instance per fragment, so a recreated view gets the
        // same view model and its Context is simply replaced.
        T viewModel = new ViewModelProvider(this).get(getViewModelClass());
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).get(viewModelClass)");
        Intrinsics.checkNotNullParameter(viewModel, "<set-?>");
        this.viewModel = viewModel;
        Context context = getContext();
        viewModel.contextLiveData.setValue(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            Intrinsics.checkNotNullParameter(arguments, "bundle");
        }
        initViews();
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        T viewModel = this.viewModel;
        if (viewModel != null) {
            // Drops the Context so the view model, which can outlive the view, does not keep
            // holding it.
            viewModel.contextLiveData.setValue(null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
