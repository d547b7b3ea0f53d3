/*
 * Shared Handler.Callback that consumes nothing: returning false passes each message on to the
 * Handler's own handleMessage.
 */
package app.outside.ui;

import android.os.Handler;
import android.os.Message;

import kotlin.jvm.internal.Intrinsics;

public final class NoopHandlerCallback implements Handler.Callback {
    public static final NoopHandlerCallback INSTANCE = new NoopHandlerCallback();

    @Override
    public final boolean handleMessage(Message message) {
        Intrinsics.checkNotNullParameter(message, "it");
        return false;
    }
}
