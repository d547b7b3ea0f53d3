/*
 * A stateless Runnable whose run does nothing, shared through the one INSTANCE built when the
 * class loads.
 */
package app.phone.query;

public final class EmptyRunnable implements java.lang.Runnable {
    public static final app.phone.query.EmptyRunnable INSTANCE;

    @Override
    public final void run() {
        // Intentionally does nothing.
    }

    public EmptyRunnable() {
        super();
    }

    static {
        INSTANCE = new EmptyRunnable();
    }
}
