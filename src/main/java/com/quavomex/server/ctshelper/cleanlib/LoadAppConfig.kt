package com.quavomex.server.ctshelper.cleanlib

import android.app.Application
import i.p.b.prefs.PrefsHolder
import com.zenralix.policy.MPSharedPreferences

/**
 * 创建名为 library_mars_app_config 的配置存储，并保存到 PrefsHolder 中。
 */
suspend fun loadAppConfig(context: Application) {
    // Each call replaces PrefsHolder.preferences with a new store of this name.
    PrefsHolder.preferences = MPSharedPreferences(context, "library_mars_app_config")
}
