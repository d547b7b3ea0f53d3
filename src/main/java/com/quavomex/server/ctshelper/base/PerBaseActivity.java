/*
 * Base activity that inflates a data-binding layout, obtains a view model, and then runs the
 * subclass hooks in a fixed order. onCreate lays content out under a transparent status bar and
 * inflates the layout given by getLayoutResId. It makes the activity the binding's lifecycle owner
 * and fetches the getViewModelClass model from a provider scoped to this activity. It stores the
 * activity in the model's contextLiveData, then calls initData, onBindingReady and onViewsReady.
 * Back presses go through finishScreen, so a subclass can change how the screen closes by
 * overriding that one method.
 */
package com.quavomex.server.ctshelper.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public abstract class PerBaseActivity<T extends BaseViewModel, S extends ViewDataBinding> extends AppCompatActivity {
  /**
   * Assigned in onCreate before any hook runs; read it through getViewModel, which throws if it is
   * still unset.
   */
  public T viewModel;
  /**
   * Assigned in onCreate right after the layout is inflated; getBinding throws if it is read
   * earlier.
   */
  public S binding;

  @LayoutRes
  public abstract int getLayoutResId();

  public abstract Class<T> getViewModelClass();

  public abstract void initData();
  /**
   * Default close path for back presses; override to add work before finishing or to replace
   * finishing.
   */
  public void finishScreen() {
    finish();
  }

  @Override
  public void onBackPressed() {
    finishScreen();
  }

  public void onBindingReady() {
  }

  public void onViewsReady() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (this.getWindow() != null) {
      // Content is laid out under the status bar, which is then made transparent.
      this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      this.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    // Inflates the subclass layout as the window content and returns its binding; the layout must
    // be a data-binding layout for the cast to S to succeed.
    ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, this.getLayoutResId());
    Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(this, bindLayoutId)");
    ViewDataBinding newBinding = contentBinding;
    S typedBinding = (S) newBinding;
    Intrinsics.checkNotNullParameter(newBinding, "<set-?>");
    this.binding = typedBinding;
    // With the activity as lifecycle owner, LiveData bound in the layout updates the views only
    // while the activity is active.
    this.getBinding().setLifecycleOwner(this);
    // A provider scoped to this activity returns the same model instance across configuration
    // changes instead of building a new one.
    ViewModel model = (new ViewModelProvider(this)).get(this.getViewModelClass());
    Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this).get(viewModelClass)");
    BaseViewModel baseModel = (BaseViewModel)model;
    T typedModel = (T) baseModel;
    Intrinsics.checkNotNullParameter(baseModel, "<set-?>");
    this.viewModel = typedModel;
    // setValue posts synchronously, which is allowed here because onCreate runs on the main
    // thread.
    this.getViewModel().contextLiveData.setValue(this);
    Bundle bundle = this.getIntent().getExtras();
    if (bundle != null) {
      Intrinsics.checkNotNullParameter(bundle, "bundle");
    }

    // Hooks run only after binding and viewModel are both set, so they can call the getters
    // without hitting the uninitialized-property exception.
    this.initData();
    this.onBindingReady();
    this.onViewsReady();
  }

  /**
   * Throws UninitializedPropertyAccessException if called before onCreate has assigned the
   * binding, for example from a constructor or field initializer.
   */
  public final S getBinding() {
    S current = this.binding;
    if (current == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    return current;
  }

  public final T getViewModel() {
    T current = this.viewModel;
    if (current == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      throw null;
    }

    return current;
  }
}
