/*
 * Holds one value in a SingleValueCache and calls fetchData only while that value is null, so
 * later calls return the stored value directly.
 */
package com.branerio.source.cachesource

import com.branerio.source.cachesource.cache.SingleValueCache
import com.branerio.source.cachesource.cache.SingleValueCacheImpl
import io.reactivex.Single

abstract class AbstractDataSource<Data>(private val cache : SingleValueCache<Data> = SingleValueCacheImpl()) : DataSource<Data> {
    override fun getOrFetch(): Single<Data> {
        val cachedData = cache.getValue()
        return if (cachedData == null) {
            // Only a successful fetch fills the cache; an error leaves it empty, so the next call
            // fetches again.
            fetchData().doOnSuccess {
                cache.setValue(it)
            }
        } else {
            Single.just(cachedData)
        }
    }
    override fun getCachedData(): Data? = cache.getValue()
}
