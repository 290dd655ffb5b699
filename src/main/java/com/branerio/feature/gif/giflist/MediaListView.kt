/*
 * Screen actions the presenter calls through viewState: open a new silk, show the merged list,
 * share a media item.
 */
package com.branerio.feature.gif.giflist

import com.arellomobile.mvp.MvpView
import com.branerio.feature.gif.giflist.model.GifListEntry
import com.branerio.feature.gif.util.MediaMeta

interface MediaListView : MvpView {

    fun openNewSilk()
    fun showMedias(medias: List<GifListEntry>)
    fun shareMedia(mediaMeta: MediaMeta)
}
