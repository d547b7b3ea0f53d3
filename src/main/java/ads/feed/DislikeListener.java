/*
 * Handles Baidu's dislike click on a feed ad by passing an empty title to the ad's dislike dialog
 * provider, if one is set.
 */
package ads.feed;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.zenralix.uniads.UniAdsExtensions;

public final class DislikeListener implements NativeResponse.AdDislikeListener {
    public final BaiduFeedAds ads;

    public DislikeListener(BaiduFeedAds ads) {
        this.ads = ads;
    }

    @Override
    public final void onDislikeClick() {
        UniAdsExtensions.ActivityProvider provider = ads.dislikeDialog;
        if (provider != null) {
            provider.onPageTitle("");
        }
    }
}
