/*
 * Logs each dislike dialog event under the UniAds tag and takes no other action.
 */
package ads.tt.base;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class DislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public DislikeCallback(ExpressInterstitialAd.InterstitialDialog interstitial) {
    }

    @Override
    public void onShow() {
        Log.d("UniAds", "ttAdDislike onShow");
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        Log.d("UniAds", "ttAdDislike onSelected position:" + position + " " + value + " enforce:" + enforce);
        // A forced removal only adds one more log line.
        if (enforce) {
            Log.d("UniAds", "NativeInteractionActivity 原生插屏 sdk 强制移除View ");
        }
    }


    @Override
    public void onCancel() {
        Log.d("UniAds", "ttAdDislike onCancel");
    }
}
