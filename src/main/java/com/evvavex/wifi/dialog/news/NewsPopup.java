/*
 * A popup with two inflated views: the expanded content and a collapsed overlay. Clicking either
 * one switches to the other state through collapse() or expand() from HybridPopup. Collapsing
 * animates with NewsExpansionTransition, and expanding animates with ChangeBounds. It also moves
 * ads shown in the collapsed state by changing only the top margin of the parent's layout params,
 * based on ad type and screen aspect ratio.
 */
package com.evvavex.wifi.dialog.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.transition.ChangeBounds;
import androidx.transition.NewsExpansionTransition;
import androidx.transition.Transition;

import com.evvavex.wifi.dialog.AppContextHolder;
import com.evvavex.wifi.dialog.R;
import com.zenralix.matrix.SystemInfo;
import com.zenralix.uniads.UniAds;

import app.popup.HybridPopup;

import kotlin.jvm.internal.Intrinsics;

public class NewsPopup extends HybridPopup {

    private View expandView;
    private View collapseView;

    public NewsPopup(Context context) {
        super(context);
    }

    @Override
    public Transition getCollapseTransition() {
        return new NewsExpansionTransition();
    }

    @Override
    public Transition getExpandTransition() {
        return new ChangeBounds();
    }

    @Override
    public PopupViews onCreateView(ViewGroup parent) {
        PopupViews popupViews = new PopupViews();
        // Both views are inflated against the parent for layout params but not attached, because
        // the returned PopupViews hands them to HybridPopup.
        expandView = LayoutInflater
                .from(getContext())
                .inflate(R.layout.popup_news_expand, parent, false);
        popupViews.contentView = expandView;
        collapseView = LayoutInflater
                .from(getContext())
                .inflate(R.layout.popup_news_collapse, parent, false);
        popupViews.overlayView = collapseView;
        expandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collapse();
            }
        });
        collapseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expand();
            }
        });
        return popupViews;
    }

    @Override
    public FrameLayout.LayoutParams onGetCollapsedAdsPosition(@NonNull UniAds.AdsType adsType, @NonNull UniAds.AdsProvider adsProvider, @NonNull String adSpaceId) {
        // The application context must be set before ads are placed; otherwise an
        // UninitializedPropertyAccessException naming mApplication is thrown.
        Context context = AppContextHolder.mApplication;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mApplication");
            throw null;
        }
        FrameLayout.LayoutParams layoutParams = super.onGetCollapsedAdsPosition(adsType, adsProvider, adSpaceId);
        // Default margin is 2.5 times SystemInfo.getStatusBarHeight; for example 60 gives 150, while video ads
        // below get 3.5 times, i.e. 210.
        layoutParams.topMargin = (int) (SystemInfo.getStatusBarHeight(context) * 2.5f);
        // The ratio is height over width; for example, 2160 by 1080 gives 2.0.
        float ratio = (float) context.getResources().getDisplayMetrics().heightPixels / context.getResources().getDisplayMetrics().widthPixels;
        if (adsType == UniAds.AdsType.REWARD_VIDEO || adsType == UniAds.AdsType.FULLSCREEN_VIDEO) {
            layoutParams.topMargin = (int) (SystemInfo.getStatusBarHeight(context) * 3.5f);
        } else if (adsType == UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS && ratio == 1.9222223f) {
            layoutParams.topMargin = (int) (SystemInfo.getStatusBarHeight(context) * 1.5f);
        } else if (adsType == UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS && ratio == 1.8833333f) {
            layoutParams.topMargin = 0;
        }else if (adsType == UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS && ratio >= 1.8f) {
            layoutParams.topMargin = SystemInfo.getStatusBarHeight(context);
        }
        return layoutParams;
    }
}
