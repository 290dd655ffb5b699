/*
 * Makes a single palette PNG next to the numbered JPEG frames with ffmpeg's palettegen filter. The
 * result is that palette file, which a later GIF encode can use.
 */
package com.branerio.util.ffmpeg

import java.io.File

class PaletteGenerator(private val framesStorage: File,
                       private val frameName: String) : FfmpegTask<File>() {

    /**
     * The name is derived from frameName. Example: "frame" gives "frame_palette.png" beside the
     * frames.
     */
    private val paletteName = "${frameName}_palette.png"


    override fun getResult(): File {
        return paletteFile
    }

    protected val paletteFile: File
        get() = File(framesStorage, paletteName)

    override fun getArguments(): Array<String> {
        // Uses the same frameName%d.jpg input pattern as the GIF encoder, so both tasks read the
        // same frames.
        return arrayOf("-i",
                "${framesStorage.path}/$frameName%d.jpg",
                "-vf", "palettegen",
                "${framesStorage.path}/$paletteName")
    }

    /**
     * Always 0, so the base class drops every progress message and only reports 1 on success.
     */
    override fun parseProgress(progressMessage: String): Float {
        return 0f
    }

    companion object
}
