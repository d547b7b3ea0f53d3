/*
 * Hosts the launch flow in a single container. On a first launch, or when targetSdkVersion is
 * below M, it shows the agreement fragment; otherwise it goes straight to the splash ad fragment.
 * The view model's adTimedOut and adLoaded live data are observed by helper observers that receive
 * this activity. The agreement fragment posts true to adLoaded when its title is tapped.
 * pendingJump lets a requested jump run in onResume, and isPaused records that the activity has
 * paused.
 */
package com.quavomex.server.ctshelper.function.splash

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import com.quavomex.server.ctshelper.R
import com.quavomex.server.ctshelper.base.PerBaseActivity
import com.quavomex.server.ctshelper.function.main.PerMainActivity
import app.databinding2.SplashFrameBinding
import app.outside.policy.PerSplashAdFragment
import app.outside.policy.SplashAdObserver
import app.outside.policy.SplashPolicyObserver
import app.outside.policy.SplashViewModel
import app.util3.DisplayUtils

class PerSplashActivity :
    PerBaseActivity<SplashViewModel, SplashFrameBinding>() {
    @JvmField
    var pendingJump: Boolean = false
    @JvmField
    var isPaused: Boolean = false
    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java
    override fun getLayoutResId() = R.layout.per_activity_splash
    override fun onBindingReady() {
        viewModel.adTimedOut.observe(this, SplashAdObserver(this))
        viewModel.adLoaded.observe(this, SplashPolicyObserver(this))
    }

    override fun initData() {
        val preferences = getSharedPreferences(
            "splash", MODE_PRIVATE
        )
        val hasShownPolicy = preferences.getBoolean(
            "has_shown_policy", false
        )
        // Both conditions must hold to skip the agreement. For example, has_shown_policy true with
        // targetSdkVersion 22 still shows the agreement fragment.
        if (hasShownPolicy && applicationInfo.targetSdkVersion >= Build.VERSION_CODES.M) {
            // policy already accepted
            startSplash()
        } else {
            // show policy agreement dialog
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, PerSplashAgreeFragment())
                .commit()
        }
        DisplayUtils.setLightStatusBar(this, true)
    }

    fun startSplash() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, PerSplashAdFragment())
            .commit()
    }

    /**
     * Starts PerMainActivity only if none of up to 10 running tasks already has it as the base
     * activity, so an existing main task is not duplicated. The splash finishes in either case.
     */
    fun jumpToNext() {
        val mainIntent = Intent(this, PerMainActivity::class.java)
        val mainActivity = mainIntent.resolveActivity(packageManager)
        var hasMainTask = false
        // If the intent resolves to no activity, the task scan is skipped and hasMainTask stays
        // false.
        if (mainActivity != null) {
            val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            @Suppress("DEPRECATION") val runningTasks = am.getRunningTasks(10)
            for (task in runningTasks) {
                if (task.baseActivity == mainActivity) {
                    hasMainTask = true
                    break
                }
            }
        }
        if (!hasMainTask) {
            startActivity(mainIntent)
        }
        finish()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        // A jump requested while the activity was not resumed runs here. pendingJump is not
        // cleared, but jumpToNext finishes the activity.
        if (pendingJump) {
            jumpToNext()
        }
    }
}
