package com.branerio.feature.billing.singlebrushproduct.fullsetproducttrigger

/**
 * In SharedPrefsAppEnterCounter, soundEnabledChanges raises the count that getEnterCount returns.
 */
interface FullSetTrigger {
    fun soundEnabledChanges()
    fun getEnterCount(): Int
}
