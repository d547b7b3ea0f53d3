/*
 * Binds a scrolling info screen. mapBindings fills fifteen slots, 0 to 9 from view tags and 10 to
 * 14 from the id map. Thirteen of these go to BaseScrollBinding, while this class keeps the
 * ScrollView root and one TextView. Each full invalidate leads executeBindings to enable
 * bindOpenTouchFeed on nine text and row views; no variables are bound.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import app.util3.ViewBindings;

public class ScrollInfoBinding extends BaseScrollBinding  {
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        // Id-mapped slots start at 10 because slots 0 to 9 are filled from view tags.
        VIEW_IDS.put(R.id.debug_info, 10);
        VIEW_IDS.put(R.id.v_ad_config, 11);
        VIEW_IDS.put(R.id.logout, 12);
        VIEW_IDS.put(R.id.tv_version, 13);
        VIEW_IDS.put(R.id.ad_container, 14);
    }
    // views
    @NonNull
    public final android.widget.ScrollView scrollRoot;
    @NonNull
    public final android.widget.TextView titleView;

    public ScrollInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Fifteen slots hold indices 0 to 14. A smaller count would leave index 14 out of range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, VIEW_IDS));
    }

    private ScrollInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[11]
            );
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        // titleView is slot 9, the one tagged view that is not passed to the base constructor.
        this.titleView = (android.widget.TextView) bindings[9];
        this.titleView.setTag(null);
        // The inherited row fields have their tags cleared too. These are the views that
        // executeBindings later touches, along with titleView.
        this.rowAppPermission.setTag(null);
        this.rowFeedback.setTag(null);
        this.rowPersonalInfo.setTag(null);
        this.rowPrivacyPolicy.setTag(null);
        this.rowServicePolicy.setTag(null);
        this.rowThirdPartyList.setTag(null);
        this.rowVersionCheck.setTag(null);
        this.tvAdConfig.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only bit 0 exists, and invalidateAll is the only method here that sets it. So this block
        // runs after construction and after each later invalidateAll, never from a variable
        // change.
        if ((dirtyFlags & 0x1L) != 0) {
                // Each of the nine views gets bindOpenTouchFeed with true. The value is fixed, so
                // repeated rebinds apply the same setting.
                ViewBindings.bindOpenTouchFeed(this.titleView, true);
                ViewBindings.bindOpenTouchFeed(this.rowAppPermission, true);
                ViewBindings.bindOpenTouchFeed(this.rowFeedback, true);
                ViewBindings.bindOpenTouchFeed(this.rowPersonalInfo, true);
                ViewBindings.bindOpenTouchFeed(this.rowPrivacyPolicy, true);
                ViewBindings.bindOpenTouchFeed(this.rowServicePolicy, true);
                ViewBindings.bindOpenTouchFeed(this.rowThirdPartyList, true);
                ViewBindings.bindOpenTouchFeed(this.rowVersionCheck, true);
                ViewBindings.bindOpenTouchFeed(this.tvAdConfig, true);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
