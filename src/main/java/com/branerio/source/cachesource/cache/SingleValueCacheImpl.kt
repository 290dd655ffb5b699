/*
 * Keeps one value in a field; it starts null, so the first read is a miss.
 */
package com.branerio.source.cachesource.cache

open class SingleValueCacheImpl<T> : SingleValueCache<T> {
    private var cache: T? = null

    override fun getValue(): T? = cache

    override fun setValue(value: T?) {
        this.cache = value
    }
}
