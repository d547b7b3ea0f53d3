package app.clean

import android.content.SharedPreferences

/**
 * Holds the library's "library_mars_app_config" preferences once loadAppConfig has opened them.
 */
object AppConfigStore {
    var preferences: SharedPreferences? = null
}
