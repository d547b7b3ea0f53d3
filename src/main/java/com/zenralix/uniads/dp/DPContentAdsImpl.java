/*
 * Wraps a content ad that callers receive either as a view or as a fragment, depending on the
 * request. The constructor fixes the load timestamps and the expiry deadline. updateFromRequest
 * must run before getAdsView or getAdsFragment, because it sets useFragment and, in container mode
 * with view output, creates the FragmentHost that getAdsView dereferences. Subclasses supply
 * createView and createFragment, and the getOrCreate helpers cache a non-null result so each is
 * built once. In container mode the subclass fragment is put into the host activity while the
 * container is on a window; its lifecycle observer reports the shown event and hands the resumed
 * view to onViewReady, and release takes these hooks down again.
 */
package com.zenralix.uniads.dp;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.zenralix.uniads.R;
import com.zenralix.uniads.UniAds;

import ads.FragmentAds;
import ads.AdsLifecycleListener;
import ads.ViewAds;
import ads.base.AdBase;
import ads.base.AdViewFactory;
import ads.base.AdsListenerHolder;
import ads.base.AdsManager;
import ads.base.AdUtils;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;

import java.util.UUID;

/**
 * Content ad served either as a plain view or as a fragment. useFragment, set in onLoad, decides
 * which of getAdsView and getAdsFragment returns non-null; the other returns null.
 */
