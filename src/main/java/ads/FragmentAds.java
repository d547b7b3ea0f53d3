/*
 * A UniAds kind whose content is supplied as an AndroidX Fragment.
 */
package ads;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.zenralix.uniads.UniAds;

public interface FragmentAds extends UniAds {
    Fragment getAdsFragment();

    @Override
    Context getContext();
}
