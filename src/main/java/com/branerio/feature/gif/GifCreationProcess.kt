/*
 * Turns rendered frames into a GIF with two ffmpeg steps: a palette is built from the temporary
 * frames, then an encode task gets that palette and colorCount, has progress bound to it and runs.
 * When it succeeds, the GIF's metadata is added to GifStore. The ffmpeg task assigned last is
 * released when the chain ends. Output goes to TrackStorage's GIF directory, passed to the
 * superclass.
 */
package com.branerio.feature.gif

import android.content.Context
import android.net.Uri
import com.branerio.feature.gif.util.GifMeta
import com.branerio.feature.gif.util.GifStore
import com.branerio.util.ffmpeg.FfmpegTask
import com.branerio.util.ffmpeg.GifEncodeTask
import com.branerio.util.ffmpeg.PaletteGenerator
import com.dalbefen.trackgeneration.Tape
import com.dalbefen.utility.TrackStorage
import io.reactivex.Single
import java.io.File

class GifCreationProcess(ctx: Context, private val gifMeta: GifMeta, uri: Uri?,
                         tape: Tape, frameWidth: Int, frameHeight: Int,
                         frameCount: Int, private val colorCount: Int) : GifCreationProcess2(
        ctx, gifMeta, uri, tape, frameWidth, frameHeight, frameCount, colorCount, TrackStorage.getGifDirectory()) {

    /**
     * The palette task's execute emits the palette File, and the map swaps ffmpegCommand to the
     * encode task so that doFinally releases whichever task was assigned last, on success, error
     * or disposal.
     */
    override fun startEncoding(): Single<GifCreationProcess2> {
        // the ffmpeg step that currently runs, released once encoding ends
        var ffmpegCommand: FfmpegTask<File> = PaletteGenerator(tempDir, tempFramePrefix)
        return ffmpegCommand
                .execute()
                .map { palette ->
                    GifEncodeTask(tempDir, outputDir, meta.systemName, tempFramePrefix, colorCount, palette)
                            .also { ffmpegCommand = it }
                }
                .map { bindProgress(it) }
                .flatMap(FfmpegTask<File>::execute)
                .doOnSuccess { GifStore.load().add(gifMeta) }
                .doFinally { ffmpegCommand.release() }
                .map { this }
    }
}
