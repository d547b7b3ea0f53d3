package app.lib.config;

import androidx.annotation.RawRes;

import com.airbnb.lottie.LottieAnimationView;


public final class RawAnimationSetter implements AnimationSetter {

	@RawRes
	public final int animRes;

	public RawAnimationSetter(@RawRes int animRes) {
		this.animRes = animRes;
	}

	/**
	 * Loads the raw resource by its id. A null view is ignored.
	 */
	@Override
	public void applyAnimation(LottieAnimationView anim) {
		if (anim == null) return;
		anim.setAnimation(animRes);
	}
}
