/*
 * Shows a goodbye page that may play an exit ad before the app closes. initData reads the policy
 * stored under the view model's exitSource; when the ad is allowed it builds an ad wrapper, wires
 * load, close, dismiss and show callbacks to this activity and the view model, then starts
 * loading; otherwise it schedules the exit through the view model at once. Either way the
 * page-show event is tracked and the view model's exitSignal is observed. The back key is
 * swallowed, so leaving depends on that signal.
 */
package com.quavomex.server.ctshelper.function.exit;

import com.zenralix.policy.PolicyManager;
import com.zenralix.policy.PolicyPreferences;
import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.base.PerBaseActivity;

import app.common.ads.ext.AdsExtKt;
import ads.ActivityAds;
import ads.AdsController;
import ads.AdsSdk;
import events.EventTracker;
import app.databinding2.TextOnlyBinding;
import app.ads.presenter.BasicAdWrapper;
import app.exit.ExitFinishObserver;
import app.exit.ExitViewModel;

import app.log.AppLog;

public final class PerAppExitActivity extends PerBaseActivity<ExitViewModel, TextOnlyBinding> {
    public static final int defaultValue = 0;
    public final int layoutId;

    @Override
    public Class<ExitViewModel> getViewModelClass() {
        return ExitViewModel.class;
    }

    public PerAppExitActivity() {
        this.layoutId = R.layout.per_activity_app_exit;
    }

    @Override
    public int getLayoutResId() {
        return this.layoutId;
    }

    @Override
    public void initData() {
        ExitViewModel viewModel = getViewModel();
        String adPlacement = viewModel.exitSource;
        // exitSource serves as the policy key here and, below, as the placement passed to
        // createLoader.
        PolicyPreferences preference = PolicyManager.get().getPreference(adPlacement);
        // The exit ad is shown only when the policy enables it and its interval has expired
        boolean adAllowed;
        try {
            boolean enabled = preference.getBoolean("key_enable", false);
            PolicyPreferences.TimeInterval timeInterval = preference.getTimeInterval("key_interval");
            adAllowed = enabled && (timeInterval == null || timeInterval.isIntervalExpired());
        } catch (Exception e) {
            adAllowed = false;
        }
        if (adAllowed) {
            AdsController<ActivityAds> adLoader = AdsSdk.sdkContext.createLoader(viewModel.exitSource);
            BasicAdWrapper<ActivityAds> startedLoader = AdsExtKt.getOrCreateAds(adLoader);
            if (startedLoader != null) {
                BasicAdWrapper<ActivityAds> loaderImpl = startedLoader;
                if (!loaderImpl.isValid()) {
                    loaderImpl.basic.show(this);
                }
                // The listeners are attached before load() runs at the end, so they are in place
                // when the ad reports back.
                AdsExtKt.setOnAdLoadedListener(startedLoader, new AdReadyCallback(this));
                AdsExtKt.setOnCloseListener(startedLoader, new LoadAdFailureCallback(viewModel));
                AdsExtKt.setOnDismissListener(startedLoader, new AdDismissCallback(viewModel));
                AdFailureCallback onShow = new AdFailureCallback(viewModel);
                AppLog.log("UniAdsLoader::doOnAdShow");
                if (startedLoader instanceof BasicAdWrapper) {
                    loaderImpl.onShow = onShow;
                }
                loaderImpl.basic.load();
            } else {
                ExitViewModel.scheduleExit(viewModel, 0L, 1);
            }
        } else {
            ExitViewModel.scheduleExit(viewModel, 0L, 1);
        }
        // Tracked on every path, whether or not an ad is tried.
        EventTracker.track("event_goodbye_page_show");
        getViewModel().exitSignal.observe(this, new ExitFinishObserver(this));
    }

    /**
     * The empty body does not call super, so the back key does nothing and the page can only close
     * through exitSignal.
     */
    @Override // androidx.activity.ComponentActivity
    public void onBackPressed() {
    }
}
