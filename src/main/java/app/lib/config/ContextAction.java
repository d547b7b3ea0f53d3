package app.lib.config;

import android.content.Context;

import j.Metadata;

/**
 * Callback given a Context. ScanPageConfig keeps one in contextAction, which is null by default.
 */
@Metadata
public interface ContextAction {
	void apply(Context ctx);
}
