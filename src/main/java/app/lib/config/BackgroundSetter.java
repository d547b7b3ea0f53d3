package app.lib.config;

import android.view.View;
import android.widget.ImageView;


/**
 * Unlike the animation setters, DeviceResourceSetter does not check these views for null.
 */
public interface BackgroundSetter {

	/** Sets the background of the given view. */
	void applyBackground(View titleBG);

	/** Sets the MAC icon. */
	void applyMacIcon(ImageView icon);

	/** Sets the facility icon. */
	void applyFacilityIcon(ImageView icon);
}
