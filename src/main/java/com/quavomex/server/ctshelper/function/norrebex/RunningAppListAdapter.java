/*
 * Binds AppInfo items to rows of the running-app list layout, setting only each row's icon from
 * appIcon.
 */
package com.quavomex.server.ctshelper.function.norrebex;

import androidx.databinding.ViewDataBinding;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.base.PerBaseAdapter;

import app.cleaner.scan.AppInfo;
import app.databinding2.ItemRunningAppBinding;

public final class RunningAppListAdapter extends PerBaseAdapter {
    public RunningAppListAdapter() {
        super(R.layout.per_deep_acc_list_item);
    }

    @Override
    public void convertBinding(ViewDataBinding viewDataBinding, Object obj) {
        ItemRunningAppBinding itemRunningAppBinding = (ItemRunningAppBinding) viewDataBinding;
        // The cast is unchecked, so every item must be an AppInfo. The row's other views keep
        // their inflated content.
        AppInfo appInfo = (AppInfo) obj;
        itemRunningAppBinding.icon.setImageDrawable(appInfo.appIcon);
    }
}
