package ads.base;

import android.os.Handler;
import android.os.Looper;

import com.zenralix.uniads.UniAds;

import ads.AdsLifecycleListener;
import ads.AdsSdk;
import app.popup.HybridPopup;

import java.util.Map;

/**
 * Reports an ad's shown and clicked events and passes shown, clicked and dismissed on to the
 * caller's lifecycle listener, if one is set; a dismissed ad's hybrid popup goes with it.
 */
public class AdsListenerHolder {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final UniAds ads;
    public AdsLifecycleListener listener;

    public AdsListenerHolder(UniAds ads) {
        this.ads = ads;
    }

    public void notifyShown() {
        AdUtils.EventBuilder builder = AdUtils.newEventBuilder("event_ad_show");
        AdUtils.fillAdEvent(ads, builder);
        builder.report();
        AdsLifecycleListener l = listener;
        if (l != null) {
            l.onAdsShown(ads);
        }
    }

    /**
     * extras (for example an "action") go into the interaction event; null adds nothing.
     */
    public void notifyClicked(Map<String, ?> extras) {
        AdUtils.EventBuilder builder = AdUtils.newEventBuilder("event_ad_interaction");
        AdUtils.fillAdEvent(ads, builder);
        if (extras != null) {
            for (Map.Entry<String, ?> entry : extras.entrySet()) {
                builder.put(entry.getKey(), entry.getValue());
            }
        }
        builder.report();
        AdsLifecycleListener l = listener;
        if (l != null) {
            l.onAdsClicked(ads);
        }
    }

    public void notifyDismissed() {
        HybridPopup popup = AdsSdk.sdkContext.hybridPopups.get(ads);
        if (popup != null) {
            popup.notifyAdDismiss(ads);
        }
        AdsLifecycleListener l = listener;
        if (l != null) {
            l.onAdsDismissed(ads);
        }
    }

    /**
     * Runs the task on the main thread, after the current callback returns.
     */
    public void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
