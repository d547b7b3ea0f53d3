/*
 * Stand-in for the closed GDT ad SDK (com.qq.e, 4.390.1260): the activity it plays its reward and
 * full-screen videos in (the stand-in's plain ad, AdPlaceholder.showInActivity).
 */
package com.qq.e.ads;

import standin.ads.AdPlaceholder;

public class RewardVideoActivity extends AdPlaceholder.AdActivity {
}
