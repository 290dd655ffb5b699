/*
 * Serves keyed data from a MapCache, which defaults to a HashMapCache, and calls the subclass's
 * fetchData only on a miss, storing each successful result.
 */
package com.branerio.source.cachesource

import com.branerio.source.cachesource.cache.HashMapCache
import com.branerio.source.cachesource.cache.MapCache
import io.reactivex.Single

abstract class AbstractCacheSource<Key, Data>(private val cache : MapCache<Key, Data> = HashMapCache()) : CacheSource<Key, Data> {
    override fun getOrFetch(key: Key): Single<Data> {
        // The cache is read when getOrFetch is called, not when the returned Single is subscribed.
        val cachedData = getCachedData(key)
        return if (cachedData == null) {
            fetchData(key).doOnSuccess { saveToCache(key, it) }
        } else {
            Single.just(cachedData)
        }
    }

    open fun getCachedData(key: Key): Data? = cache.lookup(key)

    open fun saveToCache(key: Key, data: Data) { cache.store(key, data) }
}
