/*
 * A UniAds kind that is displayed by handing it an Activity.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.zenralix.uniads.UniAds;

public interface ActivityAds extends UniAds {

    @Override
    Context getContext();

    void show(Activity activity);

}
