/*
 * Reacts to each cleanTime emission from the shared DeepAccViewModel, whatever the value. It
 * stores the current wall-clock time under the DEEP_ACC_CLEAN_TIME preference and posts a fixed
 * completion text to resultMessage.
 */
package app.norrebex.ui;

import androidx.lifecycle.Observer;

import app.clean.storage.SpUtils;

public final class CleanTimeObserver implements Observer {
    public final DeepAccCleaningFragment fragment;

    public CleanTimeObserver(DeepAccCleaningFragment deepAccFragment) {
        this.fragment = deepAccFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // This uses the same key that ScanResultObserver writes when a scan finds nothing, so both
        // outcomes record one timestamp.
        SpUtils.putLong("DEEP_ACC_CLEAN_TIME", System.currentTimeMillis());
        DeepAccViewModel viewModel = this.fragment.getActivityViewModel();
        viewModel.resultMessage.postValue("强力加速已完成");
    }
}
