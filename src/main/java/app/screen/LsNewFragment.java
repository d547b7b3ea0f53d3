/*
 * Page fragment for ls_new_fragment. It gives the base class an adapter taken from the config, its
 * logo, its root layout as background and the logo again as the single view returned by
 * getStatusBarViews. On each time update it writes a month/day/week line and an hours-and-minutes
 * line. All views come from getBinding(), so the binding must exist before any hook runs.
 */
package app.screen;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.lockscreen.core.LsAdapterProvider;
import app.lockscreen.core.LsConfig;
import app.base.BaseViewModel;
import app.binding.LsNewFragmentBinding;

import com.zennora.ls.R;
import com.zennora.ls.base.LsBaseLsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LsNewFragment extends LsBaseLsFragment<BaseViewModel, LsNewFragmentBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.ls_new_fragment;
    }

    @Override
    public void bindConfig(LsConfig lsConfig) {
        Intrinsics.checkNotNullParameter(lsConfig, "config");
        // A missing provider or a null adapter leaves the list's current adapter unchanged.
        LsAdapterProvider lsAdapterProvider = lsConfig.adapterProvider;
        if (lsAdapterProvider != null) {
            RecyclerView.Adapter adapter = lsAdapterProvider.createAdapter(getActivity());
            if (adapter != null) {
                getBinding().recyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public View getLogoView() {
        TextView textView = getBinding().tvLogo;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.lsTvLogo");
        return textView;
    }

    @Override
    public View[] getStatusBarViews() {
        // Unlike LsFragment, the logo view itself is the only view returned, so the same TextView
        // serves both getLogoView and getStatusBarViews.
        TextView textView = getBinding().tvLogo;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.lsTvLogo");
        return new View[]{textView};
    }

    @Override
    public View getBackgroundView() {
        ConstraintLayout constraintLayout = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.lsRoot");
        return constraintLayout;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onTimeUpdated(LsBaseLsFragment<BaseViewModel, LsNewFragmentBinding>.TimeMap timeMap) {
        Intrinsics.checkNotNullParameter(timeMap, "map");
        // Joins the month/day and week texts with five spaces. For example, texts A and B become
        // "A     B".
        getBinding().tvMonthDayWeek.setText(timeMap.getMonthDay() + "     " + timeMap.getWeek());
        getBinding().tvHourMinutes.setText(timeMap.getHourMinutes());
    }

    @Override
    public Class<BaseViewModel> getViewModelClass() {
        return BaseViewModel.class;
    }
}
