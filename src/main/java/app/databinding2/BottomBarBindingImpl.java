/*
 * Concrete binding for the bottom-bar layout. It finds eleven views, with slot 0 holding the root
 * ConstraintLayout, hands ten of them to BottomBarBinding, tags the root with itself and schedules
 * a first rebind. No variables or expressions are bound, so the dirty flag only records whether a
 * rebind is pending, and executeBindings just clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public class BottomBarBindingImpl extends BottomBarBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slots run from 1 to
        // 10, and slot 0 is left for the root.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.bg_content_header, 1);
        VIEW_IDS.put(R.id.lottie_guide, 2);
        VIEW_IDS.put(R.id.lottie_view, 3);
        VIEW_IDS.put(R.id.tv_state_content, 4);
        VIEW_IDS.put(R.id.tv_state_title, 5);
        VIEW_IDS.put(R.id.bottom_content_header, 6);
        VIEW_IDS.put(R.id.tv_protection_hint, 7);
        VIEW_IDS.put(R.id.iv_security, 8);
        VIEW_IDS.put(R.id.cl_bottom_content, 9);
        VIEW_IDS.put(R.id.lottie_wave, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public BottomBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Asks mapBindings for 11 slots, one more than the highest index in VIEW_IDS, so index 10
        // stays in range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
    }

    private BottomBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Views are passed by parameter order, not by slot index. For example, the iv_security
        // view from slot 8 is the avatarView argument, and the lottie_wave view from slot 10
        // becomes the refreshAnimation field.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (com.quavomex.server.ctshelper.function.main.HomeBottomFunctionView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets the binding be fetched back from the root view through the dataBinding tag key.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
