package app.lib.config;

import com.airbnb.lottie.LottieAnimationView;


public final class AssetFolderAnimation implements AnimationSetter {

	public final String assetsFolder;

	public final boolean hasImages;

	public AssetFolderAnimation(String assetsFolder, boolean withImages) {
		this.assetsFolder = assetsFolder;
		this.hasImages = withImages;
	}

	/**
	 * Example: folder "scan" loads "scan/data.json" and, when hasImages is set, images from
	 * "scan/images". A null view is ignored.
	 */
	@Override
	public void applyAnimation(LottieAnimationView anim) {
		if (anim == null) return;
		anim.setAnimation(assetsFolder + "/data.json");
		if (hasImages) {
			anim.setImageAssetsFolder(assetsFolder + "/images");
		}
	}
}
