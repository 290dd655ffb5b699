package com.branerio.feature.gif.giflist.model

import com.branerio.feature.gif.util.MediaMeta

/**
 * Contains implementation of [GifListEntry] model for [com.branerio.feature.gif.giflist.listitem.item.GifListItem].
 */
data class MediaReady(val meta: MediaMeta) : GifListEntry
