/*
 * Content ad built on a loaded Kuaishou content page, whose fragment is the content. Load errors
 * and video errors are reported as events. When the request supplies a scrollable-view listener, a
 * DummyView is handed to it on each content resume; it reports whether the page can scroll up,
 * based on which item the page has entered.
 */
package com.zenralix.uniads.ks;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsContentPage;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.UniAdsExtensions;

import ads.base.AdsManager;
import ads.base.AdUtils;
import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;

import java.util.UUID;

public class KSContentPageAdsImpl extends KSContentAdsImpl {
    public final KsContentPage contentPage;
    /**
     * Registered on the page in the constructor, as are pageListener and videoListener; only load
     * errors are acted on.
     */
    public final KsContentPage.OnPageLoadListener pageLoadListener = new KsContentPage.OnPageLoadListener() {
        @Override
        public void onLoadStart(@NonNull KsContentPage ksContentPage, int i) {

        }

        @Override
        public void onLoadError(@NonNull KsContentPage ksContentPage, @NonNull String s) {
            createEvent("page_load_error").report();
        }

        @Override
        public void onLoadFinish(@NonNull KsContentPage ksContentPage, int i) {

        }
    };
    public final KsContentPage.PageListener pageListener = new KsContentPage.PageListener() {
        @Override
        public void onPageEnter(KsContentPage.ContentItem contentItem) {
            // Scrolling up is possible on any item except the first, position 0; dummyView is null
            // when no scrollable-view listener was supplied.
            if (dummyView != null) {
                dummyView.canScrollUp = contentItem.position != 0;
            }
        }

        @Override
        public void onPageResume(KsContentPage.ContentItem contentItem) {

        }

        @Override
        public void onPagePause(KsContentPage.ContentItem contentItem) {

        }

        @Override
        public void onPageLeave(KsContentPage.ContentItem contentItem) {

        }
    };
    public final KsContentPage.VideoListener videoListener = new KsContentPage.VideoListener() {
        @Override
        public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {

        }

        @Override
        public void onVideoPlayError(KsContentPage.ContentItem contentItem, int code, int extra) {
            AdUtils.EventBuilder event = createEvent("video_error");
            event.put("code", code);
            event.put("extra", extra);
            event.report();
        }

        @Override
        public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {

        }

        @Override
        public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {

        }

        @Override
        public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {

        }
    };
    public UniAdsExtensions.ScrollableViewListener scrollableViewListener;
    public DummyView dummyView;

    public KSContentPageAdsImpl(AdsManager manager, UUID uuid, AdsConfig2 config, AdParams params, long loadTime, KsContentPage page) {
        super(manager, uuid, config, params, loadTime, true);
        contentPage = page;
        contentPage.addPageLoadListener(pageLoadListener);
        contentPage.setPageListener(pageListener);
        contentPage.setVideoListener(videoListener);
    }

    @Override
    public Fragment createContentFragment() {
        return contentPage.getFragment();
    }

    @Override
    public View createContentView() {
        // Never called by the base, because this class always passes useFragment as true.
        return null;
    }

    @Override
    public void updateFromRequest(@NonNull AdsParams<? extends UniAds> properties) {
        super.updateFromRequest(properties);
        // The listener arrives through the request's values under scrollable_view_listener;
        // without it no DummyView is made.
        scrollableViewListener = (UniAdsExtensions.ScrollableViewListener) properties.values.get("scrollable_view_listener");
        if (scrollableViewListener != null) {
            dummyView = new DummyView(getContext());
        }
    }

    @Override
    public void release() {
        super.release();
        // Dropping dummyView stops pageListener from updating the scroll state after release.
        dummyView = null;
    }

    @Override
    public void onContentResume(@NonNull View content) {
        super.onContentResume(content);
        // The listener gets the same DummyView on every resume.
        if (dummyView != null && scrollableViewListener != null) {
            scrollableViewListener.onScrollableView(dummyView);
        }
    }

    // Reports the page's vertical scroll state to the scrollable view listener
    public class DummyView extends View {
        public boolean canScrollUp;
        public boolean canScrollDown;

        public DummyView(Context context) {
            super(context);

            canScrollUp = false;
            // The page starts at the first item, so it cannot scroll up; scrolling down is always
            // reported as possible.
            canScrollDown = true;
        }

        @Override
        public boolean canScrollVertically(int direction) {
            // Negative directions ask about scrolling up, all others about scrolling down.
            if (direction < 0) {
                return canScrollUp;
            } else {
                return canScrollDown;
            }
        }
    }
}
