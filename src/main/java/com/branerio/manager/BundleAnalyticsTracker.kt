/*
 * Forwards each event to the application's analytics instance, converting the parameter map to a
 * Bundle, then logs the event at debug level with Timber. Null params give a null Bundle.
 */
package com.branerio.manager

import android.os.Bundle
import com.dalbefen.SilkApplication
import timber.log.Timber

class BundleAnalyticsTracker : AnalyticsTracker {
    override fun sendEvent(event: String, params: Map<String, Any>?) {
        SilkApplication.getAnalytics().logEvent(event, toBundle(params))
        Timber.d("Analytics event [$event] sent with args [${params?.entries}]")
    }

    /**
     * Copies only Int, Double, Long, Float, String and Boolean values; entries of any other type
     * are skipped without notice.
     */
    private fun toBundle(map: Map<String, Any>?): Bundle? {
        if (map == null) {
            return null
        }
        return Bundle().apply {
            map.forEach { (name, value) ->
                when (value) {
                    is Int -> putInt(name, value)
                    is Double -> putDouble(name, value)
                    is Long -> putLong(name, value)
                    is Float -> putFloat(name, value)
                    is String -> putString(name, value)
                    is Boolean -> putBoolean(name, value)
                }
            }
        }
    }
}
