package com.quavomex.server.ctshelper.function.setting;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.base.PerBaseActivity;

import app.databinding2.EditFormBaseBinding;
import app.setting.click.FeedbackSubmitClickListener;
import app.ui.base.BaseViewModel;

/**
 * The feedback form the settings screen opens: the text, an optional contact and the submit button.
 */
public final class PerSuggestActivity extends PerBaseActivity<BaseViewModel, EditFormBaseBinding> {

    @Override
    public int getLayoutResId() {
        return R.layout.per_activity_suggest_commit;
    }

    @Override
    public Class<BaseViewModel> getViewModelClass() {
        return BaseViewModel.class;
    }

    @Override
    public void initData() {
        getBinding().mTitleText.setOnClickListener(new FeedbackSubmitClickListener(this));
    }
}
