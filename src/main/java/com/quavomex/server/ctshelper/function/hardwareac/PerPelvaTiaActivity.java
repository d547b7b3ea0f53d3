/*
 * Opens and runs the hardware speed-up page. Companion.start picks this page or the result page
 * from the last optimization time kept in SpUtils. initData binds the view model to the layout,
 * observes its elapsedTime and starts the load coroutine. createTaskInfo hands the base class the
 * runnable that follows the task.
 */
package com.quavomex.server.ctshelper.function.hardwareac;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModelKt;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.base.PerBaseTaskRunActivity;
import com.quavomex.server.ctshelper.function.ads.AdsPageName;
import com.quavomex.server.ctshelper.function.result.PerResultActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import events.EventTracker;
import app.clean.storage.SpUtils;
import app.databinding2.HardwareOptingActivityBinding;
import app.pelvatia.HardwareAccObserver;
import app.pelvatia.HardwareAccResultRunnable;
import app.pelvatia.HardwareAccViewModel;
import app.pelvatia.HardwareResultHeader;

/**
 * Hardware speed-up page. Its view model starts loading in initData, and HardwareAccResultRunnable
 * opens the result afterwards.
 */
public final class PerPelvaTiaActivity extends PerBaseTaskRunActivity<HardwareAccViewModel, HardwareOptingActivityBinding> {
    public static final Companion Companion = new Companion();

    @Override
    public Class<HardwareAccViewModel> getViewModelClass() {
        return HardwareAccViewModel.class;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.per_hardware_opting_activity;
    }

    @Override
    public void initData() {
        EventTracker.track("event_speed_up_page_show");
        HardwareOptingActivityBinding binding = getBinding();
        // The lifecycle owner must be set so LiveData bound in the layout updates the views.
        binding.setLifecycleOwner(this);
        binding.setViewModel(getViewModel());
        getViewModel().elapsedTime.observe(this, new HardwareAccObserver(this));
        HardwareAccViewModel viewModel = getViewModel();
        // The coroutine runs in viewModelScope, so it is cancelled when the view model is cleared,
        // not when the activity is recreated.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> HardwareAccLoadKt.loadElapsedTime(viewModel, continuation));
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns true on both paths, whether the result page or this activity is opened.
         */
        public static boolean start(Context context, String location) {
            EventTracker.trackWithParam("event_speed_up_click", "location", location);
            // An optimization within the last 30 minutes goes straight to the result page
            if (System.currentTimeMillis() - SpUtils.getLong("HARDWARE_OPTING_TIME", 0L) <= 1800000) {
                PerResultActivity.start(context, new HardwareResultHeader(), AdsPageName.AdsPage.HARDWARE);
            } else {
                Intent intent = new Intent(context, PerPelvaTiaActivity.class);
                // A non-Activity context has no task to join, so startActivity needs
                // FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
            return true;
        }
    }

    @Override
    public AdsPageName.AdsPage getAdsPage() {
        return AdsPageName.AdsPage.HARDWARE;
    }

    @Override
    public PerBaseTaskRunActivity.RunnableInfo createTaskInfo(Context context) {
        // Wraps the runnable built around this activity, with 0L and the "speed_up_page" tag, for
        // the base class to run.
        return new PerBaseTaskRunActivity.RunnableInfo(new HardwareAccResultRunnable(this), 0L, "speed_up_page");
    }
}
