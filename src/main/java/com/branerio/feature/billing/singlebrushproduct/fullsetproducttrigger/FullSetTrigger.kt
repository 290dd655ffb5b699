package com.branerio.feature.billing.singlebrushproduct.fullsetproducttrigger

/**
 * In SharedPrefsAppEnterCounter, countAppEnter raises the count that getEnterCount returns.
 */
interface FullSetTrigger {
    fun countAppEnter()
    fun getEnterCount(): Int
}
