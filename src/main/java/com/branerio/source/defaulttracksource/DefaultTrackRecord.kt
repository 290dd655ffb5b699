/*
 * Gson-mapped record for one default track, with defaults for absent JSON fields, converted into a
 * TrackEntity that points at local files named after its nid.
 */
package com.branerio.source.defaulttracksource

import com.google.gson.annotations.SerializedName
import com.dalbefen.TrackEntity
import com.dalbefen.misc.InfoAboutTracks
import com.dalbefen.utility.TrackStorage
import java.io.File

class DefaultTrackRecord(
    @SerializedName("nid")
    private val nid: Int = 0,
    @SerializedName("name")
    private val name: String = "",
    @SerializedName("background")
    private val background: Int? = null,
    @SerializedName("track_url")
    private val trackUrl: String = "",
    @SerializedName("image_url")
    private val imageUrl: String = ""
) {
    fun toTrackEntity(): TrackEntity {
        val entity = TrackEntity()
        entity.varName = name
        entity.varDisplayName = name
        entity.owner = InfoAboutTracks.TrackOwner.DOWNLOADED
        entity.nid = nid
        entity.urlShare = trackUrl
        entity.imageOrigin = imageUrl
        // Null and 0 give no background; 3 gives "bg3".
        entity.background = if ((background != null) && (background != 0)) "bg" + background else null
        // The update time is in whole seconds since the epoch, not milliseconds.
        entity.dataUpdate = System.currentTimeMillis()/1000
        // Local paths derive from nid alone: nid 7 gives 7.jpg in the images directory and 7.silk
        // in the tracks directory.
        entity.imageLocal = File(TrackStorage.getImagesDirectory(), "$nid.jpg")
        entity.trackLocal = File(TrackStorage.getTracksDirectory(), "$nid.silk")
        return entity
    }
}
