/*
 * Base for Kuaishou content ads whose content is either a fragment or a plain view, exposed
 * through both the view and the fragment APIs. updateFromRequest, called first, records the theme
 * and whether a fragment is required. When the subclass supplies a fragment but a view is wanted,
 * a FragmentContainer view hosts that fragment once it is attached to a FragmentActivity. The
 * content fragment and view are created lazily by the subclass factories and cached. The
 * fragment's lifecycle drives shown notifications and theme switching on resume, and release
 * undoes the observer and the container hosting.
 */
package com.zenralix.uniads.ks;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.kwad.sdk.api.KsAdSDK;
import com.zenralix.uniads.R;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAdsExtensions;

import ads.FragmentAds;
import ads.ViewAds;
import ads.base.AdsManager;
import ads.base.AdUtils;
import ads.base.AdViewFactory;
import app.ads.ks.KsAdBase;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;

import java.util.UUID;

public abstract class KSContentAdsImpl extends KsAdBase implements ViewAds, FragmentAds {
    public boolean darkMode;
    /**
     * True when the subclass supplies its content as a fragment, false when it supplies a view.
     */
    public boolean useFragment;
    /**
     * True when the caller asked for a fragment; set by updateFromRequest.
     */
    public boolean requireFragment;
    public Fragment contentFragment;
    public View contentView;
    public FragmentContainer fragmentContainer;
    /**
     * Fragment wrapper around the content view, built only when a fragment is required but the
     * content is a view.
     */
    public Fragment viewFragment;

    public KSContentAdsImpl(AdsManager manager, UUID uuid, AdsConfig2 config, AdParams params, long loadTime, UniAds.AdsType adsType) {
        super(manager, uuid, config, params, loadTime, adsType);
        useFragment = false;
    }

    /**
     * The ads type is always CONTENT_EXPRESS here; useFragment picks the content form, while the
     * other constructor always uses a view.
     */
    public KSContentAdsImpl(AdsManager manager, UUID uuid, AdsConfig2 config, AdParams params, long loadTime, boolean useFragment) {
        super(manager, uuid, config, params, loadTime, UniAds.AdsType.CONTENT_EXPRESS);
        this.useFragment = useFragment;
    }

    @Override
    public UniAds.AdsProvider getAdsProvider() {
        return UniAds.AdsProvider.KS_CONTENT;
    }

    public abstract Fragment createContentFragment();

    public abstract View createContentView();

    public final LifecycleObserver fragmentObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public void onCreate() {
            // Runs on each ON_CREATE of the content fragment, so recreating the fragment notifies
            // shown again.
            listenerHolder.notifyShown();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            // The theme is reapplied on every resume, and only once the fragment has a view.
            View content = contentFragment.getView();
            if (content != null) {
                onContentResume(content);
            }
        }
    };

    /**
     * With a fragment required, fragment content is returned as is and view content is wrapped
     * once; otherwise the result is null.
     */
    @Override
    public final Fragment getAdsFragment() {
        if (requireFragment) {
            if (useFragment) {
                return getContentFragment();
            } else {
                if (viewFragment == null) {
                    viewFragment = AdViewFactory.createFragment(getContentView());
                }
                return viewFragment;
            }
        }
        return null;
    }

    @Override
    public View getAdsView() {
        if (requireFragment) {
            return null;
        } else {
            // fragmentContainer exists only if updateFromRequest ran with fragment content and no
            // fragment required, which is the only case in which this branch reads it.
            return useFragment ? fragmentContainer.container : getContentView();
        }
    }

    @Override
    public void updateFromRequest(@NonNull AdsParams<? extends UniAds> properties) {
        UniAdsExtensions.ContentThemeType themeType = (UniAdsExtensions.ContentThemeType) properties.values.get("content_theme");
        // A missing theme or LIGHT gives light mode; any other theme gives dark mode.
        darkMode = themeType != null && themeType != UniAdsExtensions.ContentThemeType.LIGHT;
        requireFragment = properties.isFragment();

        if (useFragment && !requireFragment) {
            fragmentContainer = new FragmentContainer(getContext());
        }
    }

    @Override
    public void release() {
        super.release();
        if (contentFragment != null) {
            contentFragment.getLifecycle().removeObserver(fragmentObserver);
        }
        if (fragmentContainer != null) {
            // Removes the listener first, then runs the detach step by hand, so the hosted
            // fragment is removed even while the view stays attached.
            fragmentContainer.container.removeOnAttachStateChangeListener(fragmentContainer);
            fragmentContainer.onViewDetachedFromWindow(fragmentContainer.container);
        }
    }

    public Fragment getContentFragment() {
        if (contentFragment == null) {
            contentFragment = createContentFragment();
            // The observer is added only here, when the fragment is first created, so it is
            // registered once.
            contentFragment.getLifecycle().addObserver(fragmentObserver);
        }
        return contentFragment;
    }

    public View getContentView() {
        if (contentView == null) {
            contentView = createContentView();
        }
        return contentView;
    }

    public void onContentResume(@NonNull View content) {
        if (darkMode) {
            // Dark mode maps to theme mode 1 and light to 0, set through the SDK's static call on
            // every resume.
            KsAdSDK.setThemeMode(1);
        } else {
            KsAdSDK.setThemeMode(0);
        }
    }

    // Hosts the content fragment inside a plain view once it is attached to a FragmentActivity
    public class FragmentContainer implements View.OnAttachStateChangeListener {
        public LinearLayout container;
        /**
         * Guards against repeated attach events. It is set even when no activity is found, so
         * hosting is not retried until a detach.
         */
        public boolean attached;
        public FragmentManager fragmentManager;

        public FragmentContainer(@NonNull Context context) {
            container = new LinearLayout(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.setLayoutParams(lp);
            // The id lets the fragment transaction target this container.
            container.setId(R.id.ks_container_id);
            container.addOnAttachStateChangeListener(this);
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            if (!attached) {
                attached = true;
                Activity activity = AdUtils.findActivity(container);
                if (activity != null) {
                    if (activity instanceof FragmentActivity) {
                        fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                        // The activity's fragment manager places the content fragment into this
                        // container, and the commit is allowed even after state is saved.
                        fragmentManager.beginTransaction().replace(R.id.ks_container_id, getContentFragment()).commitAllowingStateLoss();
                    } else {
                        // Nothing is hosted and fragmentManager stays null, so the detach step
                        // does nothing.
                        Log.e("UniAds", "Hosting activity " + activity.getComponentName().getClassName() + " is not FragmentActivity");
                    }
                }
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (attached) {
                attached = false;
                if (fragmentManager != null) {
                    fragmentManager.beginTransaction().remove(getContentFragment()).commitAllowingStateLoss();
                    fragmentManager = null;
                }
            }
        }
    }
}
