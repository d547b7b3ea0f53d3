/*
 * Binds a card-style frame layout whose view fields are declared in CardBinding. The constructor
 * maps three views, hands them to that base, clears the tags of the two layouts, tags the root
 * with this binding and requests a first bind. On that bind, executeBindings passes rootLayout, a
 * color resolved from resources through the layout's context and the value 12F to a shape adapter
 * in ViewBindings. The dirty state is a single bit held under the instance lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.util3.ViewBindings;

public class FrameTextBinding extends CardBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.msg_text, 2);
    }

    public long mDirtyFlags = -1L;

    public FrameTextBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // There are 3 slots: the root at 0, a tagged view at 1 and the msg_text id at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FrameTextBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // Slot 0 is the inflated root (a FrameLayout), slot 1 is found by its binding tag, and
        // slot 2 comes from msg_text in sViewsWithIds.
        super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (FrameLayout) bindings[0]
        , (TextView) bindings[2]
        );

        rootLayout.setTag(null);
        containerView.setTag(null);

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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock before applying means an invalidateAll during the pass sets
            // a bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindings.bindCusShape(rootLayout, getColorFromResource(rootLayout, R.color.main_white), 12F);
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
