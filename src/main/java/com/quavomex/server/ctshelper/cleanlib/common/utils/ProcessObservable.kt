/*
 * Tracks activities between start and stop and publishes a debounced foreground or background
 * state as LiveData. The lifecycle callbacks change the list under the instance lock. Every change
 * cancels pending messages and posts one new message 200 ms later to a main-looper handler. The
 * handler writes state only when the foreground or background kind differs from the current one.
 */
package com.quavomex.server.ctshelper.cleanlib.common.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.MutableLiveData
import app.clean.storage.CleanTask

class ProcessObservable {
    /**
     * Activities currently started and not yet stopped, guarded by the ProcessObservable lock in
     * the callbacks.
     */
    private val activities: MutableList<Activity> = mutableListOf()
    val state: MutableLiveData<CleanTask> = MutableLiveData()

    init {
        // Setting LiveData.value here means the first getInstance call must happen on the main
        // thread, because setValue asserts the thread.
        state.value = CleanTask(State.UNKNOWN, null)
    }

    private fun dispatchState() {
        // Dropping all queued messages debounces changes: if A stops and B starts within 200 ms,
        // the BACKGROUND message is cancelled and only FOREGROUND with [B] is delivered.
        this.handler.removeCallbacksAndMessages(null)

        val msg: Message
        if (activities.isEmpty()) {
            msg = Message.obtain()
            msg.what = MSG_BACKGROUND
            handler.sendMessageDelayed(msg, DELAY_MILLIS)
        } else {
            msg = Message.obtain()
            msg.what = MSG_FOREGROUND
            // A snapshot, so the handler does not see later changes to the list.
            val copyActivities: MutableList<Activity> = mutableListOf()
            copyActivities.addAll(activities)
            msg.obj = copyActivities
            this.handler.sendMessageDelayed(msg, DELAY_MILLIS)
        }
    }

    val lifecycleCallbacks: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
                synchronized(this@ProcessObservable) {
                    if (activities.add(activity)) {
                        dispatchState()
                    }
                }
            }

            override fun onActivityResumed(activity: Activity) {


            }

            override fun onActivityPaused(activity: Activity) {


            }

            override fun onActivityStopped(activity: Activity) {
                synchronized(this@ProcessObservable) {
                    if (activities.remove(activity)) {
                        dispatchState()
                    }
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {

            }
        }

    val handler: Handler by lazy {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    MSG_FOREGROUND -> {
                        // When the state is already foreground, a new activity list is not
                        // republished, so state keeps the list from the moment it entered
                        // foreground.
                        if (state.value?.state != State.FOREGROUND) {
                            state.value =
                                CleanTask(State.FOREGROUND, msg.obj as ArrayList<Activity>)
                        }
                    }

                    MSG_BACKGROUND -> {

                        if (state.value?.state != State.BACKGROUND) {
                            state.value = CleanTask(State.BACKGROUND, null)
                        }
                    }
                }
            }
        }
    }



    companion object {
        private const val MSG_FOREGROUND = 0
        private const val MSG_BACKGROUND = 1
        private const val DELAY_MILLIS = 200L

        private val sInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ProcessObservable()
        }

        fun getInstance(): ProcessObservable {
            return sInstance
        }

    }
}
