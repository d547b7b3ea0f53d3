/*
 * Builds androidx data-binding objects for seven app layouts. getDataBinder translates the layout
 * resource id to a local index 1 to 7 through layoutIdLookup. The view's tag must then equal the
 * expected "layout/<name>_0" string before the matching binding class is created around the view.
 * LayoutIdMap gives the reverse lookup from tag to layout id, BrIdNames holds the only
 * binding-variable name, and collectDependencies returns the base-adapters mapper as this mapper's
 * one dependency.
 */
package com.evvavex.wifi.dialog;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.StringUtils;

import app.databinding2.WebLayoutBinding;
import com.evvavex.wifi.dialog.databinding.ItemFloatingNewsExpansionMultiPicLayoutBinding;
import com.evvavex.wifi.dialog.databinding.ItemFloatingNewsExpansionNormalLayoutBinding;
import com.evvavex.wifi.dialog.databinding.ViewFloatingNewsCollapseLayoutBinding;
import com.evvavex.wifi.dialog.databinding.ViewFloatingNewsExpansionLayoutBinding;
import com.evvavex.wifi.dialog.databinding.ViewFloatingWeatherExpansionLayoutBinding;
import com.evvavex.wifi.dialog.databinding.ViewFloatingWeatherPackUpLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps layout resource id to a local case number. SparseIntArray.get returns 0 for a missing
     * key, which getDataBinder reads as an unknown layout.
     */
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(7);

    static {
        layoutIdLookup.put(R.layout.per_activity_news_layout, 1);
        layoutIdLookup.put(R.layout.item_floating_news_expansion_multi_pic_layout, 2);
        layoutIdLookup.put(R.layout.item_floating_news_expansion_normal_layout, 3);
        layoutIdLookup.put(R.layout.view_floating_news_collapse_layout, 4);
        layoutIdLookup.put(R.layout.view_floating_news_expansion_layout, 5);
        layoutIdLookup.put(R.layout.view_floating_weather_expansion_layout, 6);
        layoutIdLookup.put(R.layout.view_floating_weather_pack_up_layout, 7);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // An unknown layout returns null before the tag is read; a known layout on an untagged
        // view throws.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            // Index 1 is the only case whose binding class comes from the app.databinding2 package
            // rather than this package's databinding one.
            case 1:
                // Only the _0 tag is accepted; any other tag on a known layout throws
                // IllegalArgumentException that includes the tag received.
                if ("layout/per_activity_news_layout_0".equals(tag)) {
                    return new WebLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concatObject("The tag for activity_news_layout is invalid. Received: ", tag));
            case 2:
                if ("layout/item_floating_news_expansion_multi_pic_layout_0".equals(tag)) {
                    return new ItemFloatingNewsExpansionMultiPicLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concatObject("The tag for item_floating_news_expansion_multi_pic_layout is invalid. Received: ", tag));
            case 3:
                if ("layout/item_floating_news_expansion_normal_layout_0".equals(tag)) {
                    return new ItemFloatingNewsExpansionNormalLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concatObject("The tag for item_floating_news_expansion_normal_layout is invalid. Received: ", tag));
            case 4:
                if ("layout/view_floating_news_collapse_layout_0".equals(tag)) {
                    return new ViewFloatingNewsCollapseLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concatObject("The tag for view_floating_news_collapse_layout is invalid. Received: ", tag));
            case 5:
                if ("layout/view_floating_news_expansion_layout_0".equals(tag)) {
                    return new ViewFloatingNewsExpansionLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concatObject("The tag for view_floating_news_expansion_layout is invalid. Received: ", tag));
            case 6:
                if ("layout/view_floating_weather_expansion_layout_0".equals(tag)) {
                    return new ViewFloatingWeatherExpansionLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concatObject("The tag for view_floating_weather_expansion_layout is invalid. Received: ", tag));
            case 7:
                if ("layout/view_floating_weather_pack_up_layout_0".equals(tag)) {
                    return new ViewFloatingWeatherPackUpLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException(StringUtils.concatObject("The tag for view_floating_weather_pack_up_layout is invalid. Received: ", tag));
            default:
                return null;
        }
    }

    /**
     * Variant for a layout with several root views. It returns null for a null or empty array, an
     * unknown layout, or a first view that has a tag. It throws only for a known layout whose
     * first view is untagged, and it never creates a binding.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if (views == null || views.length == 0 || layoutIdLookup.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // The reverse of the tag check: a null or unknown tag gives 0, the same not-found value
        // that layoutIdLookup uses.
        if (tag == null || (tmpVal = LayoutIdMap.layoutIdByTag.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for every id except 0, which maps to "_all".
        return BrIdNames.brIdNames.get(localId);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // A new one-element list on every call.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    public static class LayoutIdMap {
        /**
         * Tag string to layout resource id; the keys are exactly the tags getDataBinder accepts.
         */
        public static final HashMap<String, Integer> layoutIdByTag = new HashMap<>(7);

        static {
            layoutIdByTag.put("layout/per_activity_news_layout_0", Integer.valueOf(R.layout.per_activity_news_layout));
            layoutIdByTag.put("layout/item_floating_news_expansion_multi_pic_layout_0", Integer.valueOf(R.layout.item_floating_news_expansion_multi_pic_layout));
            layoutIdByTag.put("layout/item_floating_news_expansion_normal_layout_0", Integer.valueOf(R.layout.item_floating_news_expansion_normal_layout));
            layoutIdByTag.put("layout/view_floating_news_collapse_layout_0", Integer.valueOf(R.layout.view_floating_news_collapse_layout));
            layoutIdByTag.put("layout/view_floating_news_expansion_layout_0", Integer.valueOf(R.layout.view_floating_news_expansion_layout));
            layoutIdByTag.put("layout/view_floating_weather_expansion_layout_0", Integer.valueOf(R.layout.view_floating_weather_expansion_layout));
            layoutIdByTag.put("layout/view_floating_weather_pack_up_layout_0", Integer.valueOf(R.layout.view_floating_weather_pack_up_layout));
        }
    }

    public static class BrIdNames {
        public static final SparseArray<String> brIdNames = new SparseArray<>(1);

        static {
            brIdNames.put(0, "_all");
        }
    }
}
