/*
 * Holder contract for one nullable value, used by AbstractDataSource.
 */
package com.branerio.source.cachesource.cache

interface SingleValueCache<T> {
    fun getValue() : T?
    fun setValue(value: T?)
}
