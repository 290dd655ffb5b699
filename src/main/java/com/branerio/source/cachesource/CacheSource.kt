/*
 * Contract for keyed sources that return cached data or fetch it.
 */
package com.branerio.source.cachesource

import io.reactivex.Single

interface CacheSource<Key, Data> {
    fun getOrFetch(key: Key) : Single<Data>
    fun fetchData(key: Key) : Single<Data>
}
