package app.lib.config;

import android.view.View;


/**
 * Callback typed to a view class. ScanPageConfig uses it with a TextView.
 */
public interface ViewAction<T extends View> {
	void apply(T view);
}
