/*
 * Binds the Wi‑Fi list screen to its view model. Six LiveData values on the view model drive the
 * visibility of five views and the width of a sixth. The constructor maps eleven slots, passes
 * seven to WifiListBinding, keeps four in its own fields and tags the root with this binding.
 * Changes reach mDirtyFlags in three ways: setViewModel sets 0x40, invalidateAll sets 0x80, and
 * onFieldChange sets one bit per observed LiveData. executeBindings then snapshots the bits,
 * re-registers and reads only the sources whose masks match, and applies each result to its view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quavomex.server.ctshelper.R;

public class WifiListBindingImpl extends WifiListBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only slots 7–10 are looked up by id. Slots 0–6 are bound views that mapBindings finds
        // through their binding tags.
        sViewsWithIds.put(R.id.title_bar, 7);
        sViewsWithIds.put(R.id.nested_scroll_view, 8);
        sViewsWithIds.put(R.id.rv_wifi_list, 9);
        sViewsWithIds.put(R.id.fl_container, 10);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * These views are fed by the view model but have no field in WifiListBinding. They are kept
     * here so executeBindings can set their visibility or size; mboundView2 and mboundView3 get
     * visibilities.
     */
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;
    /**
     * Its layout width is set from the loadProgress value.
     */
    @NonNull
    public final android.view.View mboundView6;

    /**
     * Every bit is set initially, so a bind that runs before invalidateAll still takes all eight
     * branches.
     */
    public long mDirtyFlags = -1L;

    public WifiListBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // There are 11 slots: indices 0–6 come from binding tags and 7–10 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private WifiListBindingImpl(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // 6 matches the six LiveData local field ids, 0–5, that executeBindings registers and
        // onFieldChange dispatches on.
        super(bindingComponent, root, 6
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.FrameLayout) bindings[10]
        , (androidx.core.widget.NestedScrollView) bindings[8]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (com.quavomex.server.ctshelper.weiget.PerCommonTitleBar) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        );
        // Clears the binding tags that mapBindings used to locate these views, now that each one
        // is held in a field.
        this.rootLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.leftPanel.setTag(null);
        this.actionPanel.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the invalidate-all bit and requests the first rebind, so every view gets its value
        // on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assignment replaces any pending bits, and nothing is lost: 0x80 is part of
                // every section mask (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0), so the next pass
                // rereads and re-registers all six sources.
                mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the view model variable
        if (1 == variableId) {
            // Casts the value; an object that is not a WifiListViewModel throws ClassCastException
            // here.
            setViewModel((com.quavomex.server.ctshelper.function.wifilist.viewmodel.WifiListViewModel) variable);
        }
        else {
            // Any other id returns false, telling the caller the variable does not belong to this
            // layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quavomex.server.ctshelper.function.wifilist.viewmodel.WifiListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every section mask. A new view model therefore makes the next pass
            // read all six LiveData fields from it and move each observer onto the new instances.
            mDirtyFlags |= 0x40L;
        }
        // Announces property id 1, the same id setVariable accepts, to listeners on this binding.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the id that executeBindings passed to updateLiveDataRegistration. Each
        // case casts the object to that source's LiveData type and marks that source's bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNeedHideMask((androidx.lifecycle.MediatorLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelPlaceholderVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelEmptyPlaceholder((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelLoadProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelListVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelProgressVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        // Unknown ids leave the flags untouched and report no change.
        return false;
    }
    private boolean onChangeViewModelNeedHideMask(androidx.lifecycle.MediatorLiveData<java.lang.Integer> ViewModelNeedHideMask, int fieldId) {
        // LiveData changes arrive with fieldId 0. Only then is the bit set and true returned, and
        // true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlaceholderVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelPlaceholderVisibility, int fieldId) {
        // Bit 0x2 is read back through mask 0xc2, which sets the visibility of mboundView2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyPlaceholder(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelEmptyPlaceholder, int fieldId) {
        // Bit 0x4 is read back through mask 0xc4, which sets the visibility of actionPanel.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoadProgress, int fieldId) {
        // Bit 0x8 is read back through mask 0xc8, which sets the width of mboundView6.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelListVisibility, int fieldId) {
        // Bit 0x10 is read back through mask 0xd0, which sets the visibility of mboundView3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelProgressVisibility, int fieldId) {
        // Bit 0x20 is read back through mask 0xe0, which sets the visibility of leftPanel.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock. Bits that observers set while this
        // pass runs survive for the next pass instead of being wiped at the end.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every section uses the same instance, even if setViewModel
        // runs meanwhile.
        com.quavomex.server.ctshelper.function.wifilist.viewmodel.WifiListViewModel viewModel = this.viewModel;

        // The null and 0 defaults stand for a missing view model or LiveData. safeUnbox turns a
        // null Integer into 0.
        androidx.lifecycle.MediatorLiveData<java.lang.Integer> viewModelNeedHideMask = null;
        java.lang.Integer viewModelNeedHideMaskGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelPlaceholderVisibility = null;
        java.lang.Integer viewModelListVisibilityGetValue = null;
        java.lang.Integer viewModelEmptyPlaceholderGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelProgressVisibility = null;
        java.lang.Integer viewModelLoadProgressGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelListVisibility = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelPlaceholderVisibilityGetValue = 0;
        java.lang.Integer viewModelProgressVisibilityGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelEmptyPlaceholder = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelNeedHideMaskGetValueViewMode = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyPlaceholderGetValue = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLoadProgressGetValue = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelProgressVisibilityGetValue = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelListVisibilityGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelLoadProgress = null;

        // 0xff covers all eight flag bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {

            // Mask 0xc1 combines the own bit 0x1, the view model bit 0x40 and the invalidate-all
            // bit 0x80. For example, a needHideMask change sets only 0x1, so this section runs and
            // the loadProgress section (0xc8) does not.
            if ((dirtyFlags & 0xc1L) != 0) {

                // The needHideMask source is the LiveData returned by getEmptyLayoutVisible.
                if (viewModel != null) {
                    // read viewModel.needHideMask
                    viewModelNeedHideMask = viewModel.getEmptyLayoutVisible();
                }
                // Re-registers local field 0 on whichever LiveData is current and drops the
                // observer on the previous one. With null, the field is left without a source.
                updateLiveDataRegistration(0, viewModelNeedHideMask);


                if (viewModelNeedHideMask != null) {
                    // read viewModel.needHideMask.getValue()
                    viewModelNeedHideMaskGetValue = viewModelNeedHideMask.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.needHideMask.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelNeedHideMaskGetValueViewMode = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNeedHideMaskGetValue);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    // read viewModel.placeholderVisibility
                    viewModelPlaceholderVisibility = viewModel.placeholderVisibility;
                }
                // Same registration step for local field 1; a null source or a null value unboxes
                // to 0.
                updateLiveDataRegistration(1, viewModelPlaceholderVisibility);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.placeholderVisibility.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelPlaceholderVisibilityGetValue = safeUnbox(viewModelPlaceholderVisibility != null ? viewModelPlaceholderVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                // The emptyPlaceholder source is the view model's loadingVisibility LiveData.
                if (viewModel != null) {
                    // read viewModel.emptyPlaceholder
                    viewModelEmptyPlaceholder = viewModel.loadingVisibility;
                }
                updateLiveDataRegistration(2, viewModelEmptyPlaceholder);


                if (viewModelEmptyPlaceholder != null) {
                    // read viewModel.emptyPlaceholder.getValue()
                    viewModelEmptyPlaceholderGetValue = (java.lang.Integer) viewModelEmptyPlaceholder.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.emptyPlaceholder.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyPlaceholderGetValue = safeUnbox(viewModelEmptyPlaceholderGetValue);
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadProgress
                    viewModelLoadProgress = viewModel.loadProgress;
                }
                // Local field 3 is observed like the others, so a change to the progress value
                // alone triggers only the width update below.
                updateLiveDataRegistration(3, viewModelLoadProgress);


                if (viewModelLoadProgress != null) {
                    // read viewModel.loadProgress.getValue()
                    viewModelLoadProgressGetValue = (java.lang.Integer) viewModelLoadProgress.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loadProgress.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelLoadProgressGetValue = safeUnbox(viewModelLoadProgressGetValue);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.listVisibility
                    viewModelListVisibility = viewModel.listVisibility;
                }
                updateLiveDataRegistration(4, viewModelListVisibility);


                if (viewModelListVisibility != null) {
                    // read viewModel.listVisibility.getValue()
                    viewModelListVisibilityGetValue = viewModelListVisibility.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.listVisibility.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelListVisibilityGetValue = safeUnbox(viewModelListVisibilityGetValue);
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.progressVisibility
                    viewModelProgressVisibility = viewModel.progressVisibility;
                }
                updateLiveDataRegistration(5, viewModelProgressVisibility);


                if (viewModelProgressVisibility != null) {
                    // read viewModel.progressVisibility.getValue()
                    viewModelProgressVisibilityGetValue = viewModelProgressVisibility.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progressVisibility.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelProgressVisibilityGetValue = safeUnbox(viewModelProgressVisibilityGetValue);
            }
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // needHideMask sets rootLayout's visibility. With no view model the value unboxes to
            // 0, which is View.VISIBLE.
            this.rootLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelNeedHideMaskGetValueViewMode);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // placeholderVisibility sets the visibility of mboundView2.
            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelPlaceholderVisibilityGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // listVisibility sets the visibility of mboundView3.
            this.mboundView3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelListVisibilityGetValue);
        }
        // loadProgress becomes the view's width in pixels. For example, 120 gives a 120 px wide
        // view, and a null value gives width 0.
        if ((dirtyFlags & 0xc8L) != 0) {
            // the load progress is applied as the view's width
            ViewGroup.LayoutParams layoutParams = this.mboundView6.getLayoutParams();
            if (layoutParams != null) {
                // Edits the existing params object in place, so other layout settings are kept.
                layoutParams.width = androidxDatabindingViewDataBindingSafeUnboxViewModelLoadProgressGetValue;
            }
            // Setting the params back makes the view request a new layout, so the width change is
            // shown.
            this.mboundView6.setLayoutParams(this.mboundView6.getLayoutParams());
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // progressVisibility sets the visibility of leftPanel.
            this.leftPanel.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelProgressVisibilityGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // emptyPlaceholder, read from loadingVisibility, sets the visibility of actionPanel.
            this.actionPanel.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelEmptyPlaceholderGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.needHideMask
        flag 1 (0x2L): viewModel.placeholderVisibility
        flag 2 (0x4L): viewModel.emptyPlaceholder
        flag 3 (0x8L): viewModel.loadProgress
        flag 4 (0x10L): viewModel.listVisibility
        flag 5 (0x20L): viewModel.progressVisibility
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
}
