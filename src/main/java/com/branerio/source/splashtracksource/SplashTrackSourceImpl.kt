/*
 * Builds the splash track list by reading the splash track names from app config, then loading the
 * default tracks and keeping only those whose nid matches one of the names' ids. The two sources
 * are chained, so default tracks load only after config arrives.
 */
package com.branerio.source.splashtracksource

import com.branerio.source.cachesource.AbstractDataSource
import com.branerio.source.config.AppConfigSource
import com.branerio.source.defaulttracksource.DefaultTracksSource
import com.dalbefen.TrackEntity
import com.dalbefen.model.ItemName
import io.reactivex.Single

class SplashTrackSourceImpl(private val appConfigSource: AppConfigSource,
                            private val defaultTracksSource: DefaultTracksSource) : AbstractDataSource<List<TrackEntity>>(), SplashTrackSource {


    override fun fetchData(): Single<List<TrackEntity>> {
        return appConfigSource.getOrFetch()
                .map { it.splashTracks!! }
                .flatMap { splashTracks: List<ItemName> ->
                    val nids = splashTracks.map { it.id }
                    // keep only the default tracks that are listed as splash tracks
                    defaultTracksSource.getOrFetch().map { defaultTracks: List<TrackEntity> ->
                        defaultTracks.filter { nids.contains(it.nid) }
                    }
                }
    }

}
