package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.quavomex.server.ctshelper.function.wifilist.uistate.WifiInputPwdUiState;

/**
 * Base for the Wi-Fi password dialog: the eye icon, the password field and the bound ui state.
 */
public abstract class WifiInputPwdBinding extends ViewDataBinding {
    @NonNull
    public final ImageView showPwdIcon;

    @NonNull
    public final EditText pwdInput;

    @Bindable
    public MutableLiveData<WifiInputPwdUiState> pwdViewModel;

    public WifiInputPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView showPwdIcon, EditText pwdInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.showPwdIcon = showPwdIcon;
        this.pwdInput = pwdInput;
    }

    public abstract void setViewModel(@Nullable MutableLiveData<WifiInputPwdUiState> viewModel);
}
