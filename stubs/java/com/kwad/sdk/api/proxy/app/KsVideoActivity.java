/*
 * Stand-in for the closed KS ad SDK (com.kwad.sdk): the activity it plays its reward and
 * full-screen videos in (the stand-in's plain ad, AdPlaceholder.showInActivity).
 */
package com.kwad.sdk.api.proxy.app;

import standin.ads.AdPlaceholder;

public class KsVideoActivity extends AdPlaceholder.AdActivity {
}
