/*
 * Keeps a set of views in step with a uiState variable and three LiveData values inside it: an
 * icon record, a progress alpha and a status text. Each LiveData owns one bit of mDirtyFlags, the
 * variable owns 0x8 and 0x10 marks a full rebind. setUiState and the LiveData change callbacks
 * only set bits and request a rebind. executeBindings later takes and clears the bits under the
 * lock, reads only what the set bits need, re-registers the LiveData observers and writes the
 * views. The divider's shape is applied only on a full rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavomex.server.ctshelper.R;
import app.net.speed.VelocityViewModel;
import app.util3.ViewBindings;

public class VelocityTestBindingImpl extends VelocityTestBinding {

    /**
     * Gives each id-bearing child a slot from 5 to 19. Slots 0 to 4 are the root and the four
     * views this class writes to.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * All reads and writes hold the lock on this. A bit set while executeBindings runs is
     * therefore not lost between its read and its reset.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mRootView;

    static {
        SparseIntArray sparseIntArray;
        sViewsWithIds = sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.title, 5);
        sViewsWithIds.put(R.id.speed_item_view, 6);
        sViewsWithIds.put(R.id.process_view, 7);
        sViewsWithIds.put(R.id.wifi_process_view, 8);
        sViewsWithIds.put(R.id.delay_item_view, 9);
        sViewsWithIds.put(R.id.high_speed_current_value, 10);
        sViewsWithIds.put(R.id.medium_speed_current_value, 11);
        sViewsWithIds.put(R.id.low_speed_current_value, 12);
        sViewsWithIds.put(R.id.speed_item_progress, 13);
        sViewsWithIds.put(R.id.start_test, 14);
        sViewsWithIds.put(R.id.wifi_title, 15);
        sViewsWithIds.put(R.id.wifi_name, 16);
        sViewsWithIds.put(R.id.delay_item_process_view, 17);
        sViewsWithIds.put(R.id.speed_item_last_value, 18);
        sViewsWithIds.put(R.id.speed_display, 19);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is bit 0x10, which every mask in executeBindings includes. All views are
            // rewritten, including the divider, which only this bit reaches.
            mDirtyFlags = 16;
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
        // Id 2 is the uiState variable, the same id setUiState passes to notifyPropertyChanged.
        // Any other id is rejected with false.
        if (2 == variableId) {
            setUiState((VelocityViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public VelocityTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots cover indices 0 to 19, the largest index in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private VelocityTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 tells the base class how many LiveData slots exist: local ids 0 to 2, which
        // onFieldChange dispatches on.
        super(bindingComponent, root, 3
                , (androidx.constraintlayout.widget.Barrier) bindings[13]
                , (com.quavomex.server.ctshelper.function.velocity.widget.PerVelocitySpeedResultView) bindings[6]
                , (com.quavomex.server.ctshelper.function.velocity.widget.PerVelocitySpeedResultView) bindings[9]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[18]
                , (com.airbnb.lottie.LottieAnimationView) bindings[7]
                , (com.airbnb.lottie.LottieAnimationView) bindings[17]
                , (com.quavomex.server.ctshelper.function.velocity.widget.PerVelocityPingResultView) bindings[12]
                , (com.quavomex.server.ctshelper.function.velocity.widget.PerVelocityPingResultView) bindings[10]
                , (com.quavomex.server.ctshelper.function.velocity.widget.PerVelocityPingResultView) bindings[11]
                , (com.quavomex.server.ctshelper.weiget.PerCommonTitleBar) bindings[5]
                , (com.quavomex.server.ctshelper.weiget.PerMediumBoldTextView) bindings[2]
                , (com.quavomex.server.ctshelper.weiget.PerMediumBoldTextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (com.quavomex.server.ctshelper.weiget.PerMediumBoldTextView) bindings[4]
                , (com.quavomex.server.ctshelper.weiget.PerMediumBoldTextView) bindings[19]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[1]
        );
        // The root and the four written views have their tags cleared once mapping has used them.
        secondIcon.setTag(null);
        mRootView = (ConstraintLayout) bindings[0];
        mRootView.setTag(null);
        speedValueText.setTag(null);
        pingValueText.setTag(null);
        dividerView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered LiveData changes. localFieldId is the slot given to
        // updateLiveDataRegistration in executeBindings, and a true result makes the base class
        // request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUiStateIconInfo((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeUiStateProgressAlpha((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeUiStateStatusText((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiStateIconInfo(androidx.lifecycle.MutableLiveData<VelocityViewModel.IconInfo> UiStateIconInfo, int fieldId) {
        // Only fieldId 0 raises the bit. For any other id the handlers here return false and leave
        // the flags as they are.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiStateProgressAlpha(androidx.lifecycle.MutableLiveData<java.lang.Float> UiStateProgressAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiStateStatusText(androidx.lifecycle.MutableLiveData<java.lang.String> UiStateStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setUiState(@Nullable VelocityViewModel UiState) {
        // The field is assigned before bit 0x8 is set, so a bind that sees the bit reads the new
        // model. The LiveData inside the model are registered later by executeBindings, not here.
        this.uiState = UiState;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the bits in one locked step means a change arriving during this
            // pass raises fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String uiStateStatusTextGetValue = null;
        java.lang.String uiStateIconInfoUnit = null;
        androidx.lifecycle.LiveData<java.lang.Float> uiStateProgressAlpha = null;
        int uiStateIconInfoIconResId = 0;
        // Every branch below works from this single read of the variable.
        VelocityViewModel uiState = this.uiState;
        java.lang.Float uiStateProgressAlphaGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> uiStateStatusText = null;
        androidx.lifecycle.LiveData<VelocityViewModel.IconInfo> uiStateIconInfo = null;
        VelocityViewModel.IconInfo uiStateIconInfoGetValue = null;

        // 0x19 means icon info, uiState or full rebind. For example, setUiState alone leaves 0x8,
        // which matches this mask and the next two, so all three LiveData are re-read and
        // re-registered while the divider step is skipped.
        if ((dirtyFlags & 0x19L) != 0) {


                if (uiState != null) {
                    // read uiState.iconInfo
                    uiStateIconInfo = uiState.iconInfo;
                }
            // Registering null when uiState is null drops the observer on the previous model's
            // LiveData, so an old model can no longer mark this binding dirty.
            updateLiveDataRegistration(0, uiStateIconInfo);


                if (uiStateIconInfo != null) {
                    // read uiState.iconInfo.getValue()
                    uiStateIconInfoGetValue = uiStateIconInfo.getValue();
                }


                // With no icon record, the resource id stays 0 and the unit stays null. The icon
                // then gets resource 0 and pingValueText gets null text.
                if (uiStateIconInfoGetValue != null) {
                    // read uiState.iconInfo.getValue().iconResId
                    uiStateIconInfoIconResId = uiStateIconInfoGetValue.iconResId;
                    // read uiState.iconInfo.getValue().unit
                    uiStateIconInfoUnit = uiStateIconInfoGetValue.unit;
                }
        }
        // 0x1a means progress alpha, uiState or full rebind.
        if ((dirtyFlags & 0x1aL) != 0) {


                if (uiState != null) {
                    // read uiState.progressAlpha
                    uiStateProgressAlpha = uiState.progressAlpha;
                }
            updateLiveDataRegistration(1, uiStateProgressAlpha);


                if (uiStateProgressAlpha != null) {
                    // read uiState.progressAlpha.getValue()
                    uiStateProgressAlphaGetValue = uiStateProgressAlpha.getValue();
                }
        }
        // 0x1c means status text, uiState or full rebind.
        if ((dirtyFlags & 0x1cL) != 0) {


                if (uiState != null) {
                    // read uiState.statusText
                    uiStateStatusText = uiState.statusText;
                }
            updateLiveDataRegistration(2, uiStateStatusText);


                if (uiStateStatusText != null) {
                    // read uiState.statusText.getValue()
                    uiStateStatusTextGetValue = uiStateStatusText.getValue();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.secondIcon.setImageResource(uiStateIconInfoIconResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pingValueText, uiStateIconInfoUnit);
        }
        // A missing alpha value falls back to 0.0F, which makes secondIcon fully transparent. The
        // SDK check guards setAlpha, which exists from API 11.
        if (((dirtyFlags & 0x1aL) != 0) && (getBuildSdkInt() >= 11)) {

            this.secondIcon.setAlpha(uiStateProgressAlphaGetValue != null ? uiStateProgressAlphaGetValue : 0.0F);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.speedValueText, uiStateStatusTextGetValue);
        }
        // Only the full-rebind bit reaches this step. The divider shape is therefore set at
        // construction and on invalidateAll, never on a data change.
        if ((dirtyFlags & 0x10L) != 0) {

            ViewBindings.bindCusShape(this.dividerView, getColorFromResource(this.dividerView, R.color.edit_text_bg), 12.0F);
        }
    }
    /* flag mapping
        flag 0 (0x1L): uiState.iconInfo
        flag 1 (0x2L): uiState.progressAlpha
        flag 2 (0x4L): uiState.statusText
        flag 3 (0x8L): uiState
        flag 4 (0x10L): null
    flag mapping end*/
}
