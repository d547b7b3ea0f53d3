/*
 * Groups the optional hooks that callers can hand to ad formats: callback interfaces for activity
 * access, reward verification, skipping, zoom-out, scrollable views, video playback and downloads,
 * plus a light or dark content theme. A static registry maps each extension key to the class its
 * value must be.
 */
package com.zenralix.uniads;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class UniAdsExtensions {
  // Extension keys and the types of the values they accept
  public static final Map<String, Class<?>> classRegistry = new HashMap<>();
  static {
    // Only these two keys are registered, so a registry lookup for any other key returns null from
    // the HashMap.
    classRegistry.put("scrollable_view_listener", ScrollableViewListener.class);
    classRegistry.put("content_theme", ContentThemeType.class);
  }

  public interface ActivityProvider {
    Activity getActivity();

    void onPageTitle(String title);
  }

  public interface RewardVerifyListener {
    /**
     * Receives the verification outcome together with the reward amount and name and a status code
     * and message.
     */
    void onRewardVerify(boolean verified, int rewardAmount, String rewardName, int code, String msg);
  }

  public interface Callback {
    void onVideoSkipped();
  }

  public interface ZoomOutListener {
    void onZoomOut();
  }

  public interface ScrollableViewListener {
    void onScrollableView(View view);
  }

  public interface VideoAdListener {
    void onProgressUpdate(long current, long duration);
    void onVideoAdComplete();

    void onVideoAdStartPlay();
    void onVideoAdPaused();

    void onVideoError(int errorCode, int extraCode);

    void onVideoAdContinuePlay();

    void onVideoLoad();

    void onClickRetry();
  }

  public interface VideoDownloadListener {
    void onVideoDownloadSuccess();

    void onLpClosed();

    void onVideoDownloadFailed();
  }

  public enum ContentThemeType {
    LIGHT,
    DARK
  }
}
