/*
 * Writes debug logs only in test builds, which are builds whose channel is exactly "A0" or
 * contains "test" in any case. Other channels drop the message. debug returns the instance so that
 * calls can be chained.
 */
package app.util3;

import android.util.Log;

import com.quavomex.server.ctshelper.App;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class Logger {
    public static final Logger INSTANCE = new Logger();

    public final Logger debug(String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
        if (isTestBuild()) {
            Log.d(tag, message);
        }
        return this;
    }

    public final boolean isTestBuild() {
        return Intrinsics.areEqual(App.channel, "A0") || StringsKt.contains(App.channel, "test", true);
    }
}
