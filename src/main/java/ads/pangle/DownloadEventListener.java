package ads.pangle;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import ads.base.AdUtils;

/**
 * DownloadEventListener class implements TTAppDownloadListener interface.
 */
public class DownloadEventListener implements TTAppDownloadListener {
	/**
	 * The base event is created once per listener. Each report starts a new EventBuilder from it
	 * and sets its own eventName.
	 */
	final public AdUtils.EventBuilder events;
	/**
	 * Set on the first onDownloadActive call and never cleared, so each listener reports at most
	 * one download_active event.
	 */
	public boolean downloadStarted;


	/**
	 * Constructor for DownloadEventListener class.

	 * @param ad This indicates the ad instance for which the download event listener is going to be created.
	 */
	public DownloadEventListener(final TtAdBase ad) {
		this.events = ad.createEvent("download_active");
	}


	/**
	 * Idle and pause callbacks report nothing.
	 */
	@Override
	public void onIdle() {}

	@Override
	public void onDownloadPaused(
			final long totalBytes,
			final long currBytes,
			final String fileName,
			final String appName
	) {}


	/**
	 * Implementation of TTAppDownloadListener.onDownloadActive.
	 * This method sends a download event report the first time the download is active.
	 * It creates a new instance of AdUtils.EventBuilder class, populates the event report and calls the `report()` method.

	 * @param totalBytes The total size of file.
	 * @param currBytes Current downloaded size of ad file.
	 * @param fileName Name of ad file.
	 * @param appName ApplicationName of ad file.
	 */
	@Override
	public void onDownloadActive(
			final long totalBytes,
			final long currBytes,
			final String fileName,
			final String appName
	) {
		if (!downloadStarted) {
			downloadStarted = true;

			final AdUtils.EventBuilder event = new AdUtils.EventBuilder(events);
			event.eventName = "download_active";
			event.put("file_name", fileName);
			event.put("app_name", appName);
			event.report();
		}
	}


	/**
	 * This method reports a failed download.
	 * @param totalBytes Total file size of the ad file.

	 * @param currBytes Current downloaded size of ad file.

	 * @param fileName Name of ad file.

	 * @param appName ApplicationName of ad file.
	 */
	@Override
	public void onDownloadFailed(
			final long totalBytes,
			final long currBytes,
			final String fileName,
			final String appName
	) {
		// Reported on every failure, with no once-only guard. Byte counts are not included.
		final AdUtils.EventBuilder event = new AdUtils.EventBuilder(events);
		event.eventName = "download_failed";
		event.put("file_name", fileName);
		event.put("app_name", appName);
		event.report();
	}


	/**
	 * This is an override method from the TTAppDownloadListener interface. It is called when an app download is finished.
	 * This method reports the download event with the file and app names.

	 * @param totalBytes Total file size of the ad file.

	 * @param fileName Name of ad file.

	 * @param appName ApplicationName of ad file.
	 */
	@Override
	public void onDownloadFinished(
			final long totalBytes,
			final String fileName,
			final String appName
	) {
		final AdUtils.EventBuilder event = new AdUtils.EventBuilder(events);
		event.eventName = "download_finished";
		event.put("file_name", fileName);
		event.put("app_name", appName);
		event.report();
	}


	/**
	 * This method reports an event when an app has been installed.

	 * @param fileName Name of ad file.

	 * @param appName ApplicationName of ad file.
	 */
	@Override
	public void onInstalled(final String fileName, final String appName) {
		final AdUtils.EventBuilder event = new AdUtils.EventBuilder(events);
		event.eventName = "installed";
		event.put("file_name", fileName);
		event.put("app_name", appName);
		event.report();
	}
}
