package com.quavomex.server.ctshelper.function.norrebex

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.zenralix.matrix.SystemInfo
import com.quavomex.server.ctshelper.R
import app.norrebex.ui.FinishClickListener
import app.norrebex.ui.ShowStep1Runnable

class PerUsageSettingActivity : AppCompatActivity() {

    /**
     * Created during construction on the main thread, so it posts to the main looper.
     */
    @JvmField
    val handler = Handler()
    lateinit var step1View: View
    lateinit var step2View: View

    companion object {
        const val STEP_NONE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.per_usage_setting_guide)
        step1View = findViewById(R.id.root_step1)
        step2View = findViewById(R.id.root_step2)
        // Stretch the root layout over the whole screen
        findViewById<ViewGroup>(R.id.step_container).apply {
            layoutParams = layoutParams.apply {
                height = this@PerUsageSettingActivity.resources.displayMetrics.heightPixels
                width = this@PerUsageSettingActivity.resources.displayMetrics.widthPixels
            }
        }
        // Both step views stay hidden until the delayed runnable shows step 1.
        step1View.visibility = View.GONE
        step1View.layoutParams.width = SystemInfo.getScreenWidth(step1View.context)
        step1View.layoutParams.height = SystemInfo.getScreenHeight(step1View.context)
        step2View.visibility = View.GONE
        step2View.layoutParams.width = SystemInfo.getScreenWidth(step2View.context)
        step2View.layoutParams.height = SystemInfo.getScreenHeight(step2View.context)
        step2View.setOnClickListener(FinishClickListener(this))
        try {
            val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
            // The settings screen opens in a new task. This activity's task is then moved back in
            // front of it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            // This has its own try block so a failure here still schedules step 1.
            try {
                val am = getSystemService(Context.ACTIVITY_SERVICE)
                if (am is ActivityManager) {
                    am.moveTaskToFront(taskId, 0)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // Step 1 appears 1000 ms after the settings screen is launched.
            handler.postDelayed(ShowStep1Runnable(this), 1000)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any animation still running on the step views is cleared when the activity is destroyed.
        step1View.clearAnimation()
        step2View.clearAnimation()
    }
}
