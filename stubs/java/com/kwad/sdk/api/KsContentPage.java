/*
 * Stand-in for the closed KS ad SDK (com.kwad.sdk.api): a full-screen content page. Its fragment
 * shows one plain item at a time, starting at position 0; a tap moves to the next one. Loading,
 * entering, leaving, pausing and resuming items and video playback are reported to the listeners.
 */
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class KsContentPage {
    public interface OnPageLoadListener {
        void onLoadStart(@NonNull KsContentPage page, int count);

        void onLoadError(@NonNull KsContentPage page, @NonNull String message);

        void onLoadFinish(@NonNull KsContentPage page, int count);
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayError(ContentItem item, int code, int extra);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);
    }

    public static class ContentItem {
        public final int position;

        public ContentItem(int position) {
            this.position = position;
        }
    }

    public final List<OnPageLoadListener> loadListeners = new ArrayList<>();
    public PageListener pageListener;
    public VideoListener videoListener;
    public Fragment fragment;
    public ContentItem current = new ContentItem(0);

    public void addPageLoadListener(OnPageLoadListener listener) {
        loadListeners.add(listener);
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new PageFragment(this);
        }
        return fragment;
    }

    /**
     * Leaves the current item for the next one.
     */
    public void next(TextView view) {
        if (pageListener != null) {
            pageListener.onPageLeave(current);
        }
        current = new ContentItem(current.position + 1);
        view.setText("Content " + (current.position + 1));
        if (pageListener != null) {
            pageListener.onPageEnter(current);
        }
        if (videoListener != null) {
            videoListener.onVideoPlayStart(current);
        }
    }

    public static class PageFragment extends Fragment {
        public final KsContentPage page;

        public PageFragment(KsContentPage page) {
            this.page = page;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            for (OnPageLoadListener l : page.loadListeners) {
                l.onLoadStart(page, 1);
            }
            TextView view = new TextView(inflater.getContext());
            view.setGravity(Gravity.CENTER);
            view.setText("Content " + (page.current.position + 1));
            view.setOnClickListener(v -> page.next(view));
            for (OnPageLoadListener l : page.loadListeners) {
                l.onLoadFinish(page, 1);
            }
            if (page.pageListener != null) {
                page.pageListener.onPageEnter(page.current);
            }
            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (page.pageListener != null) {
                page.pageListener.onPageResume(page.current);
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (page.pageListener != null) {
                page.pageListener.onPagePause(page.current);
            }
        }
    }
}
