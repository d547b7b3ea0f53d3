/*
 * Gives shared access to the "ots_power_common" private preferences file, opening it lazily on
 * first use through the application context. The int helpers read and write through it, and writes
 * use apply.
 */
package com.zennora.outside.ui.power

import android.content.Context
import android.content.SharedPreferences
import app.lib.AppContext

/**
 * SP
 */
object OtsPowerSpUtil {
    private val sharedPreferencesLazy: Lazy<SharedPreferences> = lazy {
        AppContext.getAppContext().getSharedPreferences("ots_power_common", Context.MODE_PRIVATE)
    }

    fun getSharedPreferences(): SharedPreferences {
        return sharedPreferencesLazy.value
    }

    fun getIntSetting(key: String, defaultValue: Int): Int {
        return getSharedPreferences().getInt(key, defaultValue)
    }
    fun putIntSetting(key: String, value: Int) {
        getSharedPreferences().edit().putInt(key, value).apply()
    }
}
