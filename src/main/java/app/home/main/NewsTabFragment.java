/*
 * Hosts a flow ad in a container padded below the status bar, and logs the page-show event
 * whenever the page becomes visible. initViews creates the PerFragmentFoundFlowAdLoader for the
 * "tabs_news_content" placement and registers it on the fragment lifecycle. onHiddenChanged and
 * setUserVisibleHint call loadAd each time the page turns visible, one for show/hide switching and
 * one for pager visibility. Until initViews has made the loader, those calls hit the
 * uninitialized-property throw. The surrounding catch swallows it, so the event is still logged
 * but no ad loads. onResume logs the same event again, so one appearance can log it more than
 * once.
 */
package app.home.main;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import events.EventTracker;

import app.databinding2.PlainFrameBinding;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import app.util3.DisplayUtils;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.function.ads.PerFragmentFoundFlowAdLoader;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class NewsTabFragment extends BaseFragment<BaseViewModel, PlainFrameBinding> {
    public PerFragmentFoundFlowAdLoader adLoader;

    @Override
    public void initViews() {
        View container = getBinding().frameLayout;
        Intrinsics.checkNotNullExpressionValue(container, "binding.flContainer");
        Intrinsics.checkNotNullParameter(container, "view");
        Context context = container.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        // Top padding equals the status bar height, so the ad content starts below the status bar
        // instead of under it.
        container.setPadding(0, DisplayUtils.getStatusBarHeight(context), 0, 0);
        FragmentActivity activity = getActivity();
        // Without an activity no loader is created, and later visibility changes then end in the
        // caught exception.
        if (activity != null) {
            FrameLayout frameLayout = getBinding().frameLayout;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.flContainer");
            // The trailing nulls and 120 are passed through to the loader as they are.
            this.adLoader = new PerFragmentFoundFlowAdLoader(activity, frameLayout, "tabs_news_content", null, null, null, null, 120);
            Lifecycle lifecycle = getLifecycle();
            PerFragmentFoundFlowAdLoader loader = this.adLoader;
            if (loader != null) {
                // As a lifecycle observer, the loader receives this fragment's lifecycle events
                // without further calls from here.
                lifecycle.addObserver(loader);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAdLoader");
                throw null;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        // The event is logged before the load attempt, so it is recorded even when loading fails.
        if (!isHidden) {
            EventTracker.logEvent("event_video_page_show");
        }
        try {
            PerFragmentFoundFlowAdLoader loader = this.adLoader;
            if (loader != null) {
                Objects.requireNonNull(loader);
                if (!isHidden) {
                    // Only the change to visible loads an ad. Hiding does nothing to the loader.
                    loader.loadAd();
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAdLoader");
                throw null;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.logEvent("event_video_page_show");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            EventTracker.logEvent("event_video_page_show");
        }
        // setUserVisibleHint can arrive before initViews. In that case the throw below lands in
        // this catch and only a stack trace is printed.
        try {
            PerFragmentFoundFlowAdLoader loader = this.adLoader;
            if (loader != null) {
                Objects.requireNonNull(loader);
                if (isVisibleToUser) {
                    loader.loadAd();
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mAdLoader");
                throw null;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.per_fragment_found;
    }

    @Override
    public Class<BaseViewModel> getViewModelClass() {
        return BaseViewModel.class;
    }
}
