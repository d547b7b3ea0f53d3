package com.global.ads.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenralix.globalads.R;
import com.zenralix.uniads.UniAds;

import ads.FragmentAds;
import ads.ViewAds;

/**
 * A carousel slot's content: the content ad the controller loaded for the slot, once it is ready.
 */
public final class AdsCarouselFragment extends Fragment {

    public static final String ARG_KEY = "carousel_key";

    public String key;
    public FrameLayout container;
    @Nullable
    public UniAds ads;

    /**
     * The slot's key is all the fragment keeps: whether its content is ready (result) and whether
     * it is on screen (current) don't matter, as it takes the content when it shows.
     */
    public static Bundle createArguments(String key, GlobalAdsControllerImpl.ContentResult result, boolean current) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_KEY, key);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        key = args == null ? null : args.getString(ARG_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        container = new FrameLayout(inflater.getContext());
        container.setId(R.id.gads_carousel_content);
        return container;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ads != null || key == null) {
            return;
        }
        ads = GlobalAdsControllerImpl.INSTANCE.takeContent(key);
        if (ads instanceof FragmentAds && ((FragmentAds) ads).getAdsFragment() != null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.gads_carousel_content, ((FragmentAds) ads).getAdsFragment())
                    .commitAllowingStateLoss();
        } else if (ads instanceof ViewAds && ((ViewAds) ads).getAdsView() != null) {
            container.addView(((ViewAds) ads).getAdsView());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ads != null) {
            ads.recycle();
        }
    }
}
