/*
 * Base fragment that inflates a data-bound layout and then fetches its view model inside
 * onCreateView, before calling initView and then onViewModelReady and returning the root view.
 * Subclasses supply the layout id and the view-model class. The view model comes from a provider
 * scoped to the host activity, so fragments of the same activity asking for the same class share
 * one instance. getBinding and getViewModel throw if they are read before onCreateView has set the
 * fields.
 */
package app.ui.base2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * @description: BaseFragment
 */
public abstract class BaseFragment<T extends ViewModel, S extends ViewDataBinding> extends Fragment {
    public S binding;
    public T viewModel;

    public final S getBinding() {
        S s = this.binding;
        if (s != null) {
            return s;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final T getViewModel() {
        T t = this.viewModel;
        if (t != null) {
            return t;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    public abstract int getLayoutId();

    public abstract Class<T> getViewModelClass();

    public abstract void initView();

    /**
     * A hook with an empty default that runs after initView, so an override can observe the view
     * model once the views exist.
     */
    public void onViewModelReady(T t) {
        Intrinsics.checkNotNullParameter(t, "vm");
    }

    @Override
    // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, getLayoutId(), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, getBin\u2026yout(), container, false)");
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = (S) binding;
        FragmentActivity activity = getActivity();
        // Throws NullPointerException if the fragment is not attached to an activity at this
        // point.
        Intrinsics.checkNotNull(activity);
        ViewModel viewModel = new ViewModelProvider(activity).get(getViewModelClass());
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this.a\u2026.get(getViewModelClass())");
        Intrinsics.checkNotNullParameter(viewModel, "<set-?>");
        this.viewModel = (T) viewModel;
        initView();
        onViewModelReady(getViewModel());
        return getBinding().getRoot();
    }
}
