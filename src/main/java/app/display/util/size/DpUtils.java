package app.display.util.size;

import android.content.res.Resources;

/**
 * Density-independent pixels to pixels, at the device's density.
 */
public final class DpUtils {

    private DpUtils() {
    }

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
