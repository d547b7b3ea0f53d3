/*
 * Concrete binding for the agreement screen. The public constructor maps the view tree into nine
 * slots using an eight-entry id table. The private constructor hands slots 1 to 8 to the base in
 * its parameter order, keeps slot 0 as the ConstraintLayout field root, tags the inflated root
 * with this binding and schedules a first pass. All later state is the mDirtyFlags long, guarded
 * by this object's lock and cleared by each executeBindings.
 */
package app.databinding2;

import android.view.View;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.weiget.PerMediumBoldTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IndicatorPagerBindingImpl extends IndicatorPagerBinding  {

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 through 8: agree_icon 1, tv_hint 2, agree_block 3, agree_indicator 4,
        // agree_pager 5, agree_layout 6, tv_confirm 7, tv_deny 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.agree_icon, 1);
        sViewsWithIds.put(R.id.tv_hint, 2);
        sViewsWithIds.put(R.id.agree_block, 3);
        sViewsWithIds.put(R.id.agree_indicator, 4);
        sViewsWithIds.put(R.id.agree_pager, 5);
        sViewsWithIds.put(R.id.agree_layout, 6);
        sViewsWithIds.put(R.id.tv_confirm, 7);
        sViewsWithIds.put(R.id.tv_deny, 8);
    }
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public IndicatorPagerBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The size 9 is slot 0 plus eight listed ids. Adding an id to the table means raising this
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private IndicatorPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced through the table: slot 3 is the block, 1 the icon, 6 the frame layout, 4 the
        // indicator and 2 (tv_hint) the hint. Slot 7 (tv_confirm) becomes title, slot 8 (tv_deny)
        // becomes subtitle, and slot 5 is the pager.
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[6]
            , (MagicIndicator) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (PerMediumBoldTextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
        );
        // this.root is the field, not the View parameter it shadows; it takes the ConstraintLayout
        // from slot 0.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Here root is the parameter. Storing the binding on it under the dataBinding key lets the
        // library retrieve it from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the flags to 0x1 and requests the first rebind; the all-ones initial value is
        // already in place.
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
            // Any nonzero value counts as pending, including the initial all-ones state.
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
        // Resets the flags only; no field or variable is bound into these views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
