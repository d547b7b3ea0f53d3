/*
 * Settings screen with a single switch for recommended content. initData logs a page-show event,
 * shows the switch as selected according to a stored flag, and hands clicks to an
 * AdConfigSwitchListener built with this activity.
 */
package com.quavomex.server.ctshelper.function.setting;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.base.PerBaseActivity;

import app.clean.storage.SpUtils;
import app.setting.click.AdConfigSwitchListener;
import app.databinding2.IconTextBinding;
import app.ui.base.BaseViewModel;

import events.EventTracker;

public final class PerAdConfigurationActivity extends PerBaseActivity<BaseViewModel, IconTextBinding> {

    public boolean allowRecommend;

    public PerAdConfigurationActivity() {
        // Read once at construction and defaults to true when the key is absent. A value stored
        // after this point is not seen until a new instance is created.
        this.allowRecommend = SpUtils.prefs.getBoolean("is_show_allow_recommend_switch", true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.per_activity_ad_configuration;
    }

    @Override
    public Class<BaseViewModel> getViewModelClass() {
        return BaseViewModel.class;
    }

    @Override
    public void initData() {
        EventTracker.onEvent("event_ad_config_page_show");
        getBinding().switchButton.setSelected(this.allowRecommend);
        getBinding().switchButton.setOnClickListener(new AdConfigSwitchListener(this));
    }
}
