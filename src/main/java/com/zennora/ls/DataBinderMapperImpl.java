/*
 * Maps this module's layouts to their generated binding classes for the data-binding runtime.
 * LAYOUT_IDS turns a layout resource into an index from 1 to 3. getDataBinder checks that the root
 * view's tag is the exact string expected for that layout before building the binding. getLayoutId
 * does the reverse lookup from tag to layout through LayoutIdLookup. collectDependencies adds the
 * library's base-adapters mapper so layouts from that library resolve too.
 */
package com.zennora.ls;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.LsFragmentBindingImpl;
import app.binding.LsNewFragmentBindingImpl;
import app.binding.LsTopFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps each layout resource to the index of its binding.
    public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(3);

    static {
        LAYOUT_IDS.put(R.layout.ls_fragment, 1);
        LAYOUT_IDS.put(R.layout.ls_new_fragment, 2);
        LAYOUT_IDS.put(R.layout.ls_top_fragment, 3);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> list = new ArrayList<>(1);
        // Lookups this mapper cannot answer can be handled by the listed dependency mapper.
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    @Override
    public String convertBrIdToString(int brId) {
        // Only id 0 is known, as "_all"; SparseArray.get returns null for any other id.
        return BrIdLookup.KEYS.get(brId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so a layout not listed here fails the >
        // 0 test and yields null.
        int bindingIndex = LAYOUT_IDS.get(layoutId);
        if (bindingIndex > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                // Generated layouts carry a tag on their root; a missing tag stops binding with a
                // RuntimeException.
                throw new RuntimeException("view must have a tag");
            }
            if (bindingIndex == 1) {
                // Example: ls_fragment maps to index 1, so the root tag must equal
                // "layout/ls_fragment_0"; any other tag throws IllegalArgumentException naming the
                // tag received.
                if (!"layout/ls_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for ls_fragment is invalid. Received: " + tag);
                }
                return new LsFragmentBindingImpl(component, view);
            }
            if (bindingIndex == 2) {
                if (!"layout/ls_new_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for ls_new_fragment is invalid. Received: " + tag);
                }
                return new LsNewFragmentBindingImpl(component, view);
            }
            if (bindingIndex == 3) {
                if (!"layout/ls_top_fragment_0".equals(tag)) {
                    throw new IllegalArgumentException("The tag for ls_top_fragment is invalid. Received: " + tag);
                }
                return new LsTopFragmentBindingImpl(component, view);
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        int defaultId = 0;
        // A null tag, or a tag absent from LayoutIdLookup, gives 0, meaning no layout.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = LayoutIdLookup.KEYS.get(tag);
        return layoutId != null ? layoutId.intValue() : defaultId;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here is built from several root views, so this always returns null; it throws
        // only when a known layout's first view has no tag.
        if (views != null && views.length != 0 && LAYOUT_IDS.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    public static class LayoutIdLookup {
        /**
         * Keys must match the tag strings checked in getDataBinder exactly, or getLayoutId returns
         * 0 for a valid view.
         */
        public static final HashMap<String, Integer> KEYS = new HashMap<>(3);

        static {
            KEYS.put("layout/ls_fragment_0", R.layout.ls_fragment);
            KEYS.put("layout/ls_new_fragment_0", R.layout.ls_new_fragment);
            KEYS.put("layout/ls_top_fragment_0", R.layout.ls_top_fragment);
        }
    }

    public static class BrIdLookup {
        public static final SparseArray<String> KEYS = new SparseArray<>(1);

        static {
            KEYS.put(0, "_all");
        }
    }
}
