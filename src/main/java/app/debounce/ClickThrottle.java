package app.debounce;


public final class ClickThrottle {
    public static long lastClickTime;

    // Lets a click through only if more than 500 ms have passed since the last one let through.
    public static final boolean allowClick() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean allowed;
        // Math.abs lets a click through after the clock jumps back over 500 ms; a lastClickTime of
        // 0 admits the first click.
        if (Math.abs(currentTimeMillis - lastClickTime) > 500L) {
            lastClickTime = currentTimeMillis;
            allowed = true;
        } else {
            allowed = false;
        }
        return allowed;
    }
}
