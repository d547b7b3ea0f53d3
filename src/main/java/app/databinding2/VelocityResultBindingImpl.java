/*
 * Concrete binding for the result panel and the only one here whose executeBindings touches a
 * view. The public constructor maps eight slots: an outer FrameLayout in slot 0, a
 * ConstraintLayout in slot 1 and six id-mapped views. The private constructor casts these into the
 * base fields, tags the root and schedules a pass. On a pass with bit 0 of mDirtyFlags set, the
 * inner layout is given a shape through ViewBindings.bindCusShape.
 */
package app.databinding2;

import android.view.View;

import app.util3.ViewBindings;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.function.velocity.widget.PerVelocityPingResultView;
import com.quavomex.server.ctshelper.function.velocity.widget.PerVelocitySpeedResultView;

public class VelocityResultBindingImpl extends VelocityResultBinding  {

    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids start at slot 2: result_download 2, result_divider 3, result_upload 4, result_delay
        // 5, result_jitter 6, result_loss 7. Slots 0 and 1 are not listed, so mapBindings places
        // those two by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.result_download, 2);
        sViewsWithIds.put(R.id.result_divider, 3);
        sViewsWithIds.put(R.id.result_upload, 4);
        sViewsWithIds.put(R.id.result_delay, 5);
        sViewsWithIds.put(R.id.result_jitter, 6);
        sViewsWithIds.put(R.id.result_loss, 7);
    }
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout frame;

    public VelocityResultBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The size 8 covers slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private VelocityResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced through the table: slot 1 is the layout, 2 (download) and 4 (upload) are the
        // speed views, and 7 (loss), 5 (delay) and 6 (jitter) go in as the first, second and third
        // ping views. Slot 3 (divider) fills the last parameter.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (PerVelocitySpeedResultView) bindings[2]
            , (PerVelocitySpeedResultView) bindings[4]
            , (PerVelocityPingResultView) bindings[7]
            , (PerVelocityPingResultView) bindings[5]
            , (PerVelocityPingResultView) bindings[6]
            , (View) bindings[3]
        );
        // this.root is the inherited ConstraintLayout from slot 1, not the View parameter; its tag
        // is cleared after mapping.
        this.root.setTag(null);
        this.frame = (android.widget.FrameLayout) bindings[0];
        this.frame.setTag(null);
        // Here root is the parameter, the inflated root view, which receives this binding under
        // the dataBinding key.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets mDirtyFlags to 0x1, so the first executeBindings takes the shape branch below.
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
        // The flags are copied and zeroed under the lock. Work then runs on the snapshot, so an
        // invalidation arriving afterwards sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 is the only bit tested. invalidateAll sets exactly 0x1 and the initial all-ones
        // value also has it, so each pass after an invalidation runs this branch.
        if ((dirtyFlags & 0x1L) != 0) {
            // Passes the inner layout, the main_white colour resolved through the binding, and 12
            // as a float.
            ViewBindings.bindCusShape(this.root, getColorFromResource(this.root, R.color.main_white), (float) 12);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
