/*
 * Maps this module's four layouts to their generated binding classes for the data-binding runtime.
 * LAYOUT_IDS turns a layout resource into an index from 1 to 4. getDataBinder checks that the root
 * view's tag is the exact string expected for that index before building the binding. getLayoutId
 * does the reverse lookup from tag to layout through LayoutIdLookup. collectDependencies adds the
 * library's base-adapters mapper so layouts from that library also resolve.
 */
package com.zennora.outside;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.lib.databinding.ConstraintItemBinding;
import app.lib.databinding.AppInfoBinding;
import app.lib.databinding.SpeedBinding;
import app.lib.databinding.ScanAnimBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps each layout resource to the index of its binding.
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(4);

    static {
        LAYOUT_IDS.put(R.layout.ots_activity_out_side_dialog, 1);
        LAYOUT_IDS.put(R.layout.ots_dialog_outside_power, 2);
        LAYOUT_IDS.put(R.layout.ots_main_dialog_wifi_state, 3);
        LAYOUT_IDS.put(R.layout.ots_main_outside_dialog_layout, 4);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> list = new ArrayList<>(1);
        // The dependency mapper covers layouts that this mapper's tables do not list.
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    @Override
    public String convertBrIdToString(int brId) {
        // Only id 0 is known, as "_all"; any other id returns null from the SparseArray.
        return BrIdLookup.KEYS.get(brId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout missing from LAYOUT_IDS reads as 0, so it fails the > 0 test and the method
        // returns null for it.
        int bindingIndex = LAYOUT_IDS.get(layoutId);
        if (bindingIndex > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                // Generated layouts carry a tag on their root; without one, binding stops with a
                // RuntimeException.
                throw new RuntimeException("view must have a tag");
            }
            if (bindingIndex == 1) {
                // Example: ots_activity_out_side_dialog maps to index 1, so its root tag must be
                // "layout/ots_activity_out_side_dialog_0", and ConstraintItemBinding is built; any
                // other tag throws IllegalArgumentException.
                if (!"layout/ots_activity_out_side_dialog_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for ots_activity_out_side_dialog is invalid. Received: " + tag);
                }
                return new ConstraintItemBinding(component, view);
            }
            if (bindingIndex == 2) {
                if (!"layout/ots_dialog_outside_power_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for ots_dialog_outside_power is invalid. Received: " + tag);
                }
                return new AppInfoBinding(component, view);
            }
            if (bindingIndex == 3) {
                if (!"layout/ots_main_dialog_wifi_state_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for ots_main_dialog_wifi_state is invalid. Received: " + tag);
                }
                return new SpeedBinding(component, view);
            }
            if (bindingIndex == 4) {
                // Example: ots_main_outside_dialog_layout maps to index 4, so only the tag
                // "layout/ots_main_outside_dialog_layout_0" is accepted, and ScanAnimBinding is
                // built.
                if (!"layout/ots_main_outside_dialog_layout_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for ots_main_outside_dialog_layout is invalid. Received: " + tag);
                }
                return new ScanAnimBinding(component, view);
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        int defaultId = 0;
        // A null tag, or one not found in LayoutIdLookup, yields 0, meaning no layout.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = LayoutIdLookup.KEYS.get(tag);
        return layoutId != null ? layoutId.intValue() : defaultId;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // None of these layouts is built from several root views, so the result is always null; it
        // throws only when a known layout's first view lacks a tag.
        if (views != null && views.length != 0 && LAYOUT_IDS.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    public static class LayoutIdLookup {
        /**
         * Keys must equal the tags checked in getDataBinder, or a valid view's tag maps to 0 in
         * getLayoutId.
         */
        public static final HashMap<String, Integer> KEYS = new HashMap<>(4);

        static {
            KEYS.put("layout/ots_activity_out_side_dialog_0", R.layout.ots_activity_out_side_dialog);
            KEYS.put("layout/ots_dialog_outside_power_0", R.layout.ots_dialog_outside_power);
            KEYS.put("layout/ots_main_dialog_wifi_state_0", R.layout.ots_main_dialog_wifi_state);
            KEYS.put("layout/ots_main_outside_dialog_layout_0", R.layout.ots_main_outside_dialog_layout);
        }
    }

    public static class BrIdLookup {
        public static final SparseArray<String> KEYS = new SparseArray<>(1);

        static {
            KEYS.put(0, "_all");
        }
    }
}
