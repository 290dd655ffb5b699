/*
 * Key-value store contract used by AbstractCacheSource for lookups and saves.
 */
package com.branerio.source.cachesource.cache

interface MapCache<Key, Value> {
    fun lookup(key: Key) : Value?
    fun store(key: Key, value: Value?)
}
