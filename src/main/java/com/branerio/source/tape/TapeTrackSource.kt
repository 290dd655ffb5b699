/*
 * Loads a Tape for a TrackEntity by getting its file from the TrackFileSource and parsing it with
 * TapeJsonStorage; successful results stay in the inherited cache.
 */
package com.branerio.source.tape

import com.branerio.source.trackfile.TrackFileSource
import com.branerio.source.cachesource.AbstractCacheSource
import com.dalbefen.TrackEntity
import com.dalbefen.trackgeneration.Tape
import com.dalbefen.trackgeneration.TapeJsonStorage
import io.reactivex.Single

class TapeTrackSource(private val silkFileSource: TrackFileSource)
    : AbstractCacheSource<TrackEntity, Tape>(), TrackTapeSource {

    override fun fetchData(key: TrackEntity): Single<Tape> = silkFileSource.getOrFetch(key)
            .map { TapeJsonStorage.loadTape(it) }
}
