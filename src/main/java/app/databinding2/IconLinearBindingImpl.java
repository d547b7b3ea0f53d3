/*
 * Concrete binding for the splash-style layout. The public constructor maps the tree into three
 * slots: a ConstraintLayout root in slot 0, an icon and a linear container. The private
 * constructor passes slots 1 and 2 to the base, keeps slot 0 as the public field root, tags the
 * root view and schedules a rebind. mDirtyFlags is the only state, read and written under this
 * object's lock.
 */
package app.databinding2;

import android.view.View;

import com.quavomex.server.ctshelper.R;

public class IconLinearBindingImpl extends IconLinearBinding  {

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // icon maps to slot 1 and ll_splash_container to slot 2. Slot 0 comes from the root's
        // binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.ll_splash_container, 2);
    }
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public IconLinearBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // A size of 3 matches slots 0 through 2. A view that lacks both a listed id and a binding
        // tag leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private IconLinearBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast as the icon and slot 2 as the linear layout, in the base constructor's
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
        );
        // The field root shadows the constructor parameter of the same name, so this.root is
        // needed here to reach the ConstraintLayout from slot 0.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Without this, root is the View parameter, not the field. The binding is stored on that
        // inflated root under the dataBinding key.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the flags to 0x1 and asks for the first executeBindings.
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
            // Clears the flags; no view is written to, because this layout binds no expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
