package ads.pangle;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

/**
 * PangleNativeInteractionListener is an implementation of TTNativeAd.AdInteractionListener.
 * It listens for click and show events from TTNativeAd ad units.
 */
public class PangleNativeInteractionListener implements TTNativeAd.AdInteractionListener {
	/**
	 * All events go to the listenerHolder of the owner's outer ad.
	 */
	final public NativeInsertAd.InsertDialog owner;

	public PangleNativeInteractionListener(final NativeInsertAd.InsertDialog owner) {
		this.owner = owner;
	}

	/**
	 * Logs the click and notifies the click listener.
	 */
	@Override
	public void onAdClicked(View view, TTNativeAd ad) {
		// A null ad only skips the log; the click is still reported.
		if (ad != null) {
			Log.d("UniAds", "onAdClicked: " + ad.getTitle());
		}
		owner.outer.listenerHolder.notifyClicked(null);
	}

	/**
	 * The onAdCreativeClick function logs a message to Logcat
	 * when a native ad creative is clicked and notifies the click listener.
	 * @param view - The view that was clicked.
	 * @param ad - The clicked TTNativeAd object.
	 */
	@Override
	public void onAdCreativeClick(View view, TTNativeAd ad) {
		if (ad != null) {
			Log.d("UniAds", "onAdCreativeClick: " + ad.getTitle());
		}
		// Creative clicks are reported the same way as plain clicks.
		owner.outer.listenerHolder.notifyClicked(null);
	}

	/**
	 * The onAdShow method is called when an NativeAd is shown on screen.
	 * @param ad The NativeAd that has been shown.
	 */
	@Override
	public void onAdShow(TTNativeAd ad) {
		// The ad argument is not used; the show is always reported to the owner.
		owner.outer.listenerHolder.notifyShown();
	}
}
