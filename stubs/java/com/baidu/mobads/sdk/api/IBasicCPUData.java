/*
 * Stand-in for the closed Baidu ad SDK (com.baidu.mobads.sdk.api): one item of the content feed.
 */
package com.baidu.mobads.sdk.api;

import android.view.View;

public interface IBasicCPUData {
    String getTitle();

    /**
     * The item was tapped: the SDK opens its page.
     */
    void handleClick(View view);

    /**
     * The item's view is on screen.
     */
    void onImpression(View view);
}
