package com.qq.e.ads;

import android.app.Activity;

/**
 * Test fixture: the activity the GDT SDK opens to play a reward video (the SDK stand-in plays none).
 */
public class RewardVideoActivity extends Activity {
}
