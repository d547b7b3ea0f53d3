/*
 * Computes, once per process through the Holder singleton, the size, margins, position and
 * animation time for a zoomed-out ad view, all from the screen size of the app context. With a
 * 1080x2340 screen the width is round(1080 * 0.3) = 324 px.
 */
package adapter.gdt;

import android.content.Context;
import android.util.Size;

import com.qq.e.comm.managers.GDTADManager;

import ads.base.AdUtils;

public class AdDimensions {
    public static final class Holder {
        /**
         * Built when Holder is first initialized, so GDTADManager must already return an app
         * context the first time INSTANCE is read.
         */
        public static AdDimensions INSTANCE = new AdDimensions(null);
    }
    public interface Marker {}
    public interface AnimationCallback {}

    public int zoomOutAnimationTime;
    public int zoomOutWidth;
    public int zoomOutHeight;
    public int zoomOutBottomMargin;
    public int zoomOutMargin;
    public int zoomOutPos;

    public AdDimensions(Marker marker) {
        Context context = GDTADManager.getInstance().getAppContext();
        Size screenSize = AdUtils.getScreenSize(context);

        // 30% of the shorter screen side, with a 16:9 height
        zoomOutWidth = Math.round(Math.min(screenSize.getWidth(), screenSize.getHeight()) * 0.3f);
        // The division is integer and happens before rounding, so a zoomOutWidth of 100 gives 177, not
        // 178.
        zoomOutHeight = Math.round(zoomOutWidth * 16 / 9);
        zoomOutMargin = AdUtils.dpToPx(context, 6);
        zoomOutBottomMargin = AdUtils.dpToPx(context, 100);
        zoomOutPos = 1;
        zoomOutAnimationTime = 300;
    }
}
