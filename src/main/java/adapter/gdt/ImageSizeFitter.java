/*
 * Resizes the ad container, media view and poster to the largest size that keeps the ad picture's
 * aspect ratio and still fits the container's laid-out size. ExtInterstitialViews.show posts it so
 * it runs after layout, and it does nothing while the container has no size.
 */
package adapter.gdt;

import android.util.Size;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeUnifiedADData;

public class ImageSizeFitter implements Runnable {
    public final GdtExtInterstitialExpressAdapter.ExtInterstitialViews viewHolder;
    public final NativeUnifiedADData adData;

    public ImageSizeFitter(GdtExtInterstitialExpressAdapter.ExtInterstitialViews viewHolder, NativeUnifiedADData adData) {
        this.viewHolder = viewHolder;
        this.adData = adData;
    }

    @Override
    @SuppressWarnings("SuspiciousNameCombination")
    public void run() {
        Size containerSize = new Size(viewHolder.adContainer.getWidth(), viewHolder.adContainer.getHeight());
        // Skipped if layout has not yet given the container a size.
        if (containerSize.getWidth() <= 0 || containerSize.getHeight() <= 0) return;
        // The smaller scale factor keeps both sides inside the container. For a 1080x1920
        // container and a 1280x720 picture, the factors are 0.84375 and about 2.67. That gives
        // 1080x607, because 607.5 is truncated by the int cast.
        double multiple = Math.min(
                (double) containerSize.getWidth() / adData.getPictureWidth(),
                (double) containerSize.getHeight() / adData.getPictureHeight());
        Size newSize = new Size(
                (int) (adData.getPictureWidth() * multiple),
                (int) (adData.getPictureHeight() * multiple));

        // All three views get the same size, so the poster lies exactly over the media area.
        ViewGroup.LayoutParams layoutParams = viewHolder.adContainer.getLayoutParams();
        layoutParams.width = newSize.getWidth();
        layoutParams.height = newSize.getHeight();
        viewHolder.adContainer.setLayoutParams(layoutParams);

        layoutParams = viewHolder.mediaView.getLayoutParams();
        layoutParams.width = newSize.getWidth();
        layoutParams.height = newSize.getHeight();
        viewHolder.mediaView.setLayoutParams(layoutParams);

        layoutParams = viewHolder.posterView.getLayoutParams();
        layoutParams.width = newSize.getWidth();
        layoutParams.height = newSize.getHeight();
        viewHolder.posterView.setLayoutParams(layoutParams);
    }
}
