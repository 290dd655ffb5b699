/*
 * Encodes numbered JPEG frames into a GIF with ffmpeg, using a palette file made beforehand, such
 * as the one from PaletteGenerator. Construction removes any old GIF and counts the frames.
 * parseProgress divides the frame number that ffmpeg reports by that count.
 */
package com.branerio.util.ffmpeg

import android.text.TextUtils
import java.io.File

class GifEncodeTask(private val framesStorage: File,
                    private val outputStorage: File,
                    private val gifName: String,
                    private val frameName: String,
                    private val frameRate: Int,
                    private val palette: File) : FfmpegTask<File>() {

    private val frameCount: Int

    /**
     * Runs in the constructor, so the old output is deleted and frames are counted when the task
     * is created, not when it runs.
     */
    init {
        val progressFile = getGifFile()
        progressFile.delete()

        val filesList = framesStorage.list()
        // Counts every file in the folder whose name contains frameName. This count is the
        // denominator for progress.
        val total = filesList.filter { fileName -> fileName.contains(frameName) }
        frameCount = total.size
    }

    override fun getResult(): File {
        return getGifFile()
    }

    protected fun getGifFile(): File {
        return File(outputStorage, "$gifName.gif")
    }

    override fun getArguments(): Array<String> {
        // Reads frames named frameName1.jpg, frameName2.jpg and so on, applies the palette with
        // paletteuse, and uses -y to overwrite any existing output.
        return arrayOf("-framerate", frameRate.toString(),
                "-i", "${framesStorage.path}/$frameName%d.jpg",
                "-i", palette.path,
                "-lavfi", "paletteuse", "-y",
                "${outputStorage.path}/$gifName.gif")
    }

    /**
     * Reads the number between "frame=" and "fps". For example, "frame=  45 fps=30" with 90 frames
     * gives 0.5. Any other message gives 0.
     */
    override fun parseProgress(progressMessage: String): Float {
        var streamNumberProgress = 0f
        val isFrameNumberProgress = progressMessage.contains("frame=") &&
                progressMessage.contains("fps")
        if (isFrameNumberProgress) {
            val frameStart = progressMessage.indexOf("frame=")
            val strStart: Int = (frameStart + "frame=".length)
            val strEnd: Int = progressMessage.indexOf("fps")
            var s = progressMessage.substring(strStart, strEnd)
            s = s.trim()
            if (TextUtils.isDigitsOnly(s)) {
                val frameNumber = Integer.parseInt(s)
                streamNumberProgress = frameNumber / frameCount.toFloat()
            }
        }
        return streamNumberProgress
    }
}
