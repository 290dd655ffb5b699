/*
 * Keeps the list of video metadata in a JSON file through Gson and saves it again whenever add,
 * addAll or remove changes the list. Each load call returns a new instance read from disk, and an
 * unreadable or missing file is replaced by an empty store that is written at once. That means a
 * corrupt file loses all entries.
 */
package com.branerio.feature.gif.util

import com.google.gson.annotations.SerializedName
import com.dalbefen.misc.AppUtils
import com.dalbefen.misc.Utils
import com.dalbefen.utility.TrackStorage
import java.io.File

class VideoStore private constructor(

        @SerializedName("videos")
        val videos: MutableList<VideoMeta> = mutableListOf()

) {

    fun add(meta: VideoMeta) {
        if (videos.add(meta)) {
            persist()
        }
    }

    fun remove(meta: VideoMeta) {
        // The video file is deleted whether or not the list holds this meta. The entry is then
        // matched by name and systemName through MediaMeta.equals.
        meta.findFile()?.delete()
        if (videos.remove(meta)) {
            persist()
        }
    }

    private fun persist() {
        AppUtils.writeMetaData(this, TrackStorage.saveVideoMeta(this))
    }

    fun addAll(datas: List<VideoMeta>) {
        if (videos.addAll(datas)) {
            persist()
        }
    }

    fun containsFile(mediaFile: File): Boolean {
        // This is a substring check on the file name, so a systemName that is part of a longer
        // name also matches.
        return videos.any { mediaFile.name.contains(it.systemName) }
    }

    companion object Loader {

        fun load(): VideoStore {
            return try {
                Utils.GSON.fromJson<VideoStore>(
                        Utils.readFileToString(TrackStorage.getVideoMetaDataFile()),
                        VideoStore::class.java
                )
            } catch (e: Exception) {
                /**
                 * stored data missing or unreadable - start with an empty store
                 */
                VideoStore().apply { persist() }
            }
        }

    }

}
