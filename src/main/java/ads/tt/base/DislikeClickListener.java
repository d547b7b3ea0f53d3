/*
 * Click handler that opens the SDK dislike dialog passed at construction and does nothing on click
 * when that dialog is null.
 */
package ads.tt.base;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public final class DislikeClickListener implements View.OnClickListener {
  public final TTAdDislike dislike;

  @Override
  public final void onClick(View view) {
    final TTAdDislike d = dislike;
    if (d != null) d.showDislikeDialog();
  }

  public DislikeClickListener(TTAdDislike dislike) {
    this.dislike = dislike;
  }
}
