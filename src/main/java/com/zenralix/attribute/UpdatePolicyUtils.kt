/*
 * Launches a background coroutine that merges caller extras with a stored shuzilmId and hands the
 * map to PolicyManager's updateNow, swallowing any exception.
 */
package com.zenralix.attribute

import android.text.TextUtils
import com.zenralix.policy.PolicyManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

fun updatePolicy(extra: Map<String, String>?) {
    GlobalScope.launch {
        try {
            val params = HashMap<String, String>()
            if (extra != null) {
                params.putAll(extra)
            }
            val shuzilmId = PolicyManager.get()
                .getPreference("page_default").getString("shuzilmId", null)
            if (!TextUtils.isEmpty(shuzilmId)) {
                // The !! holds because isEmpty is false only for a non-null, non-empty value; a
                // stored id overrides any shuzilmId key from extra.
                params["shuzilmId"] = shuzilmId!!
            }
            PolicyManager.get().updateNow(params)
        } catch (ignored: Exception) {
        }
    }
}
