/*
 * Keeps the list of gif metadata, read from a JSON file with Gson and written back after each
 * change that alters the list. Each load call builds a new instance from disk, so an instance
 * loaded earlier does not see changes saved through another one. If the file is missing or cannot
 * be read, an empty store is saved in its place.
 */
package com.branerio.feature.gif.util

import com.google.gson.annotations.SerializedName
import com.dalbefen.misc.AppUtils
import com.dalbefen.misc.Utils
import com.dalbefen.utility.TrackStorage
import java.io.File

class GifStore private constructor(

        @SerializedName("gifs")
        val gifs: MutableList<GifMeta> = mutableListOf()

) {

    fun add(meta: GifMeta) {
        if (gifs.add(meta)) {
            persist()
        }
    }

    fun remove(meta: MediaMeta) {
        meta.findFile()?.delete()
        // The file is deleted first, even when the list has no matching entry. Removal uses
        // MediaMeta.equals, which compares name and systemName.
        if (gifs.remove(meta)) {
            persist()
        }
    }

    private fun persist() {
        AppUtils.writeMetaData(this, TrackStorage.saveGifMeta(this))
    }

    fun addAll(datas: List<GifMeta>) {
        if (gifs.addAll(datas)) {
            persist()
        }
    }

    fun containsFile(mediaFile: File): Boolean {
        // The match is a substring test: a file named clip42.gif counts if any entry's systemName
        // is clip42, or even just 42.
        return gifs.any { mediaFile.name.contains(it.systemName) }
    }

    companion object Loader {

        fun load(): GifStore {
            return try {
                Utils.GSON.fromJson<GifStore>(
                        Utils.readFileToString(TrackStorage.getGifMetaDataFile()),
                        GifStore::class.java
                )
            } catch (e: Exception) {
                // stored data missing or unreadable - start with an empty store
                GifStore().apply { persist() }
            }
        }

    }

}
