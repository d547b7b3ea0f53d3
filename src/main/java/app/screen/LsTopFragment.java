/*
 * Page fragment for ls_top_fragment, a layout with a single date-time line and no RecyclerView. It
 * returns its logo, its content FrameLayout and its root FrameLayout to the base hooks, and writes
 * each time update into one TextView. bindConfig only checks the config for null, because there is
 * no list to give an adapter.
 */
package app.screen;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.lockscreen.core.LsConfig;
import app.base.BaseViewModel;
import app.binding.LsTopFragmentBinding;

import com.zennora.ls.R;
import com.zennora.ls.base.LsBaseLsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LsTopFragment extends LsBaseLsFragment<BaseViewModel, LsTopFragmentBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.ls_top_fragment;
    }

    @Override
    public View getLogoView() {
        TextView textView = getBinding().tvLogo;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.lsTvLogo");
        return textView;
    }

    @Override
    public View[] getStatusBarViews() {
        FrameLayout frameLayout = getBinding().contentGroup;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.lsContentGroup");
        return new View[]{frameLayout};
    }

    @Override
    public View getBackgroundView() {
        FrameLayout frameLayout = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.lsRoot");
        return frameLayout;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onTimeUpdated(LsBaseLsFragment<BaseViewModel, LsTopFragmentBinding>.TimeMap timeMap) {
        Intrinsics.checkNotNullParameter(timeMap, "map");
        // Date and time share one view, separated by three spaces. For example, "X" and "Y" become
        // "X   Y".
        getBinding().tvDateTime.setText(timeMap.getYearMonthDay() + "   " + timeMap.getHourMinutes());
    }

    @Override
    public Class<BaseViewModel> getViewModelClass() {
        return BaseViewModel.class;
    }

    @Override
    public void bindConfig(LsConfig lsConfig) {
        Intrinsics.checkNotNullParameter(lsConfig, "config");
    }
}
