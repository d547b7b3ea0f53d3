package adapter.gdt;

import android.content.Context;
import android.util.Size;

import com.qq.e.comm.managers.GDTADManager;

import ads.base.AdUtils;

/**
 * Screen-derived sizes in pixels, computed once from the SDK's application context.
 */
public class AdDimensions {
    public static final class Holder {
        /**
         * Built on first use of Holder. The constructor does not read its argument.
         */
        public static AdDimensions INSTANCE = new AdDimensions(null);
    }
    public interface Marker {}

    public int delayMs;
    public int baseSize;
    public int height;
    public int maxSize;
    public int margin;
    public int repeatCount;

    public AdDimensions(AdDimensionsSource adDimensionsSource) {
        Context context = GDTADManager.getInstance().getAppContext();
        Size screenSize = AdUtils.getScreenSize(context);

        // 30% of the shorter screen side, with a 16:9 height
        baseSize = Math.round(Math.min(screenSize.getWidth(), screenSize.getHeight()) * 0.3f);
        // The division is integer and happens before rounding, so a baseSize of 100 gives 177, not
        // 178.
        height = Math.round(baseSize * 16 / 9);
        margin = AdUtils.dpToPx(context, 6);
        maxSize = AdUtils.dpToPx(context, 100);
        repeatCount = 1;
        delayMs = 300;
    }
}
