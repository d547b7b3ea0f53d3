package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The settings screen: its rows, the version line, the logout button and an ad container.
 */
public abstract class BaseScrollBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout btnLogout;

  @NonNull
  public final TextView rowAppPermission;

  @NonNull
  public final ImageView rowDebugInfo;

  @NonNull
  public final TextView rowFeedback;

  @NonNull
  public final TextView rowPersonalInfo;

  @NonNull
  public final TextView rowPrivacyPolicy;

  @NonNull
  public final TextView rowServicePolicy;

  @NonNull
  public final TextView rowThirdPartyList;

  @NonNull
  public final TextView rowVersionCheck;

  @NonNull
  public final TextView tvAdConfig;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final View vAdConfig;

  public BaseScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer, ImageView rowDebugInfo, LinearLayout btnLogout,
      TextView rowAppPermission, TextView rowFeedback, TextView rowPersonalInfo,
      TextView rowPrivacyPolicy, TextView rowServicePolicy, TextView rowThirdPartyList,
      TextView rowVersionCheck, TextView tvAdConfig, TextView tvVersion, View vAdConfig) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.rowDebugInfo = rowDebugInfo;
    this.btnLogout = btnLogout;
    this.rowAppPermission = rowAppPermission;
    this.rowFeedback = rowFeedback;
    this.rowPersonalInfo = rowPersonalInfo;
    this.rowPrivacyPolicy = rowPrivacyPolicy;
    this.rowServicePolicy = rowServicePolicy;
    this.rowThirdPartyList = rowThirdPartyList;
    this.rowVersionCheck = rowVersionCheck;
    this.tvAdConfig = tvAdConfig;
    this.tvVersion = tvVersion;
    this.vAdConfig = vAdConfig;
  }
}
