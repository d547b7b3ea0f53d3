/*
 * Wraps a Baidu SplashAd so it can be shown either as a plain View or inside a Fragment. The
 * constructor builds a full-size container and starts loading at once, and the SDK callbacks are
 * forwarded to BaseAds notifications and the listener holder. updateFromRequest picks the mode. In
 * fragment mode, getAdsFragment wraps the container in a fragment and the splash is shown on its
 * first resume. In view mode, getAdsView returns the container and the splash is shown on its
 * first window attach. The shown flag limits the show call to once in both modes.
 */
package com.zenralix.uniads.baidu;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.loader.WaterfallAdsLoader;

import ads.FragmentAds;
import ads.ViewAds;
import ads.base.AdViewFactory;
import ads.base.AdsManager;
import ads.feed.BaseAds;
import ads.proto.messages.AdParams;
import ads.proto.messages.AdsConfig2;
import ads.core.request.AdsParams;

import java.util.UUID;

public class BaiduSplashAdsImpl extends BaseAds implements ViewAds, FragmentAds {
  public final SplashAd splashAd;
  /**
   * True means fragment mode; it is set only in updateFromRequest.
   */
  public boolean ready;
  public final LinearLayout container;
  /**
   * Shared by both show triggers so splashAd.show runs at most once.
   */
  public boolean shown;
  /**
   * Created lazily and cached, so the lifecycle observer is added only once.
   */
  public Fragment fragment;

  public final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
    @Override
    public void onViewAttachedToWindow(View v) {
      if (!shown) {
        shown = true;
        splashAd.show(container);
      }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {}
  };

  public final LifecycleObserver lifecycleObserver = new LifecycleObserver() {
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
      if (!shown) {
        shown = true;
        splashAd.show(container);
      }
    }
  };

  public final SplashInteractionListener splashListener =
      new SplashInteractionListener() {
        @Override
        public void onADLoaded() {
          BaiduSplashAdsImpl.this.notifyLoaded(0L);
        }

        @Override
        public void onAdPresent() {
          listenerHolder.notifyShown();
        }

        @Override
        public void onAdDismissed() {
          listenerHolder.notifyDismissed();
        }

        @Override
        public void onAdFailed(String s) {
          // Forwards the SDK's failure message to notifyFailed.
          BaiduSplashAdsImpl.this.notifyFailed(0, s);
        }

        @Override
        public void onAdClick() {
          listenerHolder.notifyClicked(null);
        }

        @Override
        public void onLpClosed() {
        }
      };

  public BaiduSplashAdsImpl(AdsManager manager, UUID uuid, AdsConfig2 cfg, AdParams adParams, int position, WaterfallAdsLoader.LoaderHandler handler, long timeoutMillis, RequestParameters requestParams, String appSid) {
    // The ad is built against the manager's placeholder activity, while the container uses the
    // application context.
    super(manager.placeholderActivity, uuid, cfg, adParams, position, handler, timeoutMillis);
    this.container = new LinearLayout(manager.application);
    this.container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    this.splashAd = new SplashAd(getContext(), adParams.placement.placementId, requestParams, splashListener);
    this.splashAd.setAppSid(appSid);
    splashAd.load();
  }

  @Override
  public UniAds.AdsType getAdsType() {
    return UniAds.AdsType.SPLASH;
  }

  @Override
  public View getAdsView() {
    // Returns null in fragment mode, so callers must use getAdsFragment then.
    return ready ? null : container;
  }

  @Override
  public Fragment getAdsFragment() {
    // Returns null in view mode.
    if (ready) {
      if (fragment == null) {
        fragment = AdViewFactory.createFragment(container);
        fragment.getLifecycle().addObserver(lifecycleObserver);
      }
      return fragment;
    }
    return null;
  }

  @Override
  public void updateFromRequest(AdsParams<? extends UniAds> adsParams) {
    // In view mode the attach listener is registered only here, so the splash is shown on the
    // container's next attach after this call.
    ready = adsParams.isFragment();
    if (!ready) {
      this.container.addOnAttachStateChangeListener(attachListener);
    }
  }

  @Override
  public void release() {
    // Both show triggers are removed so that a later attach or resume cannot call show on the
    // recycled ad.
    splashAd.destroy();
    this.container.removeOnAttachStateChangeListener(attachListener);
    if (this.fragment != null)
      this.fragment.getLifecycle().removeObserver(lifecycleObserver);
  }
}
