/*
 * Creates creation processes, stores them in a ProcessRepository and hands each one to a single
 * observer through a UnicastSubject. The first process added while idle starts the foreground
 * MediaService and re-subscribes to the repository. When the repository reports an empty list, the
 * manager goes idle: it completes the current subject and swaps in a fresh one for the next batch.
 */
package com.branerio.feature.gif

import android.content.Context
import android.net.Uri
import android.support.v4.content.ContextCompat
import com.branerio.feature.gif.giflist.source.ProcessRepository
import com.branerio.feature.gif.util.GifMeta
import com.branerio.feature.gif.util.MediaMeta
import com.branerio.feature.gif.util.VideoMeta
import com.dalbefen.trackgeneration.Tape
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.UnicastSubject
import timber.log.Timber

class GifProcessManager2(
        private val context: Context,
        private val gifSource: ProcessRepository) {

    // holds the processes added before MediaService subscribes, and hands them to it
    private var nextProcessSubject = UnicastSubject.create<GifCreationProcess2>()
    /**
     * Subscription to repository changes; disposed whenever the manager goes idle or restarts.
     */
    private var gifsSubscription: Disposable? = null
    /**
     * True from the first added process until the repository becomes empty.
     */
    private var started = false

    init {
        gifsSubscription = gifSource.observeProcesses().subscribe({ onGifsChanged(it) }, { Timber.e(it) })
    }

    private fun onGifsChanged(gifProcesses: List<GifCreationProcess2>) {
        // Completing the subject ends the observer's stream, and the replacement starts buffering
        // processes for the next observer.
        if (gifProcesses.isEmpty()) {
            gifsSubscription?.dispose()
            started = false
            nextProcessSubject.onComplete()
            nextProcessSubject = UnicastSubject.create()
        }
    }

    fun observeNextProcess(): Observable<GifCreationProcess2> {
        return nextProcessSubject.hide()
    }

    fun createProcess(
            meta: MediaMeta,
            tape: Tape,
            inputImage: Uri?,
            width: Int,
            height: Int,
            gifDuration: Int,
            fps: Int
    ) {
        // Any meta that is neither GifMeta nor VideoMeta produces no process and is silently
        // ignored.
        val process = when (meta) {
            is GifMeta -> GifCreationProcess(context, meta, inputImage, tape, width, height, gifDuration, fps)
            is VideoMeta -> VideoCreationProcess(context, meta, inputImage, tape, width, height, gifDuration, fps)
            else -> null
        }
        process?.let { addProcess(it) }
    }

    fun addProcess(process: GifCreationProcess2) {
        gifSource.addProcess(process)
        // The subject buffers this process until its single observer subscribes.
        nextProcessSubject.onNext(process)
        if (!started) {
            gifsSubscription?.dispose()
            gifsSubscription = subscribeGifs()
            started = true
            startMediaService()
        }
    }

    private fun startMediaService() {
        val intent = MediaService.intentFor(context)
        ContextCompat.startForegroundService(context, intent)
    }

    fun removeProcess(gifCreationProcess: GifCreationProcess2) {
        gifSource.removeProcess(gifCreationProcess)
    }

    private fun subscribeGifs(): Disposable {
        return gifSource
                .observeProcesses()
                .subscribe({ onGifsChanged(it) }, { Timber.e(it) })
    }

}
