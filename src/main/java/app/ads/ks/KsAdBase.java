/*
 * Holds the state shared by this provider's ad objects: load timing, an expiry deadline, a
 * lifecycle-listener holder and seven descriptive strings about the advertised app. parseAdInfo
 * fills those strings from a field wrapper over the SDK's ad info. fillEventParams later copies
 * each non-empty string into an analytics event under a prefixed key. The expiry deadline is fixed
 * once, at construction, from the manager's timeout for this provider and ad type.
 */
package app.ads.ks;

import android.os.SystemClock;
import android.text.TextUtils;

import com.zenralix.uniads.UniAds;

import ads.AdsLifecycleListener;
import ads.base.AdBase;
import ads.base.AdUtils;
import ads.base.AdsListenerHolder;
import ads.base.AdsManager;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;

import java.util.UUID;

public abstract class KsAdBase extends AdBase {

  public final UniAds.AdsType adsType;
  /**
   * Wall-clock start of the request as supplied by the caller, reported back as the load start
   * time.
   */
  public final long loadTime;
  /**
   * Wall-clock time this object was built, which getLoadEndTime reports as the end of loading.
   */
  public final long createTime;
  /**
   * Measured on the elapsedRealtime clock, not wall-clock, so it can only be compared with
   * SystemClock.elapsedRealtime().
   */
  public final long expireTime;
  public final AdsListenerHolder listenerHolder;

  public String appName;
  public String appVersion;
  public String corporationName;
  public String packageName;
  public String description;
  public String productName;
  public String actionDescription;

  public KsAdBase(AdsManager manager, UUID uuid, AdsConfig2 config, AdParams params, long loadTime,
      UniAds.AdsType type) {
    super(manager.application, uuid, config, params);
    this.adsType = type;
    this.loadTime = loadTime;
    createTime = System.currentTimeMillis();
    // Example: built at elapsed 10,000 ms with a 3,600,000 ms timeout, the ad expires at 3,610,000
    // ms. The provider comes from getAdsProvider, which is callable here because it returns a
    // constant.
    expireTime =
        SystemClock.elapsedRealtime() + manager.getTimeoutMillis(getAdsProvider(), type);
    // The holder wraps this ad for its whole life; setLifecycleListener and release swap its
    // listener field instead of replacing the holder.
    listenerHolder = new AdsListenerHolder(this);
  }

  @Override
  public UniAds.AdsType getAdsType() {
    return adsType;
  }

  @Override
  public UniAds.AdsProvider getAdsProvider() {
    return UniAds.AdsProvider.KS;
  }

  @Override
  public long getLoadEndTime() {
    return createTime;
  }

  @Override
  public long getLoadStartTime() {
    return loadTime;
  }

  @Override
  public long getExpireTime() {
    return expireTime;
  }

  @Override
  public void setLifecycleListener(AdsLifecycleListener listener) {
    // Once the ad is recycled, a new listener is ignored so it never receives callbacks.
    if (!recycled) {
      listenerHolder.listener = listener;
    }
  }

  @Override
  public AdUtils.EventBuilder fillEventParams(AdUtils.EventBuilder builder) {
    // Null and empty strings are both skipped, so fields never set by parseAdInfo add no keys to
    // the event.
    if (!TextUtils.isEmpty(appName)) {
      builder.put("ks_app_name", appName);
    }
    if (!TextUtils.isEmpty(appVersion)) {
      builder.put("ks_app_version", appVersion);
    }
    if (!TextUtils.isEmpty(corporationName)) {
      builder.put("ks_corporation", corporationName);
    }
    if (!TextUtils.isEmpty(packageName)) {
      builder.put("ks_package_name", packageName);
    }
    if (!TextUtils.isEmpty(description)) {
      builder.put("ks_description", description);
    }
    if (!TextUtils.isEmpty(productName)) {
      builder.put("ks_product_name", productName);
    }
    if (!TextUtils.isEmpty(actionDescription)) {
      builder.put("ks_cta", actionDescription);
    }
    return builder;
  }

  @Override
  public void release() {
    // Only the listener reference is cleared; the timing and descriptive fields stay readable
    // after release.
    listenerHolder.listener = null;
  }

  /**
   * Each call overwrites all seven fields, so a second call replaces the earlier values rather
   * than merging with them.
   */
  public void parseAdInfo(AdUtils.FieldWrapper adInfo) {
    actionDescription = adInfo.findField("adActionDescription").asString();
    description = adInfo.findField("adDescription").asString();
    appName = adInfo.findField("appName").asString();
    packageName = adInfo.findField("appPackageName").asString();
    appVersion = adInfo.findField("appVersion").asString();
    corporationName = adInfo.findField("corporationName").asString();
    productName = adInfo.findField("productName").asString();
  }
}
