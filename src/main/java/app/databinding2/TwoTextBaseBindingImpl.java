/*
 * Maps a two-text frame layout into the base-class fields and registers itself on the root view.
 * It has no variables or observed fields, so executeBindings only clears the dirty flags that
 * invalidateAll sets.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public class TwoTextBaseBindingImpl extends TwoTextBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_confirm, 2);
    }

    /**
     * All bits are set at construction, so the binding reports pending work until the first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final FrameLayout mRoot;

    public TwoTextBaseBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // There are 3 slots: the root at 0 plus the two ids above at 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private TwoTextBaseBindingImpl(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // The order is the reverse of the id table: slot 2 (tv_confirm) becomes mTextFirst and
        // slot 1 (tv_title) becomes mTextSecond.
        super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );

        mRoot = (FrameLayout) bindings[0];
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {

        // Reports every variable as set without storing anything.
        return true;
    }

    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

}
