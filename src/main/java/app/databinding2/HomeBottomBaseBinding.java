/*
 * Abstract binding base for the bottom area of the home screen. It keeps final references to an
 * overlay view, two image views, a function view, a Lottie animation view and three text views. A
 * subclass maps all of them out of the inflated tree and passes them once through the constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quavomex.server.ctshelper.function.main.HomeBottomFunctionView;

public abstract class HomeBottomBaseBinding extends ViewDataBinding {
    
    public final @NonNull android.view.View mOverlay;
    public final @NonNull android.widget.ImageView mIconFirst;
    public final @NonNull HomeBottomFunctionView mFunctionView;
    public final @NonNull android.widget.ImageView mIconSecond;
    public final @NonNull com.airbnb.lottie.LottieAnimationView mAnimation;
    public final @NonNull android.widget.TextView tvProtectionHint;
    public final @NonNull android.widget.TextView mLabelSecond;
    public final @NonNull android.widget.TextView mLabelThird;
    public HomeBottomBaseBinding(final Object localFieldCount, final View target,
        final int verifyRoot, final android.view.View mOverlay,
        final android.widget.ImageView mIconFirst,
        final HomeBottomFunctionView mFunctionView,
        final android.widget.ImageView mIconSecond,
        final com.airbnb.lottie.LottieAnimationView mAnimation,
        final android.widget.TextView mLabelFirst, final android.widget.TextView mLabelSecond,
        final android.widget.TextView mLabelThird) {
        super(localFieldCount, target, verifyRoot);
        this.mOverlay = mOverlay;
        this.mIconFirst = mIconFirst;
        this.mFunctionView = mFunctionView;
        this.mIconSecond = mIconSecond;
        this.mAnimation = mAnimation;
        // The constructor argument named mLabelFirst is stored in tvProtectionHint, so subclasses
        // must pass the protection hint view in that position.
        this.tvProtectionHint = mLabelFirst;
        this.mLabelSecond = mLabelSecond;
        this.mLabelThird = mLabelThird;
    }
   
}
