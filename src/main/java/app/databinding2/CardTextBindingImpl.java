/*
 * Concrete binding for the card layout. The public constructor maps the view tree into four slots.
 * The private constructor casts them into the base fields, tags the root and schedules a first
 * pass. The state shared by invalidateAll, hasPendingBindings and executeBindings is the single
 * mDirtyFlags value, guarded by this object's lock. No variable or observed field feeds a view.
 */
package app.databinding2;

import android.view.View;

import com.quavomex.server.ctshelper.R;

public class CardTextBindingImpl extends CardTextBinding  {

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // permission_card maps to slot 1, tv_dialog_title to 2 and tv_confirm to 3. The outer
        // frame, which is not listed, ends up in slot 0.
        sViewsWithIds.put(R.id.permission_card, 1);
        sViewsWithIds.put(R.id.tv_dialog_title, 2);
        sViewsWithIds.put(R.id.tv_confirm, 3);
    }
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout frame;

    public CardTextBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The count 4 is slot 0 plus the three listed ids, so every index used below exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CardTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes card, slot 3 (tv_confirm) becomes text and slot 2 (tv_dialog_title)
        // becomes title, in the base constructor's order.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.frame = (android.widget.FrameLayout) bindings[0];
        // Clears the frame's tag now that mapping has placed it in slot 0.
        this.frame.setTag(null);
        // Keeps this binding on the root view under the dataBinding key so the library can look it
        // up from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // mDirtyFlags starts all ones from its initializer; this overwrites it with 0x1 and
        // requests the first rebind.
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
        // Every id is reported as set, yet no value is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Zeroes the flags under the lock, which is all a rebind does here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