public abstract class DPContentAdsImpl extends AdBase implements ViewAds, FragmentAds {
    public final long createdTime = System.currentTimeMillis();
    public final AdsListenerHolder listenerHolder;
    /**
     * Registered only on the fragment built by getOrCreateFragment. ON_CREATE counts as the ad
     * being shown. ON_RESUME passes the fragment's root view to onViewReady on every resume, and
     * skips the call while that view is still null.
     */
    public final LifecycleObserver lifecycleObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public void onCreate() {
            listenerHolder.notifyShown();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            View view = fragment.getView();
            if (view != null) {
                onViewReady(view);
            }
        }
    };

    /**
     * Both timestamps are read from the wall clock while the object is built, so load start and
     * load end are nearly equal unless this field is reassigned.
     */
    public long lastShowTime = System.currentTimeMillis();
    /**
     * Absolute deadline on the elapsedRealtime clock, not wall-clock time; for example, a 30000 ms
     * provider timeout at uptime 100000 gives 130000.
     */
    public long timeout;

    public boolean useFragment;
    public boolean useContainer;
    public View view;
    public Fragment fragment;
    public FragmentHost hostContainer;
    public Fragment contentFragment;

    public DPContentAdsImpl(
            AdsManager manager,
            UUID uuid,
            AdsConfig2 adsConfig,
            AdParams adParams,
            boolean useContainer) {
        super(manager.application, uuid, adsConfig, adParams);
        long uptime = SystemClock.elapsedRealtime();
        timeout = uptime + manager.getTimeoutMillis(UniAds.AdsProvider.DP, UniAds.AdsType.CONTENT_EXPRESS);
        listenerHolder = new AdsListenerHolder(this);
        this.useContainer = useContainer;
    }

    @Override
    public UniAds.AdsType getAdsType() {
        return UniAds.AdsType.CONTENT_EXPRESS;
    }

    @Override
    public UniAds.AdsProvider getAdsProvider() {
        return UniAds.AdsProvider.DP;
    }

    @Override
    public final View getAdsView() {
        if (useFragment) {
            return null;
        } else {
            // hostContainer must already exist here. updateFromRequest creates it only when
            // useContainer is true and useFragment is false, which is exactly this branch.
            return useContainer ? hostContainer.container : getOrCreateView();
        }
    }

    @Override
    public final Fragment getAdsFragment() {
        if (useFragment) {
            // Without a container, the plain view is wrapped into contentFragment once and then
            // reused. With a container, the subclass fragment is returned directly, and it carries
            // the lifecycle observer.
            return useContainer ? getOrCreateFragment() : (contentFragment != null ? contentFragment : (contentFragment = AdViewFactory.createFragment(getOrCreateView())));
        } else {
            return null;
        }
    }

    @Override
    public void setLifecycleListener(AdsLifecycleListener listener) {
        // Once recycled, the listener is left as it is, so no new callback gets attached to a
        // dead ad.
        if (!recycled) {
            listenerHolder.listener = listener;
        }
    }

    @Override
    public long getLoadStartTime() {
        return createdTime;
    }

    @Override
    public long getLoadEndTime() {
        return lastShowTime;
    }

    @Override
    public long getExpireTime() {
        return timeout;
    }

    @Override
    public void release() {
        // The observer and the attach listener are removed first. The detach handler is then
        // called directly, so the hosted fragment is removed from its manager even while the
        // container is still on screen.
        listenerHolder.listener = null;
        if (fragment != null) {
            fragment.getLifecycle().removeObserver(lifecycleObserver);
        }
        if (hostContainer != null) {
            hostContainer.container.removeOnAttachStateChangeListener(hostContainer);
            hostContainer.onViewDetachedFromWindow(hostContainer.container);
        }
    }

    @Override
    public void updateFromRequest(AdsParams<? extends UniAds> params) {
        // useContainer is fixed by the constructor, so only the fragment flag changes here. In
        // fragment mode no host is built, because the caller places the fragment itself.
        useFragment = params.isFragment();
        if (useContainer && !useFragment) {
            hostContainer = new FragmentHost(getContext());
        }
    }

    /**
     * Hook for subclasses, called on ON_RESUME with the fragment's non-null root view; by default
     * it does nothing.
     */
    public void onViewReady(View view) {

    }

    public abstract View createView();

    public abstract Fragment createFragment();

    /**
     * Builds the subclass fragment on first use and adds the lifecycle observer once. A null
     * result is not cached, so the next call tries createFragment again.
     */
    public Fragment getOrCreateFragment() {
        if (fragment == null) {
            fragment = createFragment();
            if (fragment != null) fragment.getLifecycle().addObserver(lifecycleObserver);
        }
        return fragment;
    }

    public View getOrCreateView() {
        if (view == null) {
            view = createView();
        }
        return view;
    }

    /**
     * Hosts the content fragment inside a plain container view while that view is attached.
     */
    public class FragmentHost implements View.OnAttachStateChangeListener {
        public LinearLayout container;
        /**
         * Guards against repeated attach or detach callbacks, so the fragment transaction runs
         * once per attach cycle.
         */
        public boolean attached;
        public FragmentManager fragmentManager;

        public FragmentHost(Context context) {
            container = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            container.setLayoutParams(layoutParams);
            // The replace transaction below looks up this id among the activity's views, so the
            // container must carry it before it is attached.
            container.setId(R.id.dp_container_id);
            container.addOnAttachStateChangeListener(this);
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            if (!attached) {
                attached = true;
                // If no activity is found from the container, nothing is hosted, but attached is
                // still true, so further attach callbacks do nothing until a detach.
                Activity activity = AdUtils.findActivity(container);
                if (activity != null) {
                    if (activity instanceof FragmentActivity) {
                        FragmentActivity fragmentActivity = (FragmentActivity) activity;
                        fragmentManager = fragmentActivity.getSupportFragmentManager();
                        // commitAllowingStateLoss lets the transaction go through even after the
                        // activity has saved its state, where a plain commit would throw.
                        fragmentManager.beginTransaction().replace(R.id.dp_container_id, getOrCreateFragment()).commitAllowingStateLoss();
                    } else {
                        Log.e("UniAds", new StringBuilder("Hosting activity ").append(
                                activity.getComponentName().getClassName()).append(" is not FragmentActivity").toString());
                    }
                }
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (attached) {
                attached = false;
                if (fragmentManager != null) {
                    // The fragment is normally the one cached at attach time. The manager
                    // reference is then dropped so it is not held past the detach.
                    fragmentManager.beginTransaction().remove(getOrCreateFragment()).commitAllowingStateLoss();
                    fragmentManager = null;
                }
            }
        }
    }
}
