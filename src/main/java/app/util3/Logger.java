package app.util3;

import android.util.Log;

import com.quavomex.server.ctshelper.App;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class Logger {
    public static final Logger INSTANCE = new Logger();

    public final Logger debug(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "tag");
        Intrinsics.checkNotNullParameter(str2, "message");
        if (isTestBuild()) {
            Log.d(str, str2);
        }
        return this;
    }

    public final boolean isTestBuild() {
        // Messages are logged only for channel "A0" or a channel passing the "test" check. In
        // other builds debug drops them but still returns this.
        return Intrinsics.areEqual(App.channel, "A0") || StringsKt.contains(App.channel, "test", true);
    }
}
