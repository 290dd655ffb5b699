package com.branerio.feature.gif.giflist.source

import com.branerio.feature.gif.util.MediaMeta
import io.reactivex.Observable

/**
 * Contains interface to a source data where [MediaMeta] can be retrieved.
 */
interface MediaListSource {
    fun observeMedia(): Observable<List<MediaMeta>>

    /**
     * Requests a reload; results arrive through observeMedia.
     */
    fun refresh()
}
