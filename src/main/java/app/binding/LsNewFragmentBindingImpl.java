/*
 * Concrete binding for ls_new_fragment, with no variables or observed fields. viewIds assigns the
 * four bound views slots 1 to 4, and mapBindings fills those slots from the inflated view. The
 * private constructor then casts each slot to its field. mDirtyFlags is non-zero while a rebind is
 * pending. The constructor and invalidateAll set it to 1 and request a rebind, and executeBindings
 * resets it to 0 without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;

import com.zennora.ls.widget.LsMediaBoldTextView;

public class LsNewFragmentBindingImpl extends LsNewFragmentBinding {
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Each slot here must match the cast in the private constructor. For example, slot 3 must
        // be the LsMediaBoldTextView or the cast fails.
        viewIds.put(R.id.ls_tv_logo, 1);
        viewIds.put(R.id.ls_tv_date_month_day_weak, 2);
        viewIds.put(R.id.ls_tv_hour_minutes, 3);
        viewIds.put(R.id.ls_recycler_view, 4);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public LsNewFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 5 is the array size: slot 0 for the root plus the four ids above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIds));
    }

    // bindings holds the views found in the layout, indexed as in viewIds (0 is the root)
    private LsNewFragmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (RecyclerView) bindings[4], (ConstraintLayout) bindings[0], (TextView) bindings[2],
                (LsMediaBoldTextView) bindings[3], (TextView) bindings[1]);
        this.root.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil returns it for the same view
        // instead of binding again.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending, including the initial -1.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
