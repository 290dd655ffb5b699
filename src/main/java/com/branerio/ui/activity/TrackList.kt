/*
 * Wraps tracks as the JSON object stored in the wallpaper meta files.
 */
package com.branerio.ui.activity

import com.google.gson.annotations.SerializedName
import com.dalbefen.misc.AboutOneTrack

class TrackList(@SerializedName("tracks") val tracks: List<AboutOneTrack>)
