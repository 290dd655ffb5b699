/*
 * Merges two sources into one list for the screen, and removes a ready media item from its store.
 * In-progress processes come first, then ready media wrapped as MediaReady in reversed source
 * order.
 */
package com.branerio.feature.gif.giflist

import com.branerio.feature.gif.giflist.model.GifListEntry
import com.branerio.feature.gif.giflist.model.MediaReady
import com.branerio.feature.gif.giflist.source.MediaListSource
import com.branerio.feature.gif.giflist.source.ProcessRepository
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class MediaListInteractorImpl(
    private val readyGifSource: MediaListSource,
    private val processingGifSource: ProcessRepository
) : MediaListInteractor {

    override fun onMediaListUpdate(): Observable<List<GifListEntry>> {
        val processes = processingGifSource.observeProcesses()

        // Each emitted list is wrapped and then reversed, so a source list [a, b, c] becomes [c,
        // b, a].
        val medias = readyGifSource.observeMedia()
            .map { list -> list.map(::MediaReady) }
            .map(List<MediaReady>::reversed)

        // combineLatest emits nothing until both sources have emitted once, then re-emits the
        // concatenation whenever either one changes.
        return Observable.combineLatest(
            processes, medias,
            BiFunction { t1, t2 -> t1 + t2 }
        )
    }

    /**
     * The entry is removed from its store before the source refreshes, so the refresh runs after
     * the removal.
     */
    override fun consumeMedia(mediaReady: MediaReady) {
        mediaReady.meta.removeFromStore()
        readyGifSource.refresh()
    }
}
