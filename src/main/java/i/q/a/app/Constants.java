package i.q.a.app;

public final class Constants {
    /**
     * Zero under the name NONE, and the only constant here.
     */
    public static final int NONE = 0;
}
