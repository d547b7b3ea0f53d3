package ads.pangle;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdDislike;

/** A PangleDislikeLogger is a logger for Pangle's dislike interaction in the UniAds plugin.
 *  It implements the necessary callbacks for the User Interface of the Pangle Dislike Interaction.
 *  The callbacks are used to listen for user input and log the event. */
public class PangleDislikeLogger implements TTAdDislike.DislikeInteractionCallback {

    /** Creates the logger for an ad insert dialog.
     *  @param dialog The NativeInsertAd.InsertDialog instance; it is not used. */
    public PangleDislikeLogger(final NativeInsertAd.InsertDialog dialog) {
    }

    /** A callback that prints a log when the dialog is canceled. */
    @Override
    public void onCancel() {
        // Logs only; cancelling reports no event and changes no state.
        Log.d("UniAds", "ttAdDislike onCancel");
    }

    /**
     * This is a callback method for when a dislike option is selected.
     *
     * It logs the parameters position, value, and enforce.

     * @param position - the position of the selected option
     * @param value - the value of the selected option
     * @param enforce - true if the SDK enforces removal of the view
     */
    @Override
    public void onSelected(int position, String value, boolean enforce) {
        // Logs the selected option only. No event is reported, and nothing is removed here even
        // when enforce is true.
        Log.d("UniAds", "ttAdDislike onSelected position:" + position + " " + value + " enforce:" + enforce);
        if (enforce) {
            // This extra line is logged only when the SDK enforces removal.
            Log.d("UniAds", "NativeInteractionActivity 原生插屏 sdk 强制移除View ");
        }
    }

    /** This is a callback that logs when the dislike dialog is shown. */
    @Override
    public void onShow() {
        Log.d("UniAds", "ttAdDislike onShow");
    }
}
