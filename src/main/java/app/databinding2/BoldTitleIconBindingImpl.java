/*
 * Concrete binding for the icon-and-title layout. The public constructor maps the inflated view
 * tree into a four-slot array. The private constructor then casts each slot into the base class,
 * tags the root with this binding and schedules a first pass. The lifecycle methods share one
 * long, mDirtyFlags, under this object's lock: invalidateAll sets it and requests a rebind,
 * executeBindings zeroes it, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding2;

import android.view.View;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.weiget.PerMediumBoldTextView;

public class BoldTitleIconBindingImpl extends BoldTitleIconBinding  {

    /**
     * Id-to-slot table read by mapBindings: icon goes to slot 1, title to 2 and btn_action to 3.
     * Slot 0 is not listed, so the container is placed by its binding tag.
     */
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.btn_action, 3);
    }
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout container;

    public BoldTitleIconBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The size 4 covers slot 0 plus the three id slots. The null argument means no included
        // layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private BoldTitleIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must follow the base constructor's parameters: slot 3 goes in as the bold
        // title text, slot 1 as the icon and slot 2 as the title. The 0 says no observable local
        // fields are tracked.
        super(bindingComponent, root, 0
            , (PerMediumBoldTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (PerMediumBoldTextView) bindings[2]
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        // Storing this binding under the library's dataBinding key on root lets the library find
        // the binding again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Field initializers have run once super() returned, so mDirtyFlags is all ones here. This
        // call sets it to 0x1 and schedules the first executeBindings.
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
        // Returns true for every id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flags, since nothing is bound into any view; hasPendingBindings is false
        // once this has run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
