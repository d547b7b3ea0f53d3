/*
 * Load callback that puts a loaded fragment ad into the container held by a
 * PerFragmentFoundFlowAdLoader. On load it marks the loader's state, runs the loader's cancel
 * callback, and commits a transaction that replaces the container's content with the ad fragment.
 * On release it tells the loader to finish loading. The fragment manager and container come
 * through references that may yield null, and either null stops the later steps, while a null
 * cancel callback is only skipped.
 */
package app.ads.presenter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenralix.matrix.SystemInfo;
import com.quavomex.server.ctshelper.function.ads.PerFragmentFoundFlowAdLoader;

import ads.AdsHandle;
import ads.AdsLoadCallback;
import ads.FragmentAds;

import app.lib.view.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.Objects;

public final class FragmentAdPresenter implements AdsLoadCallback<FragmentAds> {
    public final PerFragmentFoundFlowAdLoader loader;

    public FragmentAdPresenter(PerFragmentFoundFlowAdLoader perFragmentFoundFlowAdLoader) {
        this.loader = perFragmentFoundFlowAdLoader;
    }

    @Override
    public void onLoaded(AdsHandle<FragmentAds> adsHandle) {
        // A null handle throws NullPointerException instead of being ignored.
        Objects.requireNonNull(adsHandle);
        FragmentAds fragmentAds = adsHandle.get();
        // Nothing is shown unless the ad exists and SystemInfo.isActivityAlive accepts the loader's activity.
        if (fragmentAds != null && SystemInfo.isActivityAlive(this.loader.activityRef.get())) {
            // The listener recycles the ad when it is dismissed.
            fragmentAds.setLifecycleListener(new DismissListener());
            PerFragmentFoundFlowAdLoader perFragmentFoundFlowAdLoader = this.loader;
            // Sets the lowest bit of the load state and keeps the others, so a value of 2 becomes
            // 3.
            perFragmentFoundFlowAdLoader.loadState.value = perFragmentFoundFlowAdLoader.loadState.value | 1;
            Function0<Unit> function0 = perFragmentFoundFlowAdLoader.cancelCallbackRef.get();
            if (function0 != null) {
                function0.invoke();
            }
            Fragment fragment = fragmentAds.getAdsFragment();
            if (fragment != null) {
                FragmentTransaction fragmentTransaction = null;
                FragmentManager fragmentManager = this.loader.fragmentManagerRef.get();
                if (fragmentManager != null) {
                    fragmentTransaction = fragmentManager.beginTransaction();
                }
                if (fragmentTransaction != null) {
                    ViewGroup viewGroup = this.loader.containerRef.get();
                    if (viewGroup != null) {
                        // The container is made visible before the ad fragment is placed in it.
                        ViewUtils.show(viewGroup);
                        // Replace drops any fragment already in the container. The commit runs
                        // later and is allowed even if the manager's state is already saved.
                        fragmentTransaction.replace(viewGroup.getId(), fragment);
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }
            }
        }
    }

    @Override
    public void release() {
        this.loader.finishLoading();
    }
}
