package app.lib.config;

import com.airbnb.lottie.LottieAnimationView;


/**
 * The implementations here ignore a null view.
 */
public interface AnimationSetter {

	/**
	 * Sets the animation shown by the given view.
	 */
	void applyAnimation(LottieAnimationView anim);
}
