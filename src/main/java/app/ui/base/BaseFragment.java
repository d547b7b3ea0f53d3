/*
 * Base for data-bound fragments. onCreateView inflates getLayoutId, fetches a fragment-scoped view
 * model and puts the fragment's Context into its contextLiveData. It then runs initViews, initData
 * and initListeners in that order, and onDestroyView clears the Context again. Subclasses supply
 * the layout, the view model class and initViews; initData and initListeners default to doing
 * nothing.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment<T extends BaseViewModel, S extends ViewDataBinding> extends Fragment {
    public S binding;
    public T viewModel;

    public final S getBinding() {
        S t = this.binding;
        if (t != null) {
            return t;
        }
        // Throws UninitializedPropertyAccessException before onCreateView has run.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public abstract Class<T> getViewModelClass();

    public abstract int getLayoutId();

    public abstract void initViews();

    public void initData() {
    }

    public void initListeners() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding inflate = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, bindLayoutId, container, false)");
        this.binding = (S) inflate;
        ViewModel viewModel = new ViewModelProvider(this).get(getViewModelClass());
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).get(viewModelClass)");
        T t = (T) viewModel;
        this.viewModel = t;
        MutableLiveData<Context> mutableLiveData = t.contextLiveData;
        Context context = getContext();
        // setValue must run on the main thread, where onCreateView runs. From here until
        // onDestroyView, BaseViewModel.getContext returns this fragment's Context.
        mutableLiveData.setValue(context);
        // 检查Fragment参数
        Bundle arguments = getArguments();
        if (arguments != null) {
            Intrinsics.checkNotNullParameter(arguments, "bundle");
        }
        // The hooks run after binding, viewModel and the Context are all set, so each of them may
        // use all three.
        initViews();
        initData();
        initListeners();
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        T t = this.viewModel;
        if (t != null) {
            // The view model is scoped to the fragment and can outlive the view, so the Context is
            // dropped here. onCreateView sets it again for the next view.
            t.contextLiveData.setValue(null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
