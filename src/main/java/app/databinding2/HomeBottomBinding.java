/*
 * Maps the home bottom layout into its base-class fields and registers itself on the root view.
 * The constructor asks mapBindings for nine slots, with the root at 0 and eight views looked up
 * through sViewsWithIds, then passes them in the order the base constructor expects. There is
 * nothing to bind: executeBindings only clears the flags that invalidateAll set, so
 * hasPendingBindings turns false after the first pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.airbnb.lottie.LottieAnimationView;
import com.quavomex.server.ctshelper.function.main.HomeBottomFunctionView;

public class HomeBottomBinding extends HomeBottomBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id is stored with its slot number, but the constructor reads the slots in another
        // order. For example, slot 5 (bottom_content_header) becomes mIconFirst and slot 8
        // (cl_bottom_content) becomes mFunctionView.
        sViewsWithIds.put(R.id.bg_content_header, 1);
        sViewsWithIds.put(R.id.lottie_view, 2);
        sViewsWithIds.put(R.id.tv_state_title, 3);
        sViewsWithIds.put(R.id.tv_state_content, 4);
        sViewsWithIds.put(R.id.bottom_content_header, 5);
        sViewsWithIds.put(R.id.tv_protection_hint, 6);
        sViewsWithIds.put(R.id.iv_security, 7);
        sViewsWithIds.put(R.id.cl_bottom_content, 8);
    }

    public long mDirtyFlags = -1L;

    @NonNull
    public final ConstraintLayout mRoot;

    public HomeBottomBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 9 is the array size: the root at 0 plus the eight ids above at 1–8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private HomeBottomBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // Slot 6 (tv_protection_hint) goes into the mLabelFirst parameter, which the base stores
        // as tvProtectionHint; slots 4 and 3 become mLabelSecond and mLabelThird.
        super(bindingComponent, root, 0
        , (View) bindings[1]
        , (ImageView) bindings[5]
        , (HomeBottomFunctionView) bindings[8]
        , (ImageView) bindings[7]
        , (LottieAnimationView) bindings[2]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );

        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);

        // Giving the root a tag allows us to later retrieve this ViewDataBinding
        root.setTag(R.id.dataBinding, this);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, clearing the flags is all that marks the binding as up
        // to date.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {

        // Returns true for every id even though nothing is stored.
        return true;
    }

    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

}
