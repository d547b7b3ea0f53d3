package app.lib.config;

import android.content.Context;


/**
 * Callback given a Context. ScanPageConfig keeps one in accelerateAction, which is null by default.
 */
public interface ContextAction {
	void apply(Context ctx);
}
