/*
 * Defers adding lazyFragment until this fragment is first resumed. It returns a FrameLayout with a
 * background and a fixed ID. On the first onResume after lazyFragment is set, it replaces that
 * container's contents with lazyFragment. isLoaded marks that commit and gates forwarding of
 * hidden and visibility changes.
 */
package app.ads.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenralix.globalads.R;

public class LazyContainerFragment extends Fragment {
    public Fragment lazyFragment;
    public FrameLayout container;
    public boolean isLoaded;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is built once and kept across view recreations, keeping the
        // gads_lazy_container ID that the transaction targets.
        if (null == this.container) {
            this.container = new FrameLayout(inflater.getContext());
            this.container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.container.setBackgroundResource(R.drawable.screen_locker_bg);
            this.container.setId(R.id.gads_lazy_container);
        }
        return this.container;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Before loading, hidden changes are dropped, not queued.
        if (isLoaded)
            lazyFragment.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();

        // If lazyFragment is still null, loading waits for a later resume; once isLoaded is true
        // the commit never repeats.
        if (!isLoaded && null != lazyFragment) {
            isLoaded = true;
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.gads_lazy_container, lazyFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // As with hidden changes, hints that arrive before the lazy fragment is added are not
        // replayed later.
        if (isLoaded)
            lazyFragment.setUserVisibleHint(isVisibleToUser);
    }
}
