package app.lib.config;

import android.view.View;

import j.Metadata;

/**
 * Callback typed to a view class. ScanPageConfig uses it with a TextView.
 */
@Metadata
public interface ViewAction<T extends View> {
	void apply(T view);
}
