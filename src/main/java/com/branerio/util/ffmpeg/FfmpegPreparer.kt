/*
 * Wraps the ffmpeg binary loading in a Single. It emits the instance once loading succeeds and an
 * error when the device is not supported.
 */
package com.branerio.util.ffmpeg

import com.github.hiteshsondhi88.libffmpeg.FFmpeg
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class FfmpegPreparer(private val ffmpeg: FFmpeg) : SingleOnSubscribe<FFmpeg> {

    override fun subscribe(source: SingleEmitter<FFmpeg>) {
        try {
            // Only onFailure and onSuccess end the Single. The other callbacks are ignored.
            ffmpeg.loadBinary(object : LoadBinaryResponseHandler() {
                override fun onStart() {
                    //do nothing
                }

                override fun onFinish() {
                    //do nothing
                }

                override fun onFailure() {
                    // The library's own failure callback carries no exception, so one is built
                    // here to give the Single an error.
                    source.onError(FFmpegNotSupportedException("Ffmpeg is not supported on current device"))
                }

                override fun onSuccess() {
                    source.onSuccess(ffmpeg)
                }
            })
        } catch (e: FFmpegNotSupportedException) {
            source.onError(e)
        }
    }
}
