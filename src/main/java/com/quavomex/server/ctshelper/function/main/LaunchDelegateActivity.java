/*
 * Entry activity that starts PerSplashActivity and immediately finishes itself, so it shows no UI
 * and does not stay on the back stack under the splash screen.
 */
package com.quavomex.server.ctshelper.function.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quavomex.server.ctshelper.function.splash.PerSplashActivity;

public final class LaunchDelegateActivity extends Activity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        startActivity(new Intent(this, PerSplashActivity.class));
        finish();
    }
}
