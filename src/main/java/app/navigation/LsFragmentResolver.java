/*
 * Implements CarouselSpecFactory. Each call returns a new spec that names one of three page
 * fragment classes, a matching string key and an empty arguments Bundle.
 */
package app.navigation;

import android.os.Bundle;

import app.screen.LsFragment;
import app.screen.LsNewFragment;
import app.screen.LsTopFragment;
import app.popup.CarouselSpecFactory;


public final class LsFragmentResolver implements CarouselSpecFactory {
    // Picks the lock screen page to show for the given layout choice
    @Override
    public CarouselSpecFactory.FragmentSpec createSpec(boolean flag, boolean classicLayout, int layoutType) {
        CarouselSpecFactory.FragmentSpec fragmentSpec = new CarouselSpecFactory.FragmentSpec();
        // Only classicLayout true together with layoutType 1 picks LsTopFragment. For example,
        // (classicLayout true, layoutType 2) gives LsFragment, and (false, 1) gives LsNewFragment
        // whatever the layoutType.
        if (layoutType != 1 || !classicLayout) {
            if (classicLayout) {
                fragmentSpec.fragmentClass = LsFragment.class;
                fragmentSpec.pageKey = "LsFragment";
            } else {
                fragmentSpec.fragmentClass = LsNewFragment.class;
                fragmentSpec.pageKey = "LsNewFragment";
            }
        } else {
            fragmentSpec.fragmentClass = LsTopFragment.class;
            fragmentSpec.pageKey = "LsTopFragment";
        }
        // Every spec gets a fresh empty Bundle rather than null.
        fragmentSpec.arguments = new Bundle();
        return fragmentSpec;
    }
}
