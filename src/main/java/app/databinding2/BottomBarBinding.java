/*
 * Holds typed references to ten views of a layout with a header, a bottom function bar, three
 * Lottie animations and three text views, and forwards the standard binding arguments to
 * ViewDataBinding. BottomBarBindingImpl finds these views in the inflated tree and passes them in
 * by constructor parameter order.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavomex.server.ctshelper.function.main.HomeBottomFunctionView;

public abstract class BottomBarBinding extends ViewDataBinding {
    @NonNull
    public final View headerView;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final HomeBottomFunctionView bottomBar;

    @NonNull
    public final ImageView notifyIcon;

    @NonNull
    public final LottieAnimationView animationA;

    @NonNull
    public final LottieAnimationView animationB;

    @NonNull
    public final LottieAnimationView refreshAnimation;

    @NonNull
    public final TextView tvProtectionHint;

    @NonNull
    public final TextView labelB;

    @NonNull
    public final TextView labelC;

    public BottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View topView, ImageView notifyIcon, HomeBottomFunctionView bottomBar, ImageView avatarView,
        LottieAnimationView refreshAnimation, LottieAnimationView loadingAnimation, LottieAnimationView animView,
        TextView titleText, TextView subtitleText, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = topView;
        // The avatarView field takes the notifyIcon argument and the notifyIcon field takes the
        // avatarView argument. BottomBarBindingImpl passes its iv_security view as avatarView, so
        // that view ends up in the notifyIcon field.
        this.avatarView = notifyIcon;
        this.bottomBar = bottomBar;
        this.notifyIcon = avatarView;
        // animationA takes the second Lottie argument and animationB the first, while the
        // refreshAnimation field takes the third.
        this.animationA = loadingAnimation;
        this.animationB = refreshAnimation;
        this.refreshAnimation = animView;
        this.tvProtectionHint = titleText;
        this.labelB = subtitleText;
        this.labelC = textView;
    }
}
