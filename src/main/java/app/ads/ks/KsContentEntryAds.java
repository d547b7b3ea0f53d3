/*
 * Presents a loaded KsEntryElement as a content ad view and turns its feed clicks into a landing
 * page launch. createContentView asks the element for its view, passing feedClickListener, and
 * registers attachListener on that view. release later removes the listener again through
 * getContentView. The first attach reports shown once, guarded by viewAttached, and every attach
 * sets the SDK theme from darkMode. A click reports clicked, then starts KSContentLandingPage with
 * the placement id and dark mode, from the hosting activity when one is found and from the context
 * otherwise.
 */
package app.ads.ks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsEntryElement;
import com.zenralix.uniads.ks.KSContentAdsImpl;
import com.zenralix.uniads.ks.KSContentLandingPage;

import ads.base.AdUtils;
import ads.base.AdsManager;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;
import ads.proto.messages.EntryParams;

import java.util.UUID;

public class KsContentEntryAds extends KSContentAdsImpl {
    public final KsEntryElement entryElement;
    public final EntryParams entryParams;
    public final KsEntryElement.OnFeedClickListener feedClickListener = (entranceType, position, view) -> {
        listenerHolder.notifyClicked(null);
        var activity = AdUtils.findActivity(getContentView());
        if (activity != null) {
            Intent intent = new Intent(view.getContext(), KSContentLandingPage.class);
            intent.putExtra("placement_id", KsContentEntryAds.this.entryParams.placementId);
            intent.putExtra("dark_mode", darkMode);
            // The tapped view becomes the shared element of the scene transition, under the name
            // ksad_content_base_layout.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view,
                    "ksad_content_base_layout");
            try {
                ActivityCompat.startActivityForResult(activity, intent, 0, options.toBundle());
            } catch (Throwable e) {
                // fall back to a start without the transition animation
                try {
                    // A failure of this plain start is swallowed too, so the click stays reported
                    // while no page opens.
                    activity.startActivityForResult(intent, 0);
                } catch (Throwable ignored) {
                }
            }
        } else {
            // No activity was found from the content view, so the start goes through getContext()
            // instead.
            Context context = getContext();
            Intent intent = new Intent(context, KSContentLandingPage.class);
            intent.putExtra("placement_id", KsContentEntryAds.this.entryParams.placementId);
            intent.putExtra("dark_mode", darkMode);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    };
    /**
     * Set on the first attach and never cleared, because detach does nothing, so attaching again
     * after a detach does not report shown a second time.
     */
    public boolean viewAttached;
    public final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
            // The theme is set on every attach, before the once-only shown check.
            if (darkMode) {
                KsAdSDK.setThemeMode(1);
            } else {
                KsAdSDK.setThemeMode(0);
            }
            if (!viewAttached) {
                viewAttached = true;
                listenerHolder.notifyShown();
            }
        }

        @Override
        public void onViewDetachedFromWindow(View view) {

        }
    };

    public KsContentEntryAds(AdsManager adsManager, UUID uuid, AdsConfig2 config, AdParams adParams, long loadTime, KsEntryElement entryElement, EntryParams entryParams) {
        super(adsManager, uuid, config, adParams, loadTime, false);
        this.entryElement = entryElement;
        this.entryParams = entryParams;
        // Slide auto open is enabled only when the params ask for it and the element's view type
        // is 5.
        if (entryParams.slideAutoOpen && entryElement.getEntryViewType() == 5) {
            entryElement.setEnableSlideAutoOpen(true);
        }
    }

    @Override
    public void release() {
        super.release();
        // getContentView returns the view that createContentView registered the listener on.
        getContentView().removeOnAttachStateChangeListener(attachListener);
    }

    @Override
    public View createContentView() {
        var view = entryElement.getEntryView(getContext(), feedClickListener);
        view.addOnAttachStateChangeListener(attachListener);
        return view;
    }

    @Override
    public Fragment createContentFragment() {
        // Returns null because this ad supplies its content as a view.
        return null;
    }
}
