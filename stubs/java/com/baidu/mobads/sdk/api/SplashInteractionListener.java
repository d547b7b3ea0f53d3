/*
 * Stand-in for the closed Baidu ad SDK (com.baidu.mobads.sdk.api): the splash ad's callbacks.
 */
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();

    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String message);

    void onAdClick();

    void onLpClosed();
}
