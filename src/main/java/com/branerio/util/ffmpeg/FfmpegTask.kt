/*
 * Base for ffmpeg jobs run as a Single. Subclasses supply the arguments, a progress parser and the
 * result. execute() first loads the binary and caches it, then runs the command, sends parsed
 * progress to a BehaviorSubject, and maps the finished run to getResult(). release() kills a
 * running process through the cached instance.
 */
package com.branerio.util.ffmpeg

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler
import com.github.hiteshsondhi88.libffmpeg.FFmpeg
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException
import com.branerio.feature.gif.exception.FfmpegCommandExecuteException
import com.dalbefen.SilkApplication
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

abstract class FfmpegTask<Result> {

    /**
     * Set only after the first load succeeds, so isSupported() is false until execute() has loaded
     * the binary once.
     */
    private var ffmpeg: FFmpeg? = null
    /**
     * Replays the latest value to late subscribers. It completes after a successful run, so later
     * runs of the same task send no more progress.
     */
    private val progress = BehaviorSubject.create<Float>()

    fun getProgress(): Observable<Float> {
        val observable = progress.hide()
        return observable
    }

    protected abstract fun getArguments(): Array<String>

    protected abstract fun parseProgress(progressMessage: String): Float

    protected abstract fun getResult(): Result

    fun isSupported() = ffmpeg != null

    open fun execute(): Single<Result> {
        val args = getArguments()

        // Taken when execute() is called, not on subscribe, so the logged time includes binary
        // loading and any delay before subscription.
        val start = System.currentTimeMillis()
        return getFfmpeg()
                .flatMap { ffmpeg -> Single.create<FFmpeg> { emitter ->
                    try {
                        ffmpeg.execute(args, object : ExecuteBinaryResponseHandler() {
                            override fun onStart() {}

                            override fun onFinish() {
                                val end = System.currentTimeMillis()
                                val executionTime = end - start
                                Timber.tag(javaClass.simpleName).d("executed in $executionTime")
                                // The Single succeeds on onFinish. After a failure the emitter has
                                // already ended with an error, so this call has no effect.
                                emitter.onSuccess(ffmpeg)
                            }

                            override fun onProgress(message: String) {
                                Timber.tag(javaClass.simpleName).d("ffmpeg progress $message")

                                val parsedProgress = parseProgress(message)
                                // Messages the parser cannot read give 0 and are dropped, so
                                // subscribers see only real progress values.
                                if(parsedProgress > 0){
                                    progress.onNext(parsedProgress)
                                }
                            }

                            override fun onFailure(message: String) {
                                Timber.tag(javaClass.simpleName).d("ffmpeg failure $message")

                                emitter.onError(FfmpegCommandExecuteException(message))
                            }

                            override fun onSuccess(message: String) {
                                Timber.tag(javaClass.simpleName).d("ffmpeg success $message")

                                // A successful run always reports 1 before completing, even when
                                // the parser never produced a value.
                                progress.onNext(1f)
                                progress.onComplete()
                            }
                        })
                    }catch (e: FFmpegCommandAlreadyRunningException){
                        emitter.onError(e)
                    }

                }}
                .map {
                    // The result is read only after ffmpeg finishes, so subclasses can return
                    // files that the command wrote.
                    getResult()
                }
    }

    /**
     * Stops a run still in progress, e.g. when the subscriber disposed before ffmpeg finished.
     */
    fun release() {
        ffmpeg?.killRunningProcesses()
    }

    private fun getFfmpeg(): Single<FFmpeg> {
        return if (ffmpeg == null) {
            // Caches the instance only when loading succeeds, so a failed load is tried again on
            // the next execute().
            prepareFfmpeg().doOnSuccess { ffmpeg = it }
        } else {
            Single.just(ffmpeg!!)
        }
    }

    private fun prepareFfmpeg(): Single<FFmpeg> {
        val instance = FFmpeg.getInstance(SilkApplication.getInstance())
        return Single.create(FfmpegPreparer(instance))
    }

}
