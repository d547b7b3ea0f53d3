/*
 * Concrete binding for the home layout. It maps ten view ids to slots 1 to 10 (slot 0 is the root
 * ConstraintLayout), passes the views to HomeBinding in constructor order, tags the root with
 * itself and requests a first rebind. The layout binds no variables, so the single dirty bit only
 * tracks a pending full invalidate, which executeBindings clears without touching any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public class HomeBindingImpl extends HomeBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.bg_content_header, 1);
        VIEW_IDS.put(R.id.target_lottie_view, 2);
        VIEW_IDS.put(R.id.lottie_view, 3);
        VIEW_IDS.put(R.id.tv_state_content, 4);
        VIEW_IDS.put(R.id.tv_state_title, 5);
        VIEW_IDS.put(R.id.recycler_view, 6);
        VIEW_IDS.put(R.id.bottom_guideline, 7);
        VIEW_IDS.put(R.id.bottom_content_header, 8);
        VIEW_IDS.put(R.id.iv_security, 9);
        VIEW_IDS.put(R.id.cl_bottom_content, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public HomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Eleven slots cover index 0 for the root plus indices 1 to 10 from VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
    }

    private HomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Each cast must match the view type found at that id, or a ClassCastException is thrown
        // here. For example, slot 2 (target_lottie_view) is cast to LottieAnimationView and
        // becomes targetLottieView.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.quavomex.server.ctshelper.function.main.HomeBottomFunctionView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, so assigning it amounts to a full invalidate. During
                // construction this also replaces the field's all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind was requested but executeBindings has not run yet.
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
