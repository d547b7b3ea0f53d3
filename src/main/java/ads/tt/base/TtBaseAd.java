/*
 * Abstract base for TT-provider ads that fixes the provider, stamps creation and expiry times at
 * construction, and owns an AdListenerHolder that holds the lifecycle callback. Subclasses fill
 * the public descriptive strings, which appendTtExtras copies into an event builder under
 * "tt_"-prefixed keys, skipping empty ones. The static name helpers turn SDK type codes into
 * readable labels for those events.
 */
package ads.tt.base;

import android.os.SystemClock;
import android.text.TextUtils;

import com.zenralix.uniads.UniAds.AdsProvider;
import com.zenralix.uniads.UniAds.AdsType;

import ads.AdsLifecycleListener;
import ads.base.AdBase;
import ads.base.AdEvent.EventBuilder;
import ads.base.AdListenerHolder;
import ads.base.AdsManager;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;

import app.util.StringUtils;

import java.util.UUID;

public abstract class TtBaseAd extends AdBase {
  public final AdsType adsType;
  /**
   * Reported by getLoadTime and stored exactly as the caller passes it, with nothing derived from
   * it here.
   */
  public final long validDuration;
  public final long createdTime;
  /**
   * Uptime-based deadline equal to elapsedRealtime at construction plus the manager's timeout for
   * TT and this ad type, whereas createdTime is wall-clock time.
   */
  public final long expireTime;
  public final AdListenerHolder tracker;

  public String appName, appVersion, developer, packageName;
  public String creative, campaign, cta;
  public String deepLink, landingPage;

  // Maps the SDK's interaction type code to a readable name.
  public static String interactionTypeName(int type) {
    switch (type) {
      case 4:
        return "download";
      case 5:
        return "dial";
      case 2:
        return "browser";
      case 3:
        return "landing_page";
      default:
        // Unmapped codes keep their number, so code 7 gives "unknown:7" and unrecognised SDK
        // values still show up in events.
        return StringUtils.concatStringInt("unknown:", type);
    }
  }

  // Maps the SDK's creative (image mode) code to a readable name.
  public static String creativeTypeName(int type) {
    switch (type) {
      case 4:
        return "group";
      case 3:
        return "large";
      case 2:
        return "small";
      case 15:
        return "video_vertical";
      case 16:
        return "vertical";
      case 5:
        return "video";
      default:
        return StringUtils.concatStringInt("unknown:", type);
    }
  }

  @Override
  public AdsType getAdsType() {
    return adsType;
  }

  @Override
  public AdsProvider getProvider() {
    return AdsProvider.TT;
  }

  @Override
  public long getLoadTime() {
    return validDuration;
  }

  @Override
  public long getStartTime() {
    return createdTime;
  }

  @Override
  public long getExpireTime() {
    return expireTime;
  }

  @Override
  public void setCallback(AdsLifecycleListener callback) {
    // Once the ad is released the callback is left alone, so a late setCallback cannot re-attach a
    // listener after the ad has been released.
    if (!released) tracker.callback = callback;
  }

  @Override
  public EventBuilder appendTtExtras(EventBuilder builder) {
    // Null or empty fields add no key, and the same builder is returned so calls can be chained.
    if (!TextUtils.isEmpty(appName)) builder.put("tt_app_name", appName);
    if (!TextUtils.isEmpty(appVersion)) builder.put("tt_app_version", appVersion);
    if (!TextUtils.isEmpty(developer)) builder.put("tt_developer", developer);
    if (!TextUtils.isEmpty(packageName)) builder.put("tt_package_name", packageName);
    if (!TextUtils.isEmpty(creative)) builder.put("tt_creative", creative);
    if (!TextUtils.isEmpty(campaign)) builder.put("tt_campaign", campaign);
    if (!TextUtils.isEmpty(cta)) builder.put("tt_cta", cta);
    if (!TextUtils.isEmpty(deepLink)) builder.put("tt_deep_link", deepLink);
    if (!TextUtils.isEmpty(landingPage)) builder.put("tt_landing_page", landingPage);
    return builder;
  }

  @Override
  public void releaseCallback() {
    tracker.callback = null;
  }

  public TtBaseAd(AdsManager manager, UUID id, AdsConfig2 config, AdParams params,
                  long validDuration, AdsType adsType) {
    super(manager.application, id, config, params);
    this.adsType = adsType;
    this.validDuration = validDuration;
    this.createdTime = System.currentTimeMillis();
    expireTime = SystemClock.elapsedRealtime() +
        manager.getTimeoutMillis(AdsProvider.TT, adsType);
    tracker = new AdListenerHolder(this);
  }
}
