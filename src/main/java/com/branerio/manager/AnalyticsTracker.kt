/*
 * Sends one named analytics event with optional parameters, given as a map.
 */
package com.branerio.manager

interface AnalyticsTracker {
    fun sendEvent(event: String, params: Map<String, Any>? = null)
}
