/*
 * Loads one page of tracks, by page number, as a Single.
 */
package com.branerio.ui.activity.gallery

import com.dalbefen.TrackEntity
import io.reactivex.Single

interface TrackPageSource {

    fun loadPage(page: Int): Single<List<TrackEntity>>
}
