/*
 * Gson fills a TrackInfo from server track fields, and toTrackEntity turns it into a TrackEntity
 * with derived flags and local file paths.
 */
package com.branerio.model

import com.google.gson.annotations.SerializedName
import com.dalbefen.TrackEntity
import com.dalbefen.utility.TrackStorage

class TrackInfo {

    @SerializedName("nid")
    var id: Int = 0
    @SerializedName("title")
    var title: String? = null
    @SerializedName("image")
    var imagePreviewUrl: String? = null
    @SerializedName("field_image_original")
    var originImageUrl: String? = null
    @SerializedName("share")
    var shareUrl: String? = null
    @SerializedName("rating")
    var rating: Int = 0
    @SerializedName("background_id")
    var backgroundId: Int = 0
    @SerializedName("spen")
    var spen: Int = 0
    @SerializedName("user_vote")
    var userVote: Int = 0

    /**
     * Gson skips transient fields, so brushes stays empty unless code sets it.
     */
    @Transient
    var brushes: Collection<String> = ArrayList()


    fun toTrackEntity(): TrackEntity {
        val entity = TrackEntity()
        entity.id = id
        entity.nid = id
        entity.varName = title
        entity.varDisplayName = title
        entity.urlShare = shareUrl
        entity.brushes = brushes
        entity.imagePreview = imagePreviewUrl
        // Any positive vote counts as a favorite, but spen is true only for exactly 1, so 2 gives
        // false.
        entity.favorite = userVote > 0
        entity.imageOrigin = originImageUrl
        entity.spen = spen == 1
        entity.rating = rating
        // A backgroundId of 7 becomes "bg7". The local track and image files are both keyed by the
        // id as a string.
        entity.background = "bg$backgroundId"
        entity.trackLocal = TrackStorage.getSilkFile(id.toString())
        entity.imageLocal = TrackStorage.getTrackImageFile(id.toString())
        return entity
    }
}
