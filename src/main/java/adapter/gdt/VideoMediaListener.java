/*
 * Media callbacks for the video ad shown by ExtInterstitialViews. When playback starts it hides
 * the poster, and it reports video errors as an analytics event through the owning adapter. The
 * other callbacks do nothing.
 */
package adapter.gdt;

import android.view.View;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

import ads.base.AdUtils;

public class VideoMediaListener implements NativeADMediaListener {
    public final GdtExtInterstitialExpressAdapter.ExtInterstitialViews holder;

    public VideoMediaListener(GdtExtInterstitialExpressAdapter.ExtInterstitialViews holder) {
        this.holder = holder;
    }

    @Override
    public void onVideoInit() {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoReady() {

    }

    @Override
    public void onVideoLoaded(int videoDuration) {

    }

    @Override
    public void onVideoStart() {
        holder.posterView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public void onVideoCompleted() {
    }

    @Override
    public void onVideoClicked() {

    }

    @Override
    public void onVideoError(AdError adError) {
        // A null error is ignored. Otherwise a "gdt_video_error" event is built by the owning
        // adapter and reported with the error's code and message.
        if (adError != null) {
            AdUtils.EventBuilder event = holder.adapter.createEvent("gdt_video_error");
            event.put("code", adError.getErrorCode());
            event.put("message", adError.getErrorMsg());
            event.report();
        }
    }

    @Override
    public void onVideoStop() {

    }
}
