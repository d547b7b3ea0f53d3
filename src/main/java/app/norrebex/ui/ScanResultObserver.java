/*
 * Handles the app list produced by the scan. The first step always removes the blocking overlay. A
 * null or empty list is treated as nothing to clean: the clean time is saved and a fixed result
 * message is posted. Any other list fills the adapter and the count label.
 */
package app.norrebex.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.lifecycle.Observer;

import app.clean.storage.SpUtils;
import app.widget.DecorOverlay;

import java.util.List;

public final class ScanResultObserver implements Observer {
    public final ScanResultFragment fragment;

    public ScanResultObserver(ScanResultFragment scanResultFragment) {
        this.fragment = scanResultFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ScanResultFragment scanResultFragment = this.fragment;
        List list = (List) obj;
        DecorOverlay overlay = scanResultFragment.overlayHelper;
        View overlayView = overlay.view;
        // The overlay is removed before the list is checked, so it goes away on every outcome.
        if (overlayView != null) {
            ViewParent parent = overlayView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(overlay.view);
            }
        }
        boolean hasApps = false;
        if (list != null && !list.isEmpty()) {
            hasApps = true;
        }
        // In the empty case the method returns before the adapter or count is touched, so any
        // earlier list stays on screen.
        if (!hasApps) {
            SpUtils.putLong("DEEP_ACC_CLEAN_TIME", System.currentTimeMillis());
            DeepAccViewModel viewModel = scanResultFragment.getActivityViewModel();
            viewModel.resultMessage.postValue("您的手机已经飞快");
            return;
        }
        scanResultFragment.adapter.setNewData(list);
        // For a list of three apps, the label shows "3".
        scanResultFragment.getBinding().countText.setText(String.valueOf(list.size()));
    }
}
