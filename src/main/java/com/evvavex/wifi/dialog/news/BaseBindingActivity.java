/*
 * Inflates a data-binding layout chosen by the subclass and makes the window draw edge to edge
 * under a transparent status bar with light status-bar styling. onCreate calls getLayoutId first
 * and setupViews last, after setContentView, so subclasses can use binding in setupViews.
 */
package com.evvavex.wifi.dialog.news;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenralix.matrix.SystemInfo;

public abstract class BaseBindingActivity<T extends ViewDataBinding> extends AppCompatActivity {

    /**
     * Null until onCreate inflates the layout, so subclasses must not read it earlier.
     */
    public T binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated with no parent and not attached here; setContentView attaches the
        // root further down.
        binding = DataBindingUtil.inflate(LayoutInflater.from(this), getLayoutId(), null, false);
        if (getWindow() != null) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // The window draws under a transparent status bar, so the root is given a top padding of
        // SystemInfo.getStatusBarHeight.
        SystemInfo.setLightStatusBar(this, true);
        View contentView = binding.getRoot();
        contentView.setPadding(0, SystemInfo.getStatusBarHeight(contentView.getContext()), 0, 0);
        setContentView(binding.getRoot());
        setupViews();
    }

    public abstract int getLayoutId();

    public abstract void setupViews();

}
