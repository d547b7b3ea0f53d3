package com.quavomex.server.ctshelper.function.exit;

import com.zenralix.policy.PolicyManager;
import com.zenralix.policy.PolicyPreferences;
import com.quavomex.server.ctshelper.base.PerBaseActivity;

import app.common.ext.helper.ErrorMapper;
import app.sdk.ads.Ad;
import app.sdk.ads.AdLoader;
import app.sdk.ads.AdSdk;
import events.EventTracker;
import app.databinding2.TextOnlyBinding;
import app.wifi.helper.core.feature.ads.AdLoaderImpl;
import app.exit.ExitFinishObserver;
import app.exit.ExitViewModel;

import debug.trace.Tracer;

public final class PerAppExitActivity extends PerBaseActivity<ExitViewModel, TextOnlyBinding> {
    public static final int defaultValue = 0;
    public final int layoutId;

    @Override
    public Class<ExitViewModel> getViewModelClass() {
        return ExitViewModel.class;
    }

    public PerAppExitActivity() {
        this.layoutId = 2131493230;
    }

    @Override
    public int getLayoutResId() {
        return this.layoutId;
    }

    @Override
    public void initData() {
        ExitViewModel viewModel = getViewModel();
        String adPlacement = viewModel.adPlacement;
        PolicyPreferences preference = PolicyManager.get().getPreference(adPlacement);
        // The exit ad is shown only when the policy enables it and its interval has expired
        boolean adAllowed;
        try {
            // A missing enable flag means no ad and a missing interval means no throttling. Any
            // exception while reading the policy also means no ad.
            boolean enabled = preference.getBoolean("key_enable", false);
            PolicyPreferences.TimeInterval timeInterval = preference.getTimeInterval("key_interval");
            adAllowed = enabled && (timeInterval == null || timeInterval.isIntervalExpired());
        } catch (Exception e) {
            adAllowed = false;
        }
        if (adAllowed) {
            AdLoader<Ad> adLoader = AdSdk.instance.createLoader(viewModel.adPlacement);
            AdLoader startedLoader = ErrorMapper.loadDefault(adLoader, false, null, 3);
            // With no loader the page posts its finish instead of waiting for ad callbacks.
            if (startedLoader != null) {
                AdLoaderImpl loaderImpl = (AdLoaderImpl) startedLoader;
                if (!loaderImpl.isActivityAttached()) {
                    loaderImpl.delegate.attachActivity(this);
                }
                // The load, fail, close and show hooks are all set before load() below, so no
                // event fires unobserved.
                ErrorMapper.doOnLoaded(startedLoader, new PerExitViewModel$loadAd$1$1(viewModel));
                ErrorMapper.doOnFailed(startedLoader, new PerExitViewModel$loadAd$1$2(viewModel));
                ErrorMapper.doOnClosed(startedLoader, new PerExitViewModel$loadAd$1$3(this));
                PerExitViewModel$loadAd$1$4 onShow = new PerExitViewModel$loadAd$1$4(viewModel);
                Tracer.trace("UniAdsLoader::doOnAdShow");
                if (startedLoader instanceof AdLoaderImpl) {
                    loaderImpl.showCallback = onShow;
                }
                loaderImpl.delegate.load();
            } else {
                ExitViewModel.postFinish(viewModel, 0L, 1);
            }
        } else {
            ExitViewModel.postFinish(viewModel, 0L, 1);
        }
        EventTracker.track("event_goodbye_page_show");
        ((ExitViewModel) getViewModel()).exitSignal.observe(this, new ExitFinishObserver(this));
    }

    /**
     * Back does nothing here. The page leaves only when exitSignal is observed.
     */
    @Override // androidx.activity.ComponentActivity
    public void onBackPressed() {
    }
}
