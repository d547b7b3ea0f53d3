/*
 * Shows a static tips page: initData sets a light status bar, logs the page-show event and fills
 * the RecyclerView with PerTipsAdapter, and onDestroy logs the close event after the base
 * teardown. No view model data is needed, so the plain BaseViewModel is requested.
 */
package com.quavomex.server.ctshelper.function.camera;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.base.PerBaseActivity;

import app.util3.DisplayUtils;
import events.EventTracker;
import app.ui.base.BaseViewModel;
import app.wifi.helper.main.databinding.CameraTipBinding;

public final class PerCameraTipActivity extends PerBaseActivity<BaseViewModel, CameraTipBinding> {

    @Override
    public void initData() {
        DisplayUtils.setLightStatusBar(this, true);
        EventTracker.logEvent("event_network_devices_course_page_show");
        getBinding().recyclerView.setAdapter(new PerTipsAdapter());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventTracker.logEvent("event_network_devices_course_page_close");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.per_app_activity_camera_tip;
    }

    @Override
    public Class<BaseViewModel> getViewModelClass() {
        return BaseViewModel.class;
    }
}
