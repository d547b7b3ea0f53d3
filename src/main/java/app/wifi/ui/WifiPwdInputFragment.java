/*
 * Shows a dialog for entering a wifi password, built on WifiInputViewModel and a data-binding
 * layout. initViews records a page-show event and binds the view model's UI state to the layout.
 * It also closes the dialog whenever timeLiveData emits, then seeds the input state from a
 * WifiListItemModel passed under the "model" argument key. Tearing down the view records a cancel
 * event.
 */
package app.wifi.ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.function.wifilist.model.WifiListItemModel;
import com.quavomex.server.ctshelper.function.wifilist.viewmodel.WifiPwdInputViewModelKt;

import events.EventTracker;
import app.ui.base.BaseDialogFragment;
import app.databinding2.WifiInputPwdBinding;
import app.wifi.list.viewmodel.WifiInputViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class WifiPwdInputFragment extends
        BaseDialogFragment<WifiInputViewModel, WifiInputPwdBinding> {

    public static final int DEFAULT_ZERO = 0;

    @Override
    public int getLayoutId() {
        return R.layout.per_wifi_pwd_input_dialog_fragment;
    }

    @Override
    public void initViews() {
        EventTracker.track("event_wifi_manage_password_page_show");
        // Without a lifecycle owner the binding would not observe the LiveData set next; the
        // view's owner stops those updates once the view is destroyed.
        getBinding().setLifecycleOwner(getViewLifecycleOwner());
        getBinding().setViewModel(getViewModel().uiStateLiveData);
        // The owner here is the fragment itself, not the view lifecycle owner, so this observer
        // stays registered for the fragment's lifetime.
        getViewModel().timeLiveData.observe(this, new DismissDialogObserver(this));
        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable serializable = arguments.getSerializable("model");
            // Missing arguments, a missing key or a value of another type all lead to null, and
            // then no input state is posted.
            WifiListItemModel model = serializable instanceof WifiListItemModel ? (WifiListItemModel) serializable : null;
            if (model != null) {
                WifiInputViewModel viewModel = getViewModel();
                Intrinsics.checkNotNullParameter(model, "model");
                // The state goes to the view model's LiveData, which the binding observes.
                WifiPwdInputViewModelKt.postPwdInputState(viewModel, model);
            }
        }
    }

    /**
     * Event occur {event_wifi_manage_password_cancel_click} when onDestroyView
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Recorded after super returns and on every teardown of the view, including a dismissal
        // caused by timeLiveData, not only a cancel tap.
        EventTracker.track("event_wifi_manage_password_cancel_click");
    }

    @Override
    public void setupDialog(@NonNull Dialog dialog) {
        // Only checks that the dialog is not null; the dialog is not configured any further here.
        Intrinsics.checkNotNullParameter(dialog, "dialog");
    }

    @Override
    public Class<WifiInputViewModel> getViewModelClass() {
        return WifiInputViewModel.class;
    }
}
