package com.evvavex.wifi.dialog.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evvavex.wifi.dialog.R;

/**
 * Binding of view_floating_weather_expansion_layout: the expanded weather popup.
 */
public class ViewFloatingWeatherExpansionLayoutBinding extends FloatingBinding {
    private static final SparseIntArray sViewsWithIds = slots(R.id.iv_weather_bg, R.id.tv_app_mark, R.id.tv_location, R.id.iv_weather_icon, R.id.tv_temperature, R.id.tv_weather_desc, R.id.today_indicator, R.id.filpper_default_sub_title, R.id.tv_suggestion1, R.id.tv_suggestion2, R.id.tv_suggestion3);

    @NonNull
    public final android.widget.ImageView ivWeatherBg;
    @NonNull
    public final android.widget.TextView tvAppMark;
    @NonNull
    public final android.widget.TextView tvLocation;
    @NonNull
    public final android.widget.ImageView ivWeatherIcon;
    @NonNull
    public final android.widget.TextView tvTemperature;
    @NonNull
    public final android.widget.TextView tvWeatherDesc;
    @NonNull
    public final android.widget.ImageView todayIndicator;
    @NonNull
    public final android.widget.TextView filpperDefaultSubTitle;
    @NonNull
    public final android.widget.TextView tvSuggestion1;
    @NonNull
    public final android.widget.TextView tvSuggestion2;
    @NonNull
    public final android.widget.TextView tvSuggestion3;

    public ViewFloatingWeatherExpansionLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ViewFloatingWeatherExpansionLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, bindings);
        this.ivWeatherBg = (android.widget.ImageView) bindings[1];
        this.tvAppMark = (android.widget.TextView) bindings[2];
        this.tvLocation = (android.widget.TextView) bindings[3];
        this.ivWeatherIcon = (android.widget.ImageView) bindings[4];
        this.tvTemperature = (android.widget.TextView) bindings[5];
        this.tvWeatherDesc = (android.widget.TextView) bindings[6];
        this.todayIndicator = (android.widget.ImageView) bindings[7];
        this.filpperDefaultSubTitle = (android.widget.TextView) bindings[8];
        this.tvSuggestion1 = (android.widget.TextView) bindings[9];
        this.tvSuggestion2 = (android.widget.TextView) bindings[10];
        this.tvSuggestion3 = (android.widget.TextView) bindings[11];
        invalidateAll();
    }
}
