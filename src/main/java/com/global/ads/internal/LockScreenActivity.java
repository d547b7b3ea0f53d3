package com.global.ads.internal;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import app.ads.view.CarouselFragment;

/**
 * The lock screen: the carousel over the keyguard, opened by ScreenOffReceiver. The carousel's
 * swipe panel and quick actions finish it.
 */
public final class LockScreenActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CarouselFragment()).commit();
        }
    }
}
