package ads.pangle;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Represents the Pangle App Download Logger which implements TTAppDownloadListener.
 * It is responsible for logging different types of events that occur during the app download process.
 */
public class PangleAppDownloadLogger implements TTAppDownloadListener {
	/**
	 * owner.closed serves here as a once-per-active-phase flag for the hint log. It is cleared in
	 * onIdle.
	 */
	final public NativeInsertAd.InsertDialog owner;

	/**
	 * Constructs a new PangleAppDownloadLogger instance with the given `owner`
	 */
	public PangleAppDownloadLogger(final NativeInsertAd.InsertDialog owner) {
		this.owner = owner;
	}

	/**
	 * Logs the total bytes to download, the currently downloaded bytes, the file name,
	 * and the app name. The first time after idle it also logs a hint that tapping
	 * the download area pauses the download.

	 * @param totalBytes Total file size of the ad file.
	 * @param currBytes Current downloaded size of ad file.
	 * @param fileName Name of ad file.
	 * @param appName Application name of ad file.
	 */
	@Override
	public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
		Log.d("UniAds", "onDownloadActive ==" + "totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

		// The hint is logged once per active phase. onIdle clears closed so the next active phase
		// logs it again.
		if (!owner.closed) {
			owner.closed = true;
			Log.d("UniAds", "下载中，点击下载区域暂停");
		}
	}

	/**
	 * Logs the totalBytes, currBytes, fileName and appName for the onDownloadFailed event
	 */
	@Override
	public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
		Log.d("UniAds", "onDownloadFailed ==" + "totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
	}

	/**
	 * The onDownloadFinished method is called when a download is completed. It takes in three parameters,
	 * totalBytes, a long representing the total amount of bytes in the completed download; fileName, a
	 * string representing the name of the downloaded file; and appName, a string representing the name of
	 * the application associated with the download. The method logs a fixed message.
	 */
	@Override
	public void onDownloadFinished(long totalBytes, String fileName, String appName) {
		// Only a fixed message is logged; the arguments are not.
		Log.d("UniAds", "下载完成，点击下载区域重新下载");
	}

	/**
	 * This function is an event listener to be notified when a download has been paused.
	 */
	@Override
	public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
		Log.d("UniAds", "onDownloadPaused ===" + "totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
	}

	/**
	 * This function is called when the download is idle.
	 * It sets the 'closed' property of the dialog to 'false'.
	 */
	@Override
	public void onIdle() {
		// Resets the flag so the next onDownloadActive logs the hint again. closed belongs to the
		// dialog, so any other reader of it sees this change.
		owner.closed = false;
	}

	/**
	 * The onInstalled method is called when the downloaded app has been installed.
	 * It logs a message with the file name and app name.
	 */
	@Override
	public void onInstalled(String fileName, String appName) {
		Log.d("UniAds", "onInstalled ==" + "," + "fileName=" + fileName + ",appName=" + appName);
	}
}
