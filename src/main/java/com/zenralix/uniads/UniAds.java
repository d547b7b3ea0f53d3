/*
 * Declares what every loaded ad exposes (identity, type, provider, load and expiry times, error
 * code, context, recycling and a lifecycle listener) and the enums that classify ads. AdsType and
 * AdsProvider carry an integer code and a display name, and their int-taking valueOf maps a code
 * back to a constant. AdsScope and AdsApiStyle only carry names. Each enum's toString returns its
 * name field instead of the constant's identifier.
 */
package com.zenralix.uniads;

import android.content.Context;

import ads.AdsLifecycleListener;

import java.util.UUID;

public interface UniAds {
  enum AdsType {
    SPLASH(0, AdsApiStyle.EXPRESS_ADS, AdsScope.APPLICATION, "splash"),
    REWARD_VIDEO(1, AdsApiStyle.STANDALONE_ADS, AdsScope.APPLICATION, "reward_video"),
    FULLSCREEN_VIDEO(2, AdsApiStyle.STANDALONE_ADS, AdsScope.APPLICATION, "fullscreen_video"),
    NATIVE_EXPRESS(3, AdsApiStyle.EXPRESS_ADS, AdsScope.APPLICATION, "native_express"),
    DRAW_EXPRESS(4, AdsApiStyle.EXPRESS_ADS, AdsScope.APPLICATION, "draw_express"),
    /**
     * INTERSTITIAL_EXPRESS is the only type scoped to an activity; every other type uses
     * APPLICATION scope.
     */
    INTERSTITIAL_EXPRESS(5, AdsApiStyle.STANDALONE_ADS, AdsScope.ACTIVITY, "interstitial_express"),
    EXT_INTERSTITIAL_EXPRESS(6, AdsApiStyle.STANDALONE_ADS, AdsScope.APPLICATION, "ext_interstitial_express"),
    BANNER_EXPRESS(7, AdsApiStyle.EXPRESS_ADS, AdsScope.APPLICATION, "banner_express"),
    NATIVE(8, AdsApiStyle.NATIVE_ADS, AdsScope.APPLICATION, "native"),
    CONTENT_EXPRESS(9, AdsApiStyle.EXPRESS_ADS, AdsScope.APPLICATION, "content_express")
    ;

    public final int value;
    public final AdsApiStyle apiStyle;
    public final AdsScope scope;
    /**
     * Distinct from Enum.name(): SPLASH.name() gives "SPLASH" while this field and toString give
     * "splash".
     */
    public final String name;

    AdsType(int value, AdsApiStyle apiStyle, AdsScope scope, String name) {
      this.value = value;
      this.apiStyle = apiStyle;
      this.scope = scope;
      this.name = name;
    }

    @Override
    public String toString() {
      return name;
    }

    /**
     * Overloads the built-in valueOf(String) with a linear scan over the codes, so valueOf(5)
     * gives INTERSTITIAL_EXPRESS while valueOf(10) or valueOf(-1) gives null, which callers must
     * handle.
     */
    public static AdsType valueOf(int value) {
      for (AdsType style : AdsType.values()) {
        if (style.value == value) return style;
      }
      return null;
    }
  }

  enum AdsScope {
    APPLICATION("application"),
    ACTIVITY("activity"),
    ;

    public final String name;

    AdsScope(String name) {
      this.name = name;
    }

    @Override
    public String toString() {
      return name;
    }
  }

  enum AdsApiStyle {
    STANDALONE_ADS("standalone"),
    EXPRESS_ADS("express"),
    NATIVE_ADS("native")
    ;

    public final String name;

    AdsApiStyle(String name) {
      this.name = name;
    }

    @Override
    public String toString() {
      return name;
    }
  }

  enum AdsProvider {
    TT(0, "TT"),
    GDT(1, "GDT"),
    BAIDU(2, "BAIDU"),
    MOBRAIN(3, "MOBRAIN"),
    DP(4, "DP"),
    KS(5, "KS"),
    SIGMOB(6, "SIGMOB"),
    KS_CONTENT(7, "KS_CONTENT"),
    KLEVIN(8, "KLEVIN"),
    MTG(9, "MTG")
    ;

    public final int value;
    public final String name;

    AdsProvider(int value, String name) {
      this.value = value;
      this.name = name;
    }

    @Override
    public String toString() {
      return name;
    }

    /**
     * Same lookup as AdsType.valueOf(int): valueOf(9) gives MTG, and any code outside 0 to 9 gives
     * null.
     */
    public static AdsProvider valueOf(int value) {
      for (AdsProvider provider : AdsProvider.values()) {
        if (provider.value == value) return provider;
      }
      return null;
    }
  }

  String getAdId();

  String getSlotId();

  UUID getUuid();

  AdsType getAdsType();

  AdsProvider getAdsProvider();

  long getLoadEndTime();
  long getLoadStartTime();

  long getExpireTime();

  boolean isExpired();

  int getErrorCode();

  Context getContext();

  void recycle();

  void setLifecycleListener(AdsLifecycleListener listener);
}
