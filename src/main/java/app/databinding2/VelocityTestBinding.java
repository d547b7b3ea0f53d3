package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavomex.server.ctshelper.function.velocity.widget.PerVelocityPingResultView;
import com.quavomex.server.ctshelper.function.velocity.widget.PerVelocitySpeedResultView;
import com.quavomex.server.ctshelper.weiget.PerCommonTitleBar;
import com.quavomex.server.ctshelper.weiget.PerMediumBoldTextView;

import app.net.speed.VelocityViewModel;

/**
 * Views of the speed test screen (per_activity_velocity), in the order VelocityTestBindingImpl passes
 * them, and its one variable, the screen's VelocityViewModel.
 */
public abstract class VelocityTestBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;
  @NonNull
  public final PerVelocitySpeedResultView itemDownload;
  @NonNull
  public final PerVelocitySpeedResultView itemUpload;
  @NonNull
  public final ImageView ivServer;
  @NonNull
  public final ImageView secondIcon;
  @NonNull
  public final ImageView ivUserIp;
  /** The gauge, driven by the start and end animations. */
  @NonNull
  public final LottieAnimationView lottie;
  /** Shown with the server views; restarted at each download and upload result. */
  @NonNull
  public final LottieAnimationView directionLottie;
  @NonNull
  public final PerVelocityPingResultView delayView;
  @NonNull
  public final PerVelocityPingResultView jitterView;
  @NonNull
  public final PerVelocityPingResultView lossView;
  @NonNull
  public final PerCommonTitleBar titleBar;
  @NonNull
  public final PerMediumBoldTextView speedValueText;
  @NonNull
  public final PerMediumBoldTextView tvServerDes;
  /** The region of the IP lookup. */
  @NonNull
  public final TextView tvServerName;
  @NonNull
  public final PerMediumBoldTextView pingValueText;
  /** The public IP of the IP lookup. */
  @NonNull
  public final PerMediumBoldTextView tvUserIp;
  @NonNull
  public final View gaugeBackground;
  @NonNull
  public final View dividerView;

  @Bindable
  @Nullable
  protected VelocityViewModel uiState;

  public VelocityTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, PerVelocitySpeedResultView itemDownload,
      PerVelocitySpeedResultView itemUpload, ImageView ivServer, ImageView secondIcon,
      ImageView ivUserIp, LottieAnimationView lottie, LottieAnimationView directionLottie,
      PerVelocityPingResultView delayView, PerVelocityPingResultView jitterView,
      PerVelocityPingResultView lossView, PerCommonTitleBar titleBar,
      PerMediumBoldTextView speedValueText, PerMediumBoldTextView tvServerDes,
      TextView tvServerName, PerMediumBoldTextView pingValueText, PerMediumBoldTextView tvUserIp,
      View gaugeBackground, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.itemDownload = itemDownload;
    this.itemUpload = itemUpload;
    this.ivServer = ivServer;
    this.secondIcon = secondIcon;
    this.ivUserIp = ivUserIp;
    this.lottie = lottie;
    this.directionLottie = directionLottie;
    this.delayView = delayView;
    this.jitterView = jitterView;
    this.lossView = lossView;
    this.titleBar = titleBar;
    this.speedValueText = speedValueText;
    this.tvServerDes = tvServerDes;
    this.tvServerName = tvServerName;
    this.pingValueText = pingValueText;
    this.tvUserIp = tvUserIp;
    this.gaugeBackground = gaugeBackground;
    this.dividerView = dividerView;
  }

  public abstract void setUiState(@Nullable VelocityViewModel uiState);

  @Nullable
  public VelocityViewModel getUiState() {
    return uiState;
  }
}
