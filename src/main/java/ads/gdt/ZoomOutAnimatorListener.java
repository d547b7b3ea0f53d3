package ads.gdt;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenralix.uniads.gdt.SplashZoomOutLayout;

import adapter.gdt.AdDimensions;
import ads.base.AdUtils;

/**
 * Ends a splash zoom-out: once the splash has shrunk into its box, it moves into the zoom-out
 * layout, which takes the box's place over the content.
 */
public class ZoomOutAnimatorListener implements Animator.AnimatorListener {
    public final AdDimensions zoomOutManager;
    public final AdDimensions.AnimationCallback animationCallback;
    public final View splashView;
    public final ViewGroup decorView;
    public final float animationDistX;
    public final int[] splashScreenLocation;
    public final float animationDistY;
    public final SplashZoomOutLayout zoomOutLayout;

    public ZoomOutAnimatorListener(AdDimensions zoomOutManager, AdDimensions.AnimationCallback animationCallback, View splashView,
                                   ViewGroup decorView, float animationDistX, int[] splashScreenLocation, float animationDistY,
                                   SplashZoomOutLayout zoomOutLayout) {
        this.zoomOutManager = zoomOutManager;
        this.animationCallback = animationCallback;
        this.splashView = splashView;
        this.decorView = decorView;
        this.animationDistX = animationDistX;
        this.splashScreenLocation = splashScreenLocation;
        this.animationDistY = animationDistY;
        this.zoomOutLayout = zoomOutLayout;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        AdUtils.removeFromParent(splashView);
        splashView.setScaleX(1f);
        splashView.setScaleY(1f);
        splashView.setX(0f);
        splashView.setY(0f);
        zoomOutLayout.addView(splashView, new FrameLayout.LayoutParams(zoomOutManager.zoomOutWidth, zoomOutManager.zoomOutHeight));
        decorView.addView(zoomOutLayout, new FrameLayout.LayoutParams(zoomOutManager.zoomOutWidth, zoomOutManager.zoomOutHeight));
        zoomOutLayout.setX(animationDistX);
        zoomOutLayout.setY(animationDistY);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
