package app.cleaner.sdk.core.util.common;

public final class CommonUtils {
    /**
     * True when every bit of flag is set in flags.
     */
    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) == flag;
    }
}
