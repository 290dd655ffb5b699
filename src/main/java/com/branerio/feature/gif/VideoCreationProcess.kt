/*
 * Turns rendered frames into a video with one ffmpeg step at frameRate, writes to TrackStorage's
 * video directory, adds videoMeta to VideoStore on success and releases the task when the chain
 * ends. frameRate fills the superclass argument that GifCreationProcess fills with colorCount.
 */
package com.branerio.feature.gif

import android.content.Context
import android.net.Uri
import com.branerio.feature.gif.util.VideoMeta
import com.branerio.feature.gif.util.VideoStore
import com.branerio.util.ffmpeg.FfmpegTask
import com.branerio.util.ffmpeg.VideoEncodeTask
import com.dalbefen.trackgeneration.Tape
import com.dalbefen.utility.TrackStorage
import io.reactivex.Single
import java.io.File

class VideoCreationProcess(ctx: Context, private val videoMeta: VideoMeta, uri: Uri?,
                           tape: Tape, frameWidth: Int, frameHeight: Int,
                           frameCount: Int, private val frameRate: Int) : GifCreationProcess2(
        ctx, videoMeta, uri, tape, frameWidth, frameHeight, frameCount, frameRate, TrackStorage.getVideoDirectory()) {

    override fun startEncoding(): Single<GifCreationProcess2> {
        val ffmpegCommand = VideoEncodeTask(tempDir, outputDir, meta.systemName, tempFramePrefix, frameRate)
        // The task is built before the chain, so ffmpegCommand can be a val that doFinally always
        // releases; Single.just feeds it through the same bindProgress and execute steps as the
        // GIF path.
        return Single.just(ffmpegCommand)
                .map { bindProgress(it) }
                .flatMap(FfmpegTask<File>::execute)
                .doOnSuccess { VideoStore.load().add(videoMeta) }
                .doFinally { ffmpegCommand.release() }
                .map { this }
    }
}
