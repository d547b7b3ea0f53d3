/*
 * Base activity for data-binding screens. onCreate inflates the subclass's layout, makes the
 * status bar transparent with light-mode icons, pads the root by the status-bar height, and sets
 * the root as content. It then calls initViews. Subclasses supply getLayoutId and initViews and
 * read the public binding field, which is null until onCreate has run.
 */
package com.quavomex.server.ctshelper.function.outside;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenralix.matrix.SystemInfo;

public abstract class BaseBindingActivity<T extends ViewDataBinding> extends AppCompatActivity {

    public T binding;

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent and not attached, so setContentView below attaches the root
        // itself.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(this), getLayoutId(), null, false);
        if (getWindow() != null) {
            // Lay out behind a transparent status bar.
            getWindow().getDecorView().setSystemUiVisibility(1024);
            getWindow().setStatusBarColor(0);
        }
        SystemInfo.setLightStatusBar(this, true);
        View root = this.binding.getRoot();
        // Keep the content below the status bar.
        root.setPadding(0, SystemInfo.getStatusBarHeight(root.getContext()), 0, 0);
        setContentView(this.binding.getRoot());
        // Called last so subclasses find binding set and the view already attached.
        initViews();
    }
}
