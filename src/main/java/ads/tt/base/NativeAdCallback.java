/*
 * Receives native ad load results from the SDK and hands the first ad to the waterfall loader as
 * an ExpressInterstitialAd. By default, delivery waits until the request made for the first
 * image's URL calls back into the listener added here; settings.imagePreload can turn this off.
 * Every failure, whether an SDK error, an empty result or a bad image, is posted to the loader
 * handler as message 2 with index.
 */
package ads.tt.base;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.zenralix.uniads.internal.UniAdsErrorCode;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.core.request.AdsParams;
import ads.proto.messages.AdParams;
import ads.proto.messages.ExtInterstitialExpressParams;
import i.f.a.b;
import i.f.a.e_2;
import i.f.a.n.c;
import i.f.a.n.f.j_2;
import lib.util.ad.error.ErrorMapper;

import java.util.ArrayList;
import java.util.List;

public class NativeAdCallback implements TTAdNative.NativeAdListener {
  public final TtAdsProvider host;
  public final WaterfallAdsLoader.LoaderHandler callback;
  public final int index;
  public final AdsParams adConfig;
  public final AdParams adParams;
  public final long requestTime;
  public final ExtInterstitialExpressParams settings;

  public NativeAdCallback(TtAdsProvider host, WaterfallAdsLoader.LoaderHandler callback, int index, AdsParams adConfig, AdParams adParams, long requestTime, ExtInterstitialExpressParams settings) {
    this.host = host;
    this.callback = callback;
    this.index = index;
    this.adConfig = adConfig;
    this.adParams = adParams;
    this.requestTime = requestTime;
    this.settings = settings;
  }

  @Override
  public void onError(int code, String message) {
    Log.e("UniAds", "onError code:" + code + " msg:" + message);
    // The mapped SDK code goes as the second argument and the built error info as the message
    // object.
    callback.obtainMessage(2, index, ErrorMapper.mapErrorCode(code).value, ErrorMapper.buildErrorInfo(code, message)).sendToTarget();
  }

  @SuppressLint("CheckResult")
  @Override
  public void onNativeAdLoad(List<TTNativeAd> ads) {
    Log.d("UniAds", "onNativeAdLoad ads.size:" + ads.size());
    // Only the first ad is used; an empty list or a null first entry is reported as NOFILL with
    // SDK code 0.
    if (ads.isEmpty() || ads.get(0) == null) {
      callback.obtainMessage(2, index, UniAdsErrorCode.NOFILL.value, ErrorMapper.buildErrorInfo(0, "TTAdSDK returns null in onAdLoad callback")).sendToTarget();
    } else {
      TTNativeAd ad = ads.get(0);
      // Built before the image check so that the image listener delivers this same instance.
      var uniAd = new ExpressInterstitialAd(host.AppContext, adConfig.getUuid(), adConfig.getAdsConfig(), adParams, requestTime, ad);

      // Preloading runs when imagePreload is absent or enabled; only an explicitly disabled
      // setting skips it.
      if (settings.imagePreload == null || settings.imagePreload.enabled) {
        // deliver the ad only once its first image has loaded
        if (ad != null && ad.getImageList() != null && ad.getImageList().size() > 0 && ad.getImageList().get(0).isValid()) {
          TTImage image = ad.getImageList().get(0);
          e_2<Drawable> request = b
              .e(host.AppContext.application)
              .f(image.getImageUrl());
          // The request's G is set to a new list holding only the listener added below.
          request.G = null;
          ArrayList<c<Drawable>> listener = new ArrayList<>();
          request.G = listener;
          listener.add(new c<>() {
            @Override
            public boolean a(@Nullable GlideException e, Object model, j_2<Drawable> target, boolean isFirstResource) {
              // An image failure goes through onError with code -1, the same path as SDK errors,
              // so no ad is delivered.
              onError(-1, "image onLoadFailed:" + (e != null ? e.getMessage() : null));
              return true;
            }

            @SuppressLint("CheckResult")
            @Override
            public boolean b(Drawable resource, Object model, j_2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
              // The ad is delivered only from this listener call, after the image request reports
              // back.
              callback.postLoaded(index, uniAd);
              return true;
            }
          });
          request.y();
        } else {
          // No usable first image, whether the list is missing or empty or the first image is not
          // valid, fails the load with -1.
          onError(-1, "ad image is not valid");
        }
      } else {
        // With preloading disabled, the ad is delivered at once.
        callback.postLoaded(index, uniAd);
      }
    }
  }
}
