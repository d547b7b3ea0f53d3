/*
 * Binding for a layout whose root FrameLayout holds three views with ids. The layout has no
 * variables, so binding only tracks a dirty flag. The constructor maps the views by id, tags the
 * root with this binding and requests a first rebind. invalidateAll sets the flag again,
 * executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavomex.server.ctshelper.cleanlib.R;

public class ShadowBinding extends BaseBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The values are the slots in the bindings array that mapBindings fills; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.shadow, 1);
        sViewsWithIds.put(R.id.container_parent, 2);
        sViewsWithIds.put(R.id.container, 3);
    }
    @NonNull
    public final FrameLayout mboundView0;

    public ShadowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are needed: the root plus the three views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ShadowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 2 and 1 (container, container_parent, shadow) go to the base in that parameter
        // order.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (LinearLayout) bindings[2]
            , (View) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tagging the root lets the data-binding library find this binding again from its view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or invalidateAll until executeBindings clears the flags.
     */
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set. The constructor body, which runs after this initializer, lowers it
     * to 1, so hasPendingBindings stays true until the first executeBindings.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
