/*
 * Forwards ad SDK events to the app's event reporter as a JSON object, dropping null values and
 * converting each remaining value to a JSON-compatible form. An ad-show event whose page name is
 * in a fixed set, or starts with one of three prefixes, also sends a key-event report before the
 * general forward.
 */
package app.ads.presenter

import android.content.Context
import android.text.TextUtils
import ads.AdsEventListener
import com.quavomex.server.ctshelper.App
import com.quavomex.server.ctshelper.utils.ReportKeyEventUtils
import org.json.JSONException
import org.json.JSONObject
import events.EventTracker as EventReporter

//提供外部打点监听支持
class EventTracker(context: Context) : AdsEventListener {
    override fun onEvent(eventKey: String, valueMap: Map<String, Any?>) {
        // Events with an empty key are dropped before any JSON is built, so nothing at all is
        // reported for them.
        if (TextUtils.isEmpty(eventKey)) {
            return
        }
        val json = JSONObject()
        for ((key, value) in valueMap) {
            if (value == null) {
                continue
            }
            // wrap returns null for values it cannot convert; the value's string form is stored
            // instead, so an unusual type still yields an entry.
            var jsonValue = JSONObject.wrap(value)
            if (jsonValue == null) {
                jsonValue = value.toString()
            }
            try {
                // put throws for values such as NaN doubles; that entry is skipped and the rest of
                // the map is still copied.
                json.put(key, jsonValue)
            } catch (e: JSONException) {
            }
        }
        // For a matching ad show, the key report runs first and the general forward below still
        // follows, so both are sent.
        if (eventKey == "event_ad_show") {
            //广告展示
            val pageName = valueMap["page_name"] as String
            if (!TextUtils.isEmpty(pageName) && (pageName == "uninstall_clean_native_express"
                        || pageName == "wifi_boost_native_express" || pageName == "home_key"
                        || pageName == "app_locker_unlock_standalone" || pageName == "app_locker_native_express"
                        || pageName == "auto_opt2_native_express" || pageName == "auto_opt_native_express"
                        || pageName == "fast_charge_lock_standalone" || pageName == "install_clean_native_express"
                        || pageName == "tab3_content" || pageName == "tab2_content" || pageName == "lock_screen_content"
                        || pageName == "lock_screen_carousel" || pageName == "tab2_top" || pageName == "ext_interval"
                        || pageName.startsWith("ext_full_screen_video_")
                        || pageName.startsWith("ext_splash_")
                        || pageName.startsWith("ext_interstitial_"))
            ) {
                ReportKeyEventUtils.reportKeyEvent("6", App.getInstance())
            }
        }
        // Every event with a non-empty key reaches this call, whatever the ad-show check decided.
        EventReporter.onEvent(eventKey, json)
    }
}
