/*
 * Lets callers read the TrackEntity from either track item type.
 */
package com.branerio.feature.gallery.item

import com.dalbefen.TrackEntity

interface TrackSource {

    fun getTrack(): TrackEntity
}
