package com.evvavex.wifi.dialog.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evvavex.wifi.dialog.R;

/**
 * Binding of view_floating_weather_pack_up_layout: the packed-up weather popup.
 */
public class ViewFloatingWeatherPackUpLayoutBinding extends FloatingBinding {
    private static final SparseIntArray sViewsWithIds = slots(R.id.pack_up_bg, R.id.pack_up_content_layout, R.id.weather_icon, R.id.temperature_text);

    @NonNull
    public final android.widget.ImageView packUpBg;
    @NonNull
    public final android.view.View packUpContentLayout;
    @NonNull
    public final android.widget.ImageView weatherIcon;
    @NonNull
    public final android.widget.TextView temperatureText;

    public ViewFloatingWeatherPackUpLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ViewFloatingWeatherPackUpLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, bindings);
        this.packUpBg = (android.widget.ImageView) bindings[1];
        this.packUpContentLayout = (android.view.View) bindings[2];
        this.weatherIcon = (android.widget.ImageView) bindings[3];
        this.temperatureText = (android.widget.TextView) bindings[4];
        invalidateAll();
    }
}
