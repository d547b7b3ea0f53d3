package app.lib.config;

import com.airbnb.lottie.LottieAnimationView;

import j.Metadata;

/**
 * The implementations here ignore a null view.
 */
@Metadata
public interface AnimationSetter {

	/**
	 * Sets the animation shown by the given view.
	 */
	void applyAnimation(LottieAnimationView anim);
}
