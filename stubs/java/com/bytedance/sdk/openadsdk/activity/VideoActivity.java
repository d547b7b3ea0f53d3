/*
 * Stand-in for the closed TT (Pangle) ad SDK (com.bytedance.sdk.openadsdk, 3.8.0.6): the activity
 * it plays its reward and full-screen videos in (the stand-in's plain ad,
 * AdPlaceholder.showInActivity).
 */
package com.bytedance.sdk.openadsdk.activity;

import standin.ads.AdPlaceholder;

public class VideoActivity extends AdPlaceholder.AdActivity {
}
