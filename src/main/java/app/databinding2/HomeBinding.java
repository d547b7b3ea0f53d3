/*
 * Base binding for the home layout that keeps six of the views its constructor receives: the
 * header view, two Lottie animations, the RecyclerView and two state text views. HomeBindingImpl
 * resolves these views by id and passes them in a fixed parameter order.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.quavomex.server.ctshelper.function.main.HomeBottomFunctionView;

public abstract class HomeBinding extends ViewDataBinding {
    @NonNull
    public final View topView;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LottieAnimationView targetLottieView;

    @NonNull
    public final TextView tvStateTitle;

    @NonNull
    public final TextView tvStateContent;

    public HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View topView, ImageView notifyIcon, Guideline safeAreaGuide, HomeBottomFunctionView bottomBar,
        ImageView avatarView, LottieAnimationView loadingAnimation, RecyclerView recyclerView,
        LottieAnimationView refreshAnimation, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topView = topView;
        this.loadingAnimation = loadingAnimation;
        this.recyclerView = recyclerView;
        this.targetLottieView = refreshAnimation;
        // The two text fields cross over: tvStateContent takes titleText and tvStateTitle takes
        // subtitleText. HomeBindingImpl fills these arguments from the tv_state_content and
        // tv_state_title slots, so each field still gets the view with the matching id.
        this.tvStateContent = titleText;
        this.tvStateTitle = subtitleText;
    }
}
