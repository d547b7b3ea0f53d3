package i.q.a.app;

import java.util.Map;

import app.log.AppLog;

import modules.callback.ResultListener;

/**
 * Result listener that ignores the code and the map and only writes a log line.
 */
public final class NoOpListener implements ResultListener {

    public static final NoOpListener INSTANCE = new NoOpListener();

    @Override // modules.callback.ResultListener
    public final void onResult(int code, Map map) {
        AppLog.log("do nothing");
    }
}
