/*
 * A UniAds kind whose content is supplied as a single View.
 */
package ads;

import android.content.Context;
import android.view.View;

import com.zenralix.uniads.UniAds;

public interface ViewAds extends UniAds {

    @Override
    Context getContext();

    View getAdsView();

}
