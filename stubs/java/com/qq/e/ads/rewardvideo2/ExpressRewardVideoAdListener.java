/*
 * Stand-in for the closed GDT ad SDK (com.qq.e, 4.390.1260): only the members the app calls.
 */
package com.qq.e.ads.rewardvideo2;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public interface ExpressRewardVideoAdListener {
    void onAdLoaded();

    void onError(AdError error);

    void onVideoComplete();

    void onVideoCached();

    void onClick();

    void onReward(Map<String, Object> extras);

    void onShow();

    void onExpose();

    void onClose();
}
