/*
 * Serves a KsFeedPage as a fragment-based content ad and, when asked, passes the page's
 * RecyclerView to a caller's scroll listener. Each instance looks up the RecyclerView id once, by
 * resource name, and logs an error at construction when the id is missing. updateFromRequest
 * stores the optional scrollable_view_listener extension. Each onContentResume then searches the
 * fragment's view for that id and hands the RecyclerView over.
 */
package app.ads.ks;

import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.kwad.sdk.api.KsFeedPage;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAdsExtensions;
import com.zenralix.uniads.ks.KSContentAdsImpl;

import ads.base.AdsManager;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;

import java.util.UUID;

public class KsFeedPageAds extends KSContentAdsImpl {
    public final KsFeedPage feedPage;
    /**
     * Resolved by name at construction. getIdentifier returns 0 when the id is absent, and that
     * disables the scroll hookup in onContentResume.
     */
    public final int recyclerViewId = getContext().getResources().getIdentifier("ksad_recycler_view", "id", getContext().getPackageName());
    public UniAdsExtensions.ScrollableViewListener scrollableViewListener;

    public KsFeedPageAds(AdsManager adsManager, UUID uuid, AdsConfig2 config, AdParams adParams, long loadTime, KsFeedPage feedPage) {
        super(adsManager, uuid, config, adParams, loadTime, true);
        // The error is only logged. The ad is still built and works without the scroll hookup.
        if (this.recyclerViewId == 0) {
            Log.e("UniAds", "找不到KSSDK的RecyclerView，如果更新了KSSDK，请检查代码");
        }
        this.feedPage = feedPage;
    }

    @Override
    public void updateFromRequest(AdsParams<? extends UniAds> params) {
        super.updateFromRequest(params);
        // Null when the caller passes no "scrollable_view_listener" extension. onContentResume checks
        // for that.
        scrollableViewListener = (UniAdsExtensions.ScrollableViewListener) params.values.get("scrollable_view_listener");
    }

    @Override
    public Fragment createContentFragment() {
        // The page is shown as the SDK's own fragment, and onContentResume later searches that
        // fragment's view.
        return feedPage.getFragment();
    }

    @Override
    public void onContentResume(View view) {
        super.onContentResume(view);
        if (scrollableViewListener != null && recyclerViewId != 0) {
            // The fragment may have no view yet, or none any more. In that case the hookup is
            // skipped for this resume.
            var fragment = getContentFragment().getView();
            if (fragment == null) {
                return;
            }
            var recyclerView = fragment.<RecyclerView>findViewById(recyclerViewId);
            if (recyclerView != null) {
                // This runs on every resume, so the listener can receive the same RecyclerView
                // many times.
                scrollableViewListener.onScrollableView(recyclerView);
            }
        }
    }

    @Override
    public View createContentView() {
        return null;
    }
}
