/*
 * Combines stored gifs and videos into one list and reloads both stores on each refresh.
 */
package com.branerio.feature.gif.giflist.source

import com.branerio.feature.gif.util.GifStore
import com.branerio.feature.gif.util.MediaMeta
import com.branerio.feature.gif.util.VideoStore
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class MediaListSourceImpl : MediaListSource {
    private val updateTrigger = BehaviorSubject.create<Boolean>()

    init {
        refresh()
    }

    /**
     * map runs separately for each subscriber, and the replayed trigger makes every new subscriber
     * load the stores at once.
     */
    override fun observeMedia(): Observable<List<MediaMeta>> =
            updateTrigger.map { GifStore.load().gifs + VideoStore.load().videos }

    override fun refresh() {
        updateTrigger.onNext(true)
    }
}
