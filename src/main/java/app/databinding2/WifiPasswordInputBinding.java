/*
 * Links a password entry panel to a MutableLiveData holding a WifiInputPwdUiState, whose own
 * LiveData fields drive the toggle icon, input type, text, and the alpha and enabled state of the
 * confirm text. Six observer slots are used: slot 4 watches the outer holder, and slots 0 to 3 and
 * 5 watch the inner fields, each raising one dirty bit. Bit 0x40 marks a full rebind that also
 * attaches the click listeners and the text watcher. executeBindings reads the current state once,
 * re-registers only the inner LiveData whose masks match, then writes the views. Clicks arrive
 * through onPositionClick by position number, and typing flows back into inputText through
 * mPasswordWatcher.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavomex.server.ctshelper.function.wifilist.WifiManagerHelper;
import com.quavomex.server.ctshelper.function.wifilist.ConnectEncryptWifiAction;
import com.quavomex.server.ctshelper.function.wifilist.uistate.WifiInputPwdUiState;

import events.EventTracker;
import app.ui.click.PositionClickListener;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiPasswordInputBinding extends WifiInputPwdBinding implements PositionClickListener.PositionClickCallback {

    /**
     * Bits 0x1 to 0x20 follow the six observer slots, 0x10 being the holder itself, and 0x40 is
     * the full rebind. Every access holds the lock on this.
     */
    public long mDirtyFlags = -1L;
    /**
     * Each callback is a PositionClickListener pointing back at this class with a fixed position
     * that onPositionClick switches on: mCallback5 is 1, mCallback6 2, mCallback7 3 and mCallback8
     * 4.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback8;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    /**
     * Slot 0 is the root, slot 1 the inner panel, slot 2 the name text, and slots 5 and 6 the two
     * clickable texts. Slots 3 and 4, the input and the icon, are held by the base class.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView5;
    @NonNull
    public final android.widget.TextView mboundView6;

    public WifiPasswordInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6. No id lookup table is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private WifiPasswordInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of LiveData slots, local ids 0 to 5, that onFieldChange dispatches on.
        super(bindingComponent, root, 6
                , (android.widget.ImageView) bindings[4]
                , (android.widget.EditText) bindings[3]
        );
        this.showPwdIcon.setTag(null);
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (android.widget.LinearLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (android.widget.TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView5 = (android.widget.TextView) bindings[5];
        mboundView5.setTag(null);
        mboundView6 = (android.widget.TextView) bindings[6];
        mboundView6.setTag(null);
        this.pwdInput.setTag(null);
        // Tagging the root with this binding lets the library return this instance for the view
        // instead of binding it again.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback8 = new PositionClickListener(this, 4);
        mCallback7 = new PositionClickListener(this, 3);
        mCallback6 = new PositionClickListener(this, 2);
        mCallback5 = new PositionClickListener(this, 1);
        synchronized (this) {
            // Only 0x40 starts set. Because 0x40 is part of every mask in executeBindings, the
            // first pass reads all state and attaches the listeners.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x40 instead of OR-ing drops other pending bits. Nothing is lost, because
            // 0x40 alone matches every mask, and the listeners and text watcher are attached
            // again.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the view model variable and must be a MutableLiveData of the state, or the cast
        // fails. Other ids return false.
        if (1 == variableId) {
            setViewModel((androidx.lifecycle.MutableLiveData<com.quavomex.server.ctshelper.function.wifilist.uistate.WifiInputPwdUiState>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable androidx.lifecycle.MutableLiveData<com.quavomex.server.ctshelper.function.wifilist.uistate.WifiInputPwdUiState> ViewModel) {
        // Registered before the field is set, so slot 4 follows the new holder. A later new value
        // in the holder calls onFieldChange with local id 4 and raises 0x10. Passing null drops
        // the old observer.
        updateLiveDataRegistration(4, ViewModel);
        this.pwdViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies property listeners with the same id 1 that setVariable accepts.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. A true result makes the
        // base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePwdViewModelPwdIcon((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangePwdViewModelBtnEnable((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangePwdViewModelPwdInputType((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onChangePwdViewModelInputText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangePwdViewModel((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangePwdViewModelBtnAlpha((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangePwdViewModelPwdIcon(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> PwdViewModelPwdIcon, int fieldId) {
        // Only fieldId 0 raises the bit. Other ids leave the flags untouched and return false, as
        // in each handler below.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePwdViewModelBtnEnable(androidx.lifecycle.LiveData<java.lang.Boolean> PwdViewModelBtnEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePwdViewModelPwdInputType(androidx.lifecycle.LiveData<java.lang.Integer> PwdViewModelPwdInputType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePwdViewModelInputText(androidx.lifecycle.MutableLiveData<java.lang.String> PwdViewModelInputText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePwdViewModel(androidx.lifecycle.MutableLiveData<com.quavomex.server.ctshelper.function.wifilist.uistate.WifiInputPwdUiState> PwdViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePwdViewModelBtnAlpha(androidx.lifecycle.LiveData<java.lang.Float> PwdViewModelBtnAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every step of this pass works from this single read of the holder.
        MutableLiveData<WifiInputPwdUiState> pwdViewModel = this.pwdViewModel;
        Drawable pwdViewModelPwdIconGetValue = null;
        boolean pwdViewModelBtnEnableGetValueUnboxed = false;
        String pwdViewModelNameTextGetValue = null;
        Integer pwdViewModelPwdInputTypeGetValue = null;
        String pwdViewModelInputTextGetValue = null;
        float pwdViewModelBtnAlphaGetValueUnboxed = 0.0F;

        // Any of the seven bits needs the state object, so it is read once here and shared by
        // every block below.
        if ((dirtyFlags & 0x7fL) != 0) {
                WifiInputPwdUiState pwdViewModelGetValue = null;

                if (pwdViewModel != null) {
                    // read pwdViewModel.getValue()
                    pwdViewModelGetValue = pwdViewModel.getValue();
                }

            // 0x51 means pwdIcon, holder or full rebind. For example, a new icon value sets 0x1,
            // which matches this block but none of 0x50, 0x52, 0x54, 0x58 or 0x70, so only the
            // icon is re-read and re-registered.
            if ((dirtyFlags & 0x51L) != 0) {
                LiveData<Drawable> pwdViewModelPwdIcon = null;
                if (pwdViewModelGetValue != null) {
                    // read pwdViewModel.getValue().pwdIcon
                    pwdViewModelPwdIcon = pwdViewModelGetValue.pwdIcon;
                }
                // Registering null when the state or field is missing drops the observer left on a
                // previous state object.
                updateLiveDataRegistration(0, pwdViewModelPwdIcon);
                if (pwdViewModelPwdIcon != null) {
                    // read pwdViewModel.getValue().pwdIcon.getValue()
                    pwdViewModelPwdIconGetValue = pwdViewModelPwdIcon.getValue();
                }
            }
            if ((dirtyFlags & 0x52L) != 0) {
                LiveData<Boolean> pwdViewModelBtnEnable = null;
                Boolean pwdViewModelBtnEnableGetValue = null;
                if (pwdViewModelGetValue != null) {
                    // read pwdViewModel.getValue().btnEnable
                    pwdViewModelBtnEnable = pwdViewModelGetValue.btnEnable;
                }
                updateLiveDataRegistration(1, pwdViewModelBtnEnable);
                if (pwdViewModelBtnEnable != null) {
                    // read pwdViewModel.getValue().btnEnable.getValue()
                    pwdViewModelBtnEnableGetValue = pwdViewModelBtnEnable.getValue();
                }
                // A missing value counts as false, so mboundView6 stays disabled until btnEnable
                // holds true.
                pwdViewModelBtnEnableGetValueUnboxed = pwdViewModelBtnEnableGetValue != null ? pwdViewModelBtnEnableGetValue : false;
            }
            // The name has no observer slot. It is re-read only when the holder changes (0x10) or
            // on a full rebind (0x40).
            if ((dirtyFlags & 0x50L) != 0 && pwdViewModelGetValue != null) {
                // read pwdViewModel.getValue().nameText.getValue()
                pwdViewModelNameTextGetValue = pwdViewModelGetValue.getNameText();
            }
            if ((dirtyFlags & 0x54L) != 0) {
                LiveData<Integer> pwdViewModelPwdInputType = null;
                if (pwdViewModelGetValue != null) {
                    // read pwdViewModel.getValue().pwdInputType
                    pwdViewModelPwdInputType = pwdViewModelGetValue.pwdInputType;
                }
                updateLiveDataRegistration(2, pwdViewModelPwdInputType);
                if (pwdViewModelPwdInputType != null) {
                    // read pwdViewModel.getValue().pwdInputType.getValue()
                    pwdViewModelPwdInputTypeGetValue = pwdViewModelPwdInputType.getValue();
                }
            }
            if ((dirtyFlags & 0x58L) != 0) {
                LiveData<String> pwdViewModelInputText = null;
                if (pwdViewModelGetValue != null) {
                    // read pwdViewModel.getValue().inputText
                    pwdViewModelInputText = pwdViewModelGetValue.inputText;
                }
                updateLiveDataRegistration(3, pwdViewModelInputText);
                if (pwdViewModelInputText != null) {
                    // read pwdViewModel.getValue().inputText.getValue()
                    pwdViewModelInputTextGetValue = pwdViewModelInputText.getValue();
                }
            }
            // 0x70 means btnAlpha (0x20), holder or full rebind. btnAlpha uses slot 5 because slot
            // 4 belongs to the holder.
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<Float> pwdViewModelBtnAlpha = null;
                Float pwdViewModelBtnAlphaGetValue = null;
                if (pwdViewModelGetValue != null) {
                    // read pwdViewModel.getValue().btnAlpha
                    pwdViewModelBtnAlpha = pwdViewModelGetValue.btnAlpha;
                }
                updateLiveDataRegistration(5, pwdViewModelBtnAlpha);
                if (pwdViewModelBtnAlpha != null) {
                    // read pwdViewModel.getValue().btnAlpha.getValue()
                    pwdViewModelBtnAlphaGetValue = pwdViewModelBtnAlpha.getValue();
                }
                // A missing alpha becomes 0.0F, drawing mboundView6 fully transparent.
                pwdViewModelBtnAlphaGetValueUnboxed = pwdViewModelBtnAlphaGetValue != null ? pwdViewModelBtnAlphaGetValue : 0.0F;
            }
        }
        // The listeners and the watcher do not depend on state, so they are attached only on a
        // full rebind.
        if ((dirtyFlags & 0x40L) != 0) {

                this.showPwdIcon.setOnClickListener(mCallback6);
                this.mboundView1.setOnClickListener(mCallback5);
                this.mboundView5.setOnClickListener(mCallback7);
                this.mboundView6.setOnClickListener(mCallback8);
                // The three plain callbacks are null and mPasswordWatcher is the change listener,
                // so each edit of pwdInput is pushed back into inputText.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pwdInput, null, null, null, mPasswordWatcher);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // showPwdIcon's drawable follows pwdIcon. With no value, null is passed and the image
            // is cleared.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.showPwdIcon, pwdViewModelPwdIconGetValue);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, pwdViewModelNameTextGetValue);
        }
        if (((dirtyFlags & 0x70L) != 0) && (getBuildSdkInt() >= 11)) {

            // setAlpha exists from API 11, hence the SDK check. setEnabled below needs none.
            this.mboundView6.setAlpha(pwdViewModelBtnAlphaGetValueUnboxed);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            this.mboundView6.setEnabled(pwdViewModelBtnEnableGetValueUnboxed);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            // The text set here is often the text the watcher just stored. The adapter skips the
            // write when the text already matches, which keeps the edit from echoing back.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pwdInput, pwdViewModelInputTextGetValue);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            EditText pwdInput = this.pwdInput;
            // switching the input type resets the cursor, so it is restored afterwards
            if (pwdViewModelPwdInputTypeGetValue != null) {
                // Reached only for a non-null type. A null value leaves the field's current input
                // type in place.
                int selectionStart = pwdInput.getSelectionStart();
                pwdInput.setInputType(pwdViewModelPwdInputTypeGetValue);
                pwdInput.setSelection(selectionStart);
            }
        }
    }

    /**
     * Positions come from the four callbacks: 1 is the inner panel, 2 the icon, 3 and 4 the texts
     * mboundView5 and mboundView6. Each case does nothing when the holder or its state is null.
     */
    @Override
    public final void onPositionClick(int pos, android.view.View view) {
        switch(pos) {
            case 1: {
                // the panel only swallows clicks so they do not reach the root
                break;
            }
            case 2: {
                MutableLiveData<WifiInputPwdUiState> pwdViewModel = this.pwdViewModel;
                if (pwdViewModel != null) {
                    WifiInputPwdUiState pwdViewModelGetValue = pwdViewModel.getValue();
                    if (pwdViewModelGetValue != null) {
                        // toggle password visibility
                        MutableLiveData<Boolean> pwdVisible = pwdViewModelGetValue.showPwd;
                        // Comparing with TRUE makes null count as hidden. Null or false becomes
                        // true, and true becomes false.
                        pwdVisible.setValue(!Objects.equals(pwdVisible.getValue(), Boolean.TRUE));
                    }
                }
                break;
            }
            case 3: {
                MutableLiveData<WifiInputPwdUiState> pwdViewModel = this.pwdViewModel;
                if (pwdViewModel != null) {
                    WifiInputPwdUiState pwdViewModelGetValue = pwdViewModel.getValue();
                    if (pwdViewModelGetValue != null) {
                        // Writes the current time to the dialog state's timeLiveData. This click
                        // does nothing else.
                        pwdViewModelGetValue.dialogState.timeLiveData.setValue(System.currentTimeMillis());
                    }
                }
                break;
            }
            case 4: {
                MutableLiveData<WifiInputPwdUiState> pwdViewModel = this.pwdViewModel;
                if (pwdViewModel != null) {
                    WifiInputPwdUiState pwdViewModelGetValue = pwdViewModel.getValue();
                    if (pwdViewModelGetValue != null) {
                        // Records the ssid and security type of the chosen network with the
                        // tracking events before connecting.
                        JSONObject properties = new JSONObject();
                        try {
                            properties.put("ssid", pwdViewModelGetValue.wifiItem.getSsid());
                            properties.put("security_type", pwdViewModelGetValue.wifiItem.getCapabilities());
                        } catch (JSONException e) {
                            // A JSONException is rethrown unchecked, which ends the click before
                            // any event is tracked or any connection is queued.
                            throw sneakyThrow(e);
                        }
                        EventTracker.trackEventWithProperties("event_wifi_manage_password_information", properties);
                        EventTracker.trackEvent("event_wifi_manage_password_confrim_click");
                        WifiManagerHelper wifiManagerHelper = WifiManagerHelper.INSTANCE;
                        String ssid = pwdViewModelGetValue.wifiItem.getSsid();
                        String capabilities = pwdViewModelGetValue.wifiItem.getCapabilities();
                        // The password is inputText's current value, which mPasswordWatcher keeps
                        // in step with pwdInput.
                        String password = pwdViewModelGetValue.inputText.getValue();
                        // Set before the connect task is queued, so pendingSsid already holds
                        // this ssid when the task runs.
                        wifiManagerHelper.setPendingSsid(ssid);
                        // The action receives the three strings as they are now. Later edits to
                        // the input cannot change what it connects with.
                        wifiManagerHelper.runAsync(new ConnectEncryptWifiAction(ssid, password, capabilities));
                        // Afterwards it sends the same time signal as position 3.
                        pwdViewModelGetValue.dialogState.timeLiveData.setValue(System.currentTimeMillis());
                    }
                }
                break;
            }
        }
    }
    /**
     * Runs on each text change of pwdInput and stores the text in the state's inputText. That
     * write raises bit 0x8 through slot 3, and the resulting rebind finds the text already
     * matching.
     */
    public androidx.databinding.InverseBindingListener mPasswordWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of pwdViewModel.inputText.getValue()
            //         is pwdViewModel.inputText.setValue((java.lang.String) callbackArg_0)
            // pwdViewModel.inputText
            androidx.lifecycle.MutableLiveData<java.lang.String> pwdViewModelInputText = null;
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(WifiPasswordInputBinding.this.pwdInput);
            // pwdViewModel
            androidx.lifecycle.MutableLiveData<com.quavomex.server.ctshelper.function.wifilist.uistate.WifiInputPwdUiState> pwdViewModel = WifiPasswordInputBinding.this.pwdViewModel;
            // pwdViewModel != null
            boolean pwdViewModelJavaLangObjectNull = false;
            // pwdViewModel.getValue()
            com.quavomex.server.ctshelper.function.wifilist.uistate.WifiInputPwdUiState pwdViewModelGetValue = null;
            // pwdViewModel.getValue() != null
            boolean pwdViewModelGetValueJavaLangObjectNull = false;



            // If the holder, its state or inputText is null, the typed text is dropped and nothing
            // is stored.
            pwdViewModelJavaLangObjectNull = (pwdViewModel) != (null);
            if (pwdViewModelJavaLangObjectNull) {





                pwdViewModelGetValue = pwdViewModel.getValue();

                pwdViewModelGetValueJavaLangObjectNull = (pwdViewModelGetValue) != (null);
                if (pwdViewModelGetValueJavaLangObjectNull) {




                    pwdViewModelInputText = pwdViewModelGetValue.inputText;
                    if (pwdViewModelInputText != null) {


                        pwdViewModelInputText.setValue(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception object is thrown as is.
        // The RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
    /* flag mapping
        flag 0 (0x1L): pwdViewModel.pwdIcon
        flag 1 (0x2L): pwdViewModel.btnEnable
        flag 2 (0x4L): pwdViewModel.pwdInputType
        flag 3 (0x8L): pwdViewModel.inputText
        flag 4 (0x10L): pwdViewModel
        flag 5 (0x20L): pwdViewModel.btnAlpha
        flag 6 (0x40L): null
    flag mapping end*/
}
