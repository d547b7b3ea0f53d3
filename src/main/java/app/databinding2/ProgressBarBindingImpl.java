/*
 * Concrete binding for a layout made of a progress bar. The view tree is mapped into one slot,
 * cast into the base field, tagged with this binding, and a first pass is scheduled. Rebinds only
 * clear mDirtyFlags under the object lock.
 */
package app.databinding2;

import android.view.View;

public class ProgressBarBindingImpl extends ProgressBarBinding  {

    public ProgressBarBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The id table is null and the size is 1, so slot 0 is the only slot filled.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ProgressBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[0]
        );
        // progressBar was set by the base constructor, so it can be used here to clear the view's
        // tag after mapping.
        this.progressBar.setTag(null);
        // Stores this binding on the root view under the library's dataBinding key.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets mDirtyFlags to 0x1 and requests a rebind.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only zeroes the flags, which makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
