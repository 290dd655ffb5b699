/*
 * Declares how the list screen gets its merged media and process entries, and how it removes a
 * ready media item.
 */
package com.branerio.feature.gif.giflist

import com.branerio.feature.gif.giflist.model.GifListEntry
import com.branerio.feature.gif.giflist.model.MediaReady
import io.reactivex.Observable

interface MediaListInteractor {
    fun onMediaListUpdate(): Observable<List<GifListEntry>>

    fun consumeMedia(mediaReady: MediaReady)
}
