/*
 * Gson maps the JSON keys nid, track_image_origin and url_track onto these fields; both strings
 * may be null.
 */
package com.dalbefen.network.model

import com.google.gson.annotations.SerializedName

data class UploadTrackResult(

    @field:SerializedName("nid")
    val nid: Int,

    @field:SerializedName("track_image_origin")
    val imageOrigin: String?,

    @field:SerializedName("url_track")
    val urlTrack: String?
)
