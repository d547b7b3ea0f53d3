/*
 * Concrete binding for a title row with a switch icon. The public constructor maps three slots.
 * The private constructor casts them, stores the binding on the root and schedules a first pass.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the object lock.
 * No variables exist to bind, so a pass only clears the flags.
 */
package app.databinding2;

import android.view.View;

import com.quavomex.server.ctshelper.R;

public class IconTextBindingImpl extends IconTextBinding  {

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // tv_dialog_title maps to slot 1 and iv_switch to slot 2. The container fills slot 0 by
        // its binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_dialog_title, 1);
        sViewsWithIds.put(R.id.iv_switch, 2);
    }
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout container;

    public IconTextBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The size 3 is the container plus the two listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private IconTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (iv_switch) goes in as the icon, so it becomes switchButton. Slot 1
        // (tv_dialog_title) goes in as the text.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        // The container's tag is cleared after mapping has placed it in slot 0.
        this.container.setTag(null);
        // Ties this binding to the root view under the library's dataBinding key.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the initial all-ones flags with 0x1 and requests a rebind.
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
        // True is returned for any id and nothing is stored.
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
