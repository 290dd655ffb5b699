/*
 * Resolves a TrackEntity to its local track file. An existing file is returned as is, a bundled
 * default track is taken from DefaultTracksSource, and any other track is downloaded through
 * SilkApi and written to disk. AbstractCacheSource caches each result per entity.
 */
package com.branerio.source.trackfile

import com.branerio.source.cachesource.AbstractCacheSource
import com.branerio.source.defaulttracksource.DefaultTracksSource
import com.dalbefen.TrackEntity
import com.dalbefen.network.SilkApi
import com.dalbefen.network.request.NidResponse
import com.dalbefen.utility.TrackStorage
import io.reactivex.Single
import okhttp3.ResponseBody
import okio.Okio
import java.io.File

class NetworkTrackFileSource(private val api: SilkApi,
                             private val defaultTracksSource: DefaultTracksSource
) : AbstractCacheSource<TrackEntity, File>(),
        TrackFileSource {

    override fun fetchData(key: TrackEntity): Single<File> {
        // A null trackLocal falls back to the file that TrackStorage gives for the nid.
        val fileLocation: File = key.trackLocal ?: TrackStorage.getTrackJsonFile(key.nid)
        return if (fileLocation.exists()) {
            Single.just(fileLocation)
        } else {
            // The key is changed here because loadTrackFile reads trackLocal and writes to this
            // location.
            key.trackLocal = fileLocation
            // A bundled default track is used as is; any other track is downloaded.
            defaultTracksSource.getOrFetch().flatMap { tracks ->
                val localTrack = tracks.firstOrNull { it.id == key.id }
                if (localTrack == null) {
                    api.downloadOneTrackZipSingle(NidResponse(key.id.toLong()))
                            .map { responseBody ->
                                loadTrackFile(key, responseBody)
                            }
                } else {
                    Single.just(localTrack.trackLocal)
                }
            }
        }
    }

    private fun loadTrackFile(trackEntity: TrackEntity,
                              responseBody: ResponseBody): File {
        val trackFile = trackEntity.trackLocal
        // Deleting and recreating the file makes the write start from an empty file.
        trackFile.delete()
        trackFile.createNewFile()
        // Both use blocks close their resource even if writeAll throws, and closing the sink
        // flushes its buffer.
        responseBody.use {
            val sink = Okio.buffer(Okio.sink(trackFile))
            sink.use { it.writeAll(responseBody.source()) }
        }
        return trackFile
    }
}
