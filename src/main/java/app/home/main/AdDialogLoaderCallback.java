/*
 * Shows a loaded full-screen ad on PerMainActivity once loading finishes, or frees it if the
 * activity is gone. onLoaded first checks whether the activity is alive, then takes the
 * ActivityAds out of the handle. It attaches a lifecycle listener that recycles the ad when it is
 * dismissed, and only then shows it. release has nothing to free, because the callback keeps no
 * state of its own beyond the activity reference.
 */
package app.home.main;

import com.zenralix.matrix.SystemInfo;
import com.zenralix.uniads.UniAds;
import com.quavomex.server.ctshelper.function.main.PerMainActivity;

import ads.ActivityAds;
import ads.AdsHandle;
import ads.AdsLifecycleListener;
import ads.AdsLoadCallback;

import kotlin.jvm.internal.Intrinsics;

public final class AdDialogLoaderCallback implements AdsLoadCallback<ActivityAds> {
    public final PerMainActivity activity;

    public AdDialogLoaderCallback(PerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(AdsHandle<ActivityAds> ads) {
        // drop the ad when the activity can no longer show it
        if (!SystemInfo.isActivityAlive(this.activity)) {
            // The handle is destroyed here because nothing else will show or release it once the
            // activity is dead.
            if (ads != null) {
                ads.destroy();
                return;
            }
            return;
        }
        ActivityAds activityAds = null;
        if (ads == null) {
            activityAds = null;
        } else {
            activityAds = ads.get();
        }
        if (activityAds != null) {
            // The listener is set before show so that a dismissal that happens right after showing
            // is still caught and the ad recycled.
            activityAds.setLifecycleListener(new AdsLifecycleListener() {
                @Override
                public void onAdsDismissed(UniAds ads) {
                    Intrinsics.checkNotNullParameter(ads, "ads");
                    ads.recycle();
                }

                @Override
                public void onAdsShown(UniAds uniAds) {
                    Intrinsics.checkNotNullParameter(uniAds, "ads");
                }

                @Override
                public void onAdsClicked(UniAds uniAds) {
                    Intrinsics.checkNotNullParameter(uniAds, "ads");
                }
            });
        }
        if (activityAds != null) {
            activityAds.show(this.activity);
        }
    }

    @Override
    public void release() {}
}
