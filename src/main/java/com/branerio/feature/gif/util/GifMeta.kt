package com.branerio.feature.gif.util

import com.dalbefen.utility.TrackStorage
import java.io.File

/**
 * Meta data, associated with gif.
 * If you need [File] instance - use [findFile] method.
 */
class GifMeta(
        name: String,
        systemName: String
) : MediaMeta(name, systemName) {

    /**
     * Both names come from the file name without its extension, so "clip.gif" gives name and
     * systemName "clip".
     */
    constructor(file: File) : this(file.nameWithoutExtension, file.nameWithoutExtension)

    override fun getDirectory(): File = TrackStorage.getGifDirectory()

    override fun removeFromStore() {
        // Loads the stored list from disk, then deletes the file and this entry.
        GifStore.Loader.load().remove(this)
    }

}
