/*
 * Turns SDK app-download callbacks into reported events, each built from one base event that the
 * ad's createEvent makes when the tracker is created. The active event is reported at most once
 * per tracker, while failed, finished and installed are reported on every callback; paused and
 * idle report nothing.
 */
package ads.tt.base;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import ads.base.AdUtils;

public class AppDownloadTracker implements TTAppDownloadListener {
    public final AdUtils.EventBuilder baseEvent;
    /**
     * Set on the first onDownloadActive so later active callbacks on this tracker report nothing.
     */
    public boolean activeReported;

    public AppDownloadTracker(TtBaseAd ad) {
        baseEvent = ad.createEvent("download_active");
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (!activeReported) {
            activeReported = true;
            // Each report gets a new builder made from baseEvent, with its own event name, instead
            // of reporting baseEvent itself.
            AdUtils.EventBuilder event = new AdUtils.EventBuilder(baseEvent);
            event.eventName = "download_active";
            // Only the file and app names are attached; the byte counts the SDK passes are
            // dropped.
            event.put("file_name", fileName);
            event.put("app_name", appName);
            event.report();
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        AdUtils.EventBuilder event = new AdUtils.EventBuilder(baseEvent);
        event.eventName = "download_failed";
        event.put("file_name", fileName);
        event.put("app_name", appName);
        event.report();
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        AdUtils.EventBuilder event = new AdUtils.EventBuilder(baseEvent);
        event.eventName = "download_finished";
        event.put("file_name", fileName);
        event.put("app_name", appName);
        event.report();
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        AdUtils.EventBuilder event = new AdUtils.EventBuilder(baseEvent);
        event.eventName = "installed";
        event.put("file_name", fileName);
        event.put("app_name", appName);
        event.report();
    }

    @Override
    public void onIdle() {
    }
}
