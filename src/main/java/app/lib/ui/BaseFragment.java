package app.lib.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Subclasses supply a layout id and a view model class. binding and viewModel stay null until
 * onCreateView runs.
 */
public abstract class BaseFragment<T extends BaseViewModel, S extends ViewDataBinding>
    extends Fragment {

  public S binding;
  public T viewModel;

  public final S getBinding() {
    return this.binding;
  }

  public final T getViewModel() {
    return this.viewModel;
  }

  public abstract int getBindLayoutId();

  public abstract Class<T> getViewModelClass();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle bundle) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    S dataBinding =
        (S) DataBindingUtil.inflate(inflater, getBindLayoutId(), container, false);
    Intrinsics.checkNotNullExpressionValue(dataBinding, "inflate(inflater, bindLayoutId, container, false)");
    binding = dataBinding;
    // Scoped to this fragment, so the view model survives view recreation while the context below
    // is reset for each view.
    T viewModel = new ViewModelProvider(this).get(getViewModelClass());
    Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).get(viewModelClass)");
    this.viewModel = viewModel;
    getViewModel().contextLiveData.setValue(this.getContext());
    // handleArguments runs only when arguments exist. The hooks then run in order: listeners,
    // views, data. Each one sees the binding, the view model and the context already set.
    Bundle bundle1 = getArguments();
    if (bundle1 != null) {
      handleArguments(bundle1);
    }
    initListeners();
    initViews();
    initData();
    return getBinding().getRoot();
  }

  public void handleArguments(Bundle bundle) {
    Intrinsics.checkNotNullParameter(bundle, "bundle");
  }

  public abstract void initListeners();

  public void initViews() {

  }

  public void initData() {

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drop the context so the longer-lived view model does not keep the destroyed view's context.
    getViewModel().contextLiveData.setValue(null);
  }
}
