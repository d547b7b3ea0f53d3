/*
 * Page fragment for the ls_fragment layout that plugs its bound views into the hooks of
 * LsBaseLsFragment. It installs a RecyclerView adapter taken from the config and returns the logo,
 * the content group and the root layout to the base hooks. It also writes the date and time texts.
 * Every hook reads its views through getBinding(), which throws if the binding has not been
 * created yet.
 */
package app.screen;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.lockscreen.core.LsAdapterProvider;
import app.lockscreen.core.LsConfig;
import app.base.BaseViewModel;
import app.binding.LsFragmentBinding;

import com.zennora.ls.R;
import com.zennora.ls.base.LsBaseLsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LsFragment extends LsBaseLsFragment<BaseViewModel, LsFragmentBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.ls_fragment;
    }

    @Override
    public void bindConfig(LsConfig lsConfig) {
        Intrinsics.checkNotNullParameter(lsConfig, "config");
        // No adapter is set when the config has no provider or the provider returns null, so the
        // list keeps whatever adapter it already had.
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
        // The content group is the only view returned here, not the whole root.
        ConstraintLayout constraintLayout = getBinding().contentGroup;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.lsContentGroup");
        return new View[]{constraintLayout};
    }

    @Override
    public View getBackgroundView() {
        ConstraintLayout constraintLayout = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.lsRoot");
        return constraintLayout;
    }

    @Override
    public void onTimeUpdated(LsBaseLsFragment<BaseViewModel, LsFragmentBinding>.TimeMap timeMap) {
        Intrinsics.checkNotNullParameter(timeMap, "map");
        // Date and time go to two separate views here, unlike LsTopFragment, which joins them into
        // one.
        getBinding().tvDateYearMonth.setText(timeMap.getYearMonthDay());
        getBinding().tvHourMinutes.setText(timeMap.getHourMinutes());
    }

    @Override
    public Class<BaseViewModel> getViewModelClass() {
        // BaseViewModel is enough because this page keeps no state beyond the shared Context.
        return BaseViewModel.class;
    }
}
