package com.branerio.feature.gif.util

import com.dalbefen.utility.TrackStorage
import java.io.File

/**
 * Meta data, associated with video.
 * If you need [File] instance - use [findFile] method.
 */
class VideoMeta(
        name: String,
        systemName: String
) : MediaMeta(name, systemName) {

    constructor(file: File) : this(file.nameWithoutExtension, file.nameWithoutExtension)

    override fun getDirectory(): File = TrackStorage.getVideoDirectory()

    override fun removeFromStore() {
        VideoStore.Loader.load().remove(this)
    }

}
