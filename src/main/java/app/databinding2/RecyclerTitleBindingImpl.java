/*
 * Binds a FrameLayout-rooted layout whose list and title views reach the base class through
 * id-mapped slots. No variables are declared, so each bind pass only clears its single pending
 * flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

public class RecyclerTitleBindingImpl extends RecyclerTitleBinding {

    /**
     * Maps view ids to binding slots: wifi_list to slot 1 and title_view to slot 2. mapBindings
     * fills those slots from the inflated tree, and slot 0 stays the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout mRootView;

    static {
        SparseIntArray sparseIntArray;
        sViewsWithIds = sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.wifi_list, 1);
        sViewsWithIds.put(R.id.title_view, 2);
    }

    public RecyclerTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are needed because the highest slot index in sViewsWithIds is 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RecyclerTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 are cast and handed to the base class. If the view at either id has
        // another type, construction fails here with a ClassCastException.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (com.quavomex.server.ctshelper.weiget.PerMediumBoldTextView) bindings[2]
        );
        mRootView = (FrameLayout) bindings[0];
        mRootView.setTag(null);
        // Registers this binding as the root's keyed tag, so the library returns this instance for
        // the view rather than binding it again.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Queues the first bind. Because the flag is 0x1, hasPendingBindings stays true until
        // executeBindings clears it.
        requestRebind();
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
