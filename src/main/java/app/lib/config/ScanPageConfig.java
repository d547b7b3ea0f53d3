package app.lib.config;

import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.zennora.outside.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScanPageConfig {

	/**
	 * The default of 15 sets the four low bits, so hasFlag passes for 1, 2, 4 and 8.
	 */
	public int flags = 15;

	/**
	 * True only if every bit of flag is set. hasFlag(0) is always true.
	 */
	public boolean hasFlag(int flag) {
		return (flags & flag) == flag;
	}

	@DrawableRes
	public int logoRes = R.drawable.ots_logo_small_def;

	@DrawableRes
	public int backgroundRes = R.drawable.ots_bg_def;

	@DrawableRes
	public int iconRes;

	@StringRes
	public int titleRes;

	/**
	 * The name shown beside the logo and in the power dialog; empty until the app sets it.
	 */
	public String logoText = "";

	public String appName = "";

	public BackgroundSetter backgroundSetter = new DeviceResourceSetter(
			R.drawable.ots_bg_outside_power_device,
			R.drawable.ots_ic_pop_facility_def,
			R.drawable.ots_ic_pop_mac_def
	);

	public AnimationSetter animationSetter = new RawAnimationSetter(R.raw.ots_power_scan);

	public boolean enabled = true;

	/**
	 * textAction and accelerateAction default to null.
	 */
	public ViewAction<TextView> textAction;

	public ContextAction accelerateAction;

	public ScanPageConfig(DefaultConstructorMarker marker) {
	}

}
