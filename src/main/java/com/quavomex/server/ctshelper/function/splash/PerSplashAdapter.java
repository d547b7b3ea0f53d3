/*
 * Pager adapter with exactly two pages: the privacy policy at position 0 and the user agreement at
 * position 1.
 */
package com.quavomex.server.ctshelper.function.splash;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.outside.policy.PrivacyPolicyFragment;
import app.outside.policy.UserAgreementFragment;

public final class PerSplashAdapter extends FragmentStatePagerAdapter {
    public PerSplashAdapter(FragmentManager fragmentManager) {
        // Only the visible page gets resumed.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int i) {
        // Every position other than 0 yields the user agreement. A fresh fragment is returned on
        // each call, and the state adapter restores saved state into it.
        return i == 0 ? new PrivacyPolicyFragment() : new UserAgreementFragment();
    }
}
