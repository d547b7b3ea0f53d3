/*
 * Concrete binding for a title-and-content layout. The public constructor maps three slots. The
 * private constructor casts slots 2 and 1 into the base fields, keeps slot 0 as container, tags
 * the root and schedules a first pass. mDirtyFlags, guarded by this object's lock, is the only
 * state the lifecycle methods share.
 */
package app.databinding2;

import android.view.View;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.weiget.PerMediumBoldTextView;

public class TextAndBoldTitleBindingImpl extends TextAndBoldTitleBinding  {

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // tv_title maps to slot 1 and tv_content to slot 2. The container takes slot 0 through its
        // binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
    }
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout container;

    public TextAndBoldTitleBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The size 3 holds the container and the two listed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private TextAndBoldTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (tv_content) becomes titleText and slot 1 (tv_title) becomes boldTitleText,
        // following the base constructor's order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (PerMediumBoldTextView) bindings[1]
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        // Clears the container's tag after mapping.
        this.container.setTag(null);
        // Saves this binding on the root view under the dataBinding key so it can be retrieved
        // from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Overwrites the initial all-ones flags with 0x1 and schedules executeBindings.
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
            // Nothing is bound, so a pass just zeroes the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
