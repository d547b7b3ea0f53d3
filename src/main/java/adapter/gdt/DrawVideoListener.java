/*
 * Receives video playback callbacks for one DrawExpressHolder. Only start and error do anything;
 * all other callbacks are left empty.
 */
package adapter.gdt;

import android.view.View;

import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

import ads.base.AdUtils;

public class DrawVideoListener implements NativeADMediaListener {
    /**
     * The holder whose info panel and adapter these callbacks reach.
     */
    public final DrawExpressAdapter.DrawExpressHolder holder;

    public DrawVideoListener(DrawExpressAdapter.DrawExpressHolder holder) {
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
    public void onVideoLoaded(int i) {
    }

    @Override
    public void onVideoStart() {
        // Reveals the info panel that bind hid for video ads.
        holder.adInfoContainer.setVisibility(View.VISIBLE);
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
    public void onVideoStop() {
    }

    @Override
    public void onVideoClicked() {
    }

    @Override
    public void onVideoError(AdError adError) {
        // A null error is ignored. Any other error becomes a gdt_video_error event, built through
        // the holder's adapter.
        if (adError != null) {
            AdUtils.EventBuilder builder = holder.getAdapter().createEvent("gdt_video_error");
            builder.put("code", adError.getErrorCode());
            builder.put("message", adError.getErrorMsg());
            builder.report();
        }
    }
}
