/*
 * A base lock-screen fragment that lays out its views and shows a clock that updates every second.
 * During view setup it moves the status-bar views down by the status bar height, sets up the logo
 * and background from LsSdk.sConfig, and then passes that config to the subclass. While the
 * fragment is started, a main-looper handler rebuilds timeMap every second and passes it to
 * onTimeUpdated. onStart begins that loop, and onStop and onDestroy cancel it.
 */
package com.zennora.ls.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import app.lockscreen.core.LsConfig
import app.lib.lockscreen.LsSdk
import app.base.BaseBindingFragment
import app.base.BaseViewModel
import events.EventTracker
import com.zenralix.policy.PolicyManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

abstract class LsBaseLsFragment<T : BaseViewModel, S : ViewDataBinding> :BaseBindingFragment<T,S>(){
    /**
     * This handler runs on the main thread, so timeMap is filled and onTimeUpdated is called on
     * the UI thread. Message 1026 is the only message it acts on.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // 每秒刷新一次时间
                1026 -> {
                    fillTimeMap()
                    onTimeUpdated(timeMap)
                    // Each tick schedules the next one, which keeps the refresh going until
                    // cancelTimeUpdates removes the pending message.
                    handler.sendEmptyMessageDelayed(1026, 1000)
                }
            }
        }
    }

    override fun initViews() {
        val config = LsSdk.sConfig
        var statusBarHeight: Int
        // The status bar height is added to each view's existing top margin rather than replacing
        // it. Each view's layout params must be MarginLayoutParams, or the cast below throws.
        getStatusBarViews()?.forEach {
            it.getContext().run {
                // getIdentifier returns 0 when the dimen is not found, and that 0 leads to the
                // fallback below.
                statusBarHeight = resources.getIdentifier("status_bar_height", "dimen", "android").run {
                    if (this > 0) resources.getDimensionPixelSize(this) else 0
                }
                // 取不到状态栏高度时按 25dp 估算
                if (statusBarHeight == 0) {
                    // For example, a density of 2.75 gives 25 × 2.75 + 0.5 = 69.25, which
                    // truncates to 69 px. The 0.5 rounds to the nearest pixel.
                    statusBarHeight = (25 * resources.displayMetrics.density + 0.5f).toInt()
                }
            }

            val layoutParams: ViewGroup.MarginLayoutParams = it.getLayoutParams() as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = layoutParams.topMargin + statusBarHeight
            it.setLayoutParams(layoutParams)
        }

        getLogoView()?.apply {
            // Only a TextView gets the logo icon and text, but the visibility rule below applies
            // to any logo view.
            if(this is TextView){
                ContextCompat.getDrawable(context, config.logoRes)?.apply {
                    // The bounds must be set explicitly because setCompoundDrawables uses the
                    // drawable's own bounds.
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                    setCompoundDrawables(this, null, null, null)
                }

                text = config.logoText
            }

            // The logo shows only when the policy flag is true. A missing flag defaults to false,
            // giving INVISIBLE, which still keeps the logo's layout space.
            visibility = when(PolicyManager.get().getPreference("page_default").getBoolean("lockscreen_logo_show", false)){
                true -> View.VISIBLE
                else -> View.INVISIBLE
            }

        }
        getBackgroundView()?.setBackgroundResource(config.backgroundRes)

        bindConfig(LsSdk.sConfig)
    }

    /**
     * "HH:mm" is a 24-hour format, for example 14:05. The am/pm text is filled separately in
     * fillTimeMap.
     */
    private val timeHourMinutesFormat =  SimpleDateFormat("HH:mm", Locale.getDefault())
    private val timeYearMonthDayFormat =  SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
    private val timeMonthDayFormat =  SimpleDateFormat("MM月dd日", Locale.getDefault())
    /**
     * This map is shared between fillTimeMap and onTimeUpdated. It is rewritten in place on every
     * tick, not replaced.
     */
    protected val timeMap: TimeMap = TimeMap()

    abstract fun onTimeUpdated(timeMap: TimeMap)

    /**
     * Each getter returns an empty string for a key that has not been filled yet.
     */
    inner class TimeMap : HashMap<String, String>(){
        private fun getOrEmpty(key: String): String {
            return get(key) ?: ""
        }

        fun getAmOrPm() = getOrEmpty("am_or_pm")
        fun getHourMinutes() = getOrEmpty("hour_minutes")
        fun getWeek() = getOrEmpty("week")
        fun getYearMonthDay() = getOrEmpty("year_month_day")
        fun getMonthDay() = getOrEmpty("month_day")
    }

    protected fun fillTimeMap() {
        val now = Date()
        val calendar = Calendar.getInstance()
        // AM_PM is read from a separate default Calendar, apart from the formatters.
        timeMap["am_or_pm"] = if (calendar.get(Calendar.AM_PM) ==  Calendar.AM) "上午" else "下午"
        timeMap["hour_minutes"] = timeHourMinutesFormat.format(now)
        val calendar1 = Calendar.getInstance()
        // This gives the weekday the same time zone that the date formatter uses.
        calendar1.setTimeZone(timeYearMonthDayFormat.timeZone)
        calendar1.time = now
        var weekOfDay = ""
        when (calendar1.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY  /*1*/ -> weekOfDay = "星期日"
            Calendar.MONDAY  /*2*/ -> weekOfDay = "星期一"
            Calendar.TUESDAY  /*3*/ -> weekOfDay = "星期二"
            Calendar.WEDNESDAY  /*4*/ -> weekOfDay = "星期三"
            Calendar.THURSDAY  /*5*/ -> weekOfDay = "星期四"
            Calendar.FRIDAY  /*6*/ -> weekOfDay = "星期五"
            Calendar.SATURDAY  /*7*/ -> weekOfDay = "星期六"
        }
        timeMap["week"] = weekOfDay
        timeMap["year_month_day"] = timeYearMonthDayFormat.format(now)
        timeMap["month_day"] = timeMonthDayFormat.format(now)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventTracker.track("event_screensaver_info_show")
    }

    override fun onDestroy() {
        super.onDestroy()

        cancelTimeUpdates()
    }

    override fun onStart() {
        super.onStart()

        // Filling and publishing at once means the time is shown without waiting for the first
        // one-second tick.
        fillTimeMap()
        onTimeUpdated(timeMap)

        // Cancelling first prevents a second chain of ticks if onStart runs again while a message
        // is still queued.
        cancelTimeUpdates()
        handler.sendEmptyMessageDelayed(1026, 1000)
    }

    override fun onStop() {
        super.onStop()

        cancelTimeUpdates()
    }

    private fun cancelTimeUpdates(){
        handler.removeMessages(1026)
        // Passing null also clears any other pending messages or callbacks on this handler.
        handler.removeCallbacksAndMessages(null)
    }

    protected abstract fun bindConfig(it: LsConfig)

    protected abstract fun getStatusBarViews(): Array<View>?

    protected abstract fun getLogoView(): View?

    protected abstract fun getBackgroundView(): View?
}
