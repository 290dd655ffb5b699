package com.branerio.util.ffmpeg

import java.io.File

/**
 * Encodes the numbered JPEG frames (frameName1.jpg, frameName2.jpg, ...) into an H.264 MP4 video.
 * H.264 in yuv420p needs even sides, so an odd side is padded by one pixel.
 */
class VideoEncodeTask(private val framesStorage: File,
                      private val outputStorage: File,
                      private val videoName: String,
                      private val frameName: String,
                      private val frameRate: Int) : FfmpegTask<File>() {

    private val videoFile = File(outputStorage, "$videoName.mp4")

    /** Counted when the task is built, as in GifEncodeTask. */
    private val frameCount = framesStorage.list().count { it.contains(frameName) }

    init {
        videoFile.delete()
    }

    override fun getResult(): File = videoFile

    override fun getArguments(): Array<String> = arrayOf("-framerate", frameRate.toString(),
            "-i", "${framesStorage.path}/$frameName%d.jpg",
            "-vf", "pad=ceil(iw/2)*2:ceil(ih/2)*2",
            "-c:v", "libx264", "-pix_fmt", "yuv420p", "-y",
            videoFile.path)

    /** "frame=  12 fps=..." with 48 frames gives 0.25; other lines give 0. */
    override fun parseProgress(progressMessage: String): Float =
            Regex("frame=\\s*(\\d+)\\s*fps").find(progressMessage)
                    ?.let { it.groupValues[1].toFloat() / frameCount } ?: 0f
}
