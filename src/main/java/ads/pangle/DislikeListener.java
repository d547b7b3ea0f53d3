/*
 * Click handler that opens the dislike dialog of the given TTAdDislike, and does nothing when it
 * was built with null.
 */
package ads.pangle;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public final class DislikeListener implements View.OnClickListener {

    public final TTAdDislike dislike;

    public DislikeListener(TTAdDislike dislike) {
        this.dislike = dislike;
    }

    @Override
    public final void onClick(View view) {
        if (dislike != null) {
            dislike.showDislikeDialog();
        }
    }

}
