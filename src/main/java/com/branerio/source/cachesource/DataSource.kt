/*
 * Contract for a single-value source with cached, fetched and peek access.
 */
package com.branerio.source.cachesource

import io.reactivex.Single

interface DataSource<Data> {
    fun getOrFetch() : Single<Data>
    fun fetchData() : Single<Data>
    fun getCachedData() : Data?
}
