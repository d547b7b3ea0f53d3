package com.evvavex.wifi.dialog.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvavex.wifi.dialog.R;

import app.popup.HybridPopup;

/**
 * Popup showing the expanded weather as content and the packed-up weather as overlay; tapping either
 * one switches to the other state. The packed-up weather shows its temperature only while collapsed.
 */
public class WeatherPopup extends HybridPopup {

    private FloatingWeatherPackUpView packUpView;

    public WeatherPopup(Context context) {
        super(context);
    }

    @Override
    public PopupViews onCreateView(ViewGroup parent) {
        PopupViews popupViews = new PopupViews();
        View expandView = LayoutInflater.from(getContext()).inflate(R.layout.popup_weather_expand, parent, false);
        packUpView = (FloatingWeatherPackUpView) LayoutInflater.from(getContext())
                .inflate(R.layout.popup_weather_pack_up, parent, false);
        popupViews.contentView = expandView;
        popupViews.overlayView = packUpView;
        expandView.setOnClickListener(v -> collapse());
        packUpView.setOnClickListener(v -> expand());
        return popupViews;
    }

    @Override
    public void onExpanded() {
        packUpView.setContentViewVisible(false);
    }

    @Override
    public void onCollapsed() {
        packUpView.setContentViewVisible(true);
    }
}
