/*
 * Gson target for the app config JSON. Each list stays null when its key is absent.
 */
package com.branerio.source.config

import com.google.gson.annotations.SerializedName
import com.branerio.source.defaulttracksource.DefaultTrackRecord
import com.dalbefen.model.ItemName

class AppConfig {

    @SerializedName("default_tracks")
    var defaultTracks: List<DefaultTrackRecord>? = null

    @SerializedName("splash_tracks")
    var splashTracks: List<ItemName>? = null
}
