/*
 * Forwards a click on a feed ad view to the ad's Baidu native response.
 */
package ads.feed;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final BaiduFeedAds ads;

    public ClickListener(BaiduFeedAds ads) {
        this.ads = ads;
    }

    @Override
    public final void onClick(View view) {
        ads.nativeResponse.handleClick(view, true);
    }
}
