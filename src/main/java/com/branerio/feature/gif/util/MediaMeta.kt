package com.branerio.feature.gif.util

import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.Serializable

/**
 * Meta data, associated with video or gif.
 * If you need [File] instance - use [findFile] method.
 * Pair: [GifStore] is used to store gifs meta data.
 * Pair: [VideoStore] is used to store videos meta data.
 */
abstract class MediaMeta(

        @SerializedName("name")
        val name: String,

        @SerializedName("systemName")
        val systemName: String

) : Serializable {

    /**
     * First file in [getDirectory] whose name contains [systemName], or null.
     */
    fun findFile() = getDirectory().listFiles()
            ?.firstOrNull { it.name.contains(systemName) }

    /**
     * findFile searches only this directory. A null from listFiles, for example when the directory
     * is missing, makes findFile return null.
     */
    abstract fun getDirectory(): File

    abstract fun removeFromStore()

    /**
     * Two metas are equal when both names match. GifStore and VideoStore rely on this to remove
     * entries with a new instance.
     */
    override fun equals(other: Any?): Boolean =
            other is MediaMeta &&
            other.name == name &&
            other.systemName == systemName

}
