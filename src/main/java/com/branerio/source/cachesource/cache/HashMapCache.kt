/*
 * MapCache over a plain HashMap; a stored null reads back as null, which AbstractCacheSource
 * treats as a miss.
 */
package com.branerio.source.cachesource.cache

class HashMapCache<Key, Value> : MapCache<Key, Value> {
    private val cache = HashMap<Key, Value>()
    override fun lookup(key: Key): Value? = cache[key]

    override fun store(key: Key, value: Value?) {
        cache[key] = value as Value
    }
}
