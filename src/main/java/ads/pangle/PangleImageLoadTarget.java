package ads.pangle;

import android.graphics.drawable.Drawable;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * This class represents a PangleImageLoadTarget which extends the SimpleTarget class and shows the insert dialog once its image is loaded.
 */
public class PangleImageLoadTarget extends SimpleTarget {
	public final NativeInsertAd.InsertDialog host;

	public PangleImageLoadTarget(final NativeInsertAd.InsertDialog host) {
		super();

		this.host = host;
	}

	/**
	 * This method sets the loaded drawable into the InsertDialog's adImage view
	 * and shows the dialog if the activity is not finishing.
	 *
	 * Throws IllegalStateException if the dialog would be shown off the main thread.

	 * @param resource The Drawable resource to be loaded into the ImageView.
	 * @param transition The current Glide transition.
	 */
	@Override
	public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
		Drawable myDrawable = (Drawable) resource;
		// With adImage null, the drawable is dropped and the dialog is not shown.
		if (host.adImage != null) {
			host.adImage.setImageDrawable(myDrawable);
			// The dialog is not shown for an activity that is finishing.
			if (!host.activity.isFinishing()) {
				// The thread check runs after the drawable is set. A call off the main thread
				// still sets the image and then throws before show().
				if (Looper.getMainLooper() != Looper.myLooper()) {
					throw new IllegalStateException("不能在子线程调用 TTInteractionAd.showInteractionAd");
				}
				host.dialog.show();
			}
		}
	}
}
