package app.lib.config;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;


/**
 * Holds three drawable ids and applies them without null checks, so a null view throws
 * NullPointerException.
 */
public final class DeviceResourceSetter implements BackgroundSetter {

	@DrawableRes
	public final int backgroundRes;

	@DrawableRes
	public final int facilityIconRes;

	@DrawableRes
	public final int macIconRes;

	/**
	 * The argument order is background, facility icon, MAC icon. The ScanPageConfig default
	 * follows this order.
	 */
	public DeviceResourceSetter(@DrawableRes int backgroundRes,
															@DrawableRes int facilityIconRes, @DrawableRes int macIconRes) {
		this.backgroundRes = backgroundRes;
		this.facilityIconRes = facilityIconRes;
		this.macIconRes = macIconRes;
	}

	@Override
	public void applyBackground(View titleBG) {
		titleBG.setBackgroundResource(backgroundRes);
	}

	@Override
	public void applyMacIcon(ImageView macIcon) {
		macIcon.setImageResource(macIconRes);
	}

	@Override
	public void applyFacilityIcon(ImageView facilityIcon) {
		facilityIcon.setImageResource(facilityIconRes);
	}
}
