/*
 * Binds a title-bar screen whose fields live in BaseTitleBinding. Seven ids map to slots 2 to 8
 * and tagged views take slots 0 and 1; eight views are passed up in constructor order, while this
 * class keeps the root ConstraintLayout as mboundView0. invalidateAll sets the single dirty bit,
 * and requestRebind leads to executeBindings, which copies and clears that bit under the lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavomex.server.ctshelper.R;

import app.util3.ViewBindings;

/**
 * Binds a title bar layout. Its only binding work is enabling bindOpenTouchFeed on actionButton.
 */
public class TitleBarBinding extends BaseTitleBinding  {
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        // These ids use the app's own R class, while the dataBinding tag key comes from the data
        // binding library's R.
        VIEW_IDS.put(R.id.title, 2);
        VIEW_IDS.put(R.id.deep_acc_image, 3);
        VIEW_IDS.put(R.id.deep_acc_count, 4);
        VIEW_IDS.put(R.id.deep_acc_unit, 5);
        VIEW_IDS.put(R.id.deep_acc_hint, 6);
        VIEW_IDS.put(R.id.deep_acc_list, 7);
        VIEW_IDS.put(R.id.fl_banner, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TitleBarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Nine slots cover indices 0 to 8. Slot 1 is not in VIEW_IDS, so it is filled from its
        // view tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }

    private TitleBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 2 (the title id) is cast to PerCommonTitleBar and slot 7 (deep_acc_list) to
        // RecyclerView. A layout whose views differ in type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            , (com.quavomex.server.ctshelper.weiget.PerCommonTitleBar) bindings[2]
            );
        // actionButton is cleared before the root is tagged and before the first rebind is
        // requested.
        this.actionButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing is enough, since bit 0 is the only flag. It also
                // replaces the all-ones start value during construction.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and zeroed in one locked step. A concurrent invalidateAll therefore
        // either lands before the copy or leaves a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
                ViewBindings.bindOpenTouchFeed(this.actionButton, true);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
