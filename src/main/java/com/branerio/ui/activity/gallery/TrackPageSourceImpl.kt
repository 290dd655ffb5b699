/*
 * Loads a page of tracks from the network when it is available, and otherwise from the locally
 * stored track list. For listType 4, the network tracks are marked as owned by the user and given
 * the name and background of the matching local track.
 */
package com.branerio.ui.activity.gallery

import com.dalbefen.TrackEntity
import com.dalbefen.misc.AboutOneTrack
import com.dalbefen.misc.InfoAboutTracks
import com.dalbefen.misc.Utils
import com.dalbefen.network.NetworkManipulator
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File

open class TrackPageSourceImpl(private val listType: Int) : TrackPageSource {

    override fun loadPage(page: Int) = if (Utils.isNetworkAvailable()) loadNetworkPage(page) else loadLocalPage(page)

    private fun loadLocalPage(page: Int) = Single.just(page)
            .subscribeOn(Schedulers.io())
            .map {
                val infoAboutTracks = InfoAboutTracks.getInstance()
                // Local paging takes indices from page*20 to page*20+19, so page 2 reads 40..59.
                // getOrNull drops indices past the end, which makes the last page short and later
                // pages empty. Other list types give an empty page.
                val tracks = when (listType) {
                    4 -> infoAboutTracks.getMyTracks()
                    75 -> infoAboutTracks.getSavedTracks()
                    else -> arrayListOf<AboutOneTrack>()
                }

                // 20 tracks per page
                val startIndex = page * 20

                (startIndex until (startIndex + 20))
                        .mapNotNull { tracks.getOrNull(it) }
                        .map(::TrackEntity)
            }

    /**
     * Adapts the callback API to a Single; doOnSuccess edits the tracks before any subscriber gets
     * them.
     */
    private fun loadNetworkPage(page: Int) = Single.create(SingleOnSubscribe<List<TrackEntity>> { emitter ->
        NetworkManipulator.getInstance().loadTracks(listType, page, object : NetworkManipulator.TracksCallback {
            override fun onTracksLoaded(tracks: List<TrackEntity>) = emitter.onSuccess(tracks)
            override fun onError(err: Throwable) = emitter.onError(err)
        })
    }).doOnSuccess(Consumer<List<TrackEntity>> { tracks ->
        if (listType == 4) {
            val myTracks = InfoAboutTracks.getInstance().getMyTracks()

            tracks.forEach { onlineTrack ->
                // The server lists the user's own tracks here.
                onlineTrack.owner = InfoAboutTracks.TrackOwner.ME
                // Matched by id; the first local match wins, and tracks with no local copy keep
                // the server values.
                val trackFromInternalStorage = myTracks.firstOrNull { internalTrack ->
                    internalTrack.getId() == onlineTrack.id
                }

                if (trackFromInternalStorage != null) {
                    // The device knows the track by its own name (InfoAboutTracks.removeTrack).
                    onlineTrack.varName = trackFromInternalStorage.varName
                    // A null or blank local path leaves bgLocal null.
                    onlineTrack.bgLocal = trackFromInternalStorage.getBackgroundPath()
                            .takeUnless { it.isNullOrBlank() }
                            ?.let(::File)
                    onlineTrack.background = trackFromInternalStorage.getBackground()
                }
            }
        }
    })
}
