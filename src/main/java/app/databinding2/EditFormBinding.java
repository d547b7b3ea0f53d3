/*
 * Binds the edit form layout. The constructor maps the inflated tree into an array of views,
 * passes three of them to the base class, tags the root with this binding and requests a first
 * bind. The dirty state is one bit, guarded by the instance lock. executeBindings consumes that
 * bit, turns auto text off on the title and passes the title to a ViewBindings adapter. There are
 * no variables or observed fields, so setVariable and onFieldChange do nothing.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util3.ViewBindings;

public class EditFormBinding extends EditFormBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only slots 2 and 3 are looked up by id. Slot 0 (the root) and slot 1 (the title) are not
        // in this table, so mapBindings fills them from the views' binding tags.
        sViewsWithIds.put(R.id.et_suggest, 2);
        sViewsWithIds.put(R.id.et_contact, 3);
    }

    /**
     * Every bit is set at construction, so hasPendingBindings reports true even before
     * invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final LinearLayout mRoot;

    public EditFormBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // There are 4 slots: the root at 0, the title at 1 and the two ids above at 2 and 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private EditFormBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (AppCompatEditText) bindings[2]
        , (EditText) bindings[3]
        );

        // Removes the binding tag that mapBindings used to find the title, once the view is held
        // in a field.
        mTitleText.setTag(null);
        mRoot = (LinearLayout) bindings[0];
        mRoot.setTag(null);

        // Giving the root a tag allows us to later retrieve this ViewDataBinding
        root.setTag(R.id.dataBinding, this);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because 0x1 is the only flag this binding has.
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
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock means an invalidateAll during this pass leaves a
            // fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            TextView view = mTitleText;
            TextViewBindingAdapter.setAutoText(view, false);
            ViewBindings.bindOpenTouchFeed(mTitleText, true);

        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {

        // Accepts any id without storing the value, so every variable is reported as set.
        return true;
    }

    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

}
