/*
 * Builds the default track list from the app config's defaultTracks and, on success, copies each
 * track's bundled files into local storage. AbstractDataSource then keeps the list, so later calls
 * skip both steps.
 */
package com.branerio.source.defaulttracksource

import com.branerio.source.cachesource.AbstractDataSource
import com.branerio.source.config.AppConfig
import com.branerio.source.config.AppConfigSource
import com.dalbefen.SilkApplication
import com.dalbefen.TrackEntity
import com.dalbefen.misc.Utils
import io.reactivex.Single

class DefaultTracksSourceImpl(private val appConfigSource: AppConfigSource
) : AbstractDataSource<List<TrackEntity>>(), DefaultTracksSource {

    private val assets = SilkApplication.getInstance().assets

    /**
     * A null defaultTracks in the config throws in the first map, which fails the Single and
     * leaves the cache empty.
     */
    override fun fetchData(): Single<List<TrackEntity>> = appConfigSource.getOrFetch()
            .map { it.defaultTracks!! }
            .map { tracks -> tracks.map(DefaultTrackRecord::toTrackEntity) }
            .doOnSuccess(::interceptFileCreation)

    private fun interceptFileCreation(defaultTracks: List<TrackEntity>) {
        defaultTracks.forEach(::copyTrackFile)
    }

    // Copies a bundled track and its image out of the assets unless the track file exists.
    private fun copyTrackFile(track: TrackEntity){
        val trackStorage = track.nid
        val trackFile = track.trackLocal
        if (!trackFile.exists()) {
            // The asset track has no extension but is written to the .silk file, and the image is
            // copied only together with the track.
            Utils.copyStreamToFile(assets.open("tracks/$trackStorage"), trackFile)
            Utils.copyStreamToFile(assets.open("img/" + trackStorage + ".jpg"), track.imageLocal)
        }
    }
}
