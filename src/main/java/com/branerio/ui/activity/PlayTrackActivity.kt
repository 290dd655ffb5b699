/*
 * Base activity that parses a track's local file into a Tape, plays it on a SilkController and
 * draws it in the SilkDrawView owned by PlaybackHolder. silks is created in onCreate, but holder
 * is never assigned here, so a subclass has to set it before playback or the pause, resume and
 * destroy callbacks run. playNext and playTrackAt pick currentTrack from tracks, and playTrack
 * switches to PLAY mode and calls startPlayingTrack. onTapeParsed then either shows the tape or,
 * when it is empty, calls the subscribeEffectSets hook.
 */
package com.branerio.ui.activity

import android.app.Activity
import android.os.Bundle
import android.widget.ProgressBar
import com.qualaza.R
import com.branerio.util.setImageFromUri
import com.branerio.util.track
import com.dalbefen.SilkMode
import com.dalbefen.TrackEntity
import com.dalbefen.actions.SilkModeSwitcher
import com.dalbefen.silkelements.SilkController
import com.dalbefen.trackgeneration.Tape
import com.dalbefen.viewelements.silkdrawview.SilkDrawView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.Single
import timber.log.Timber

abstract class PlayTrackActivity: BaseActivity() {

    protected lateinit var silks: SilkController
    protected lateinit var holder: PlaybackHolder

    protected lateinit var currentTrack: TrackEntity
    private var tracks: List<TrackEntity> = ArrayList()

    private var progressEnabled: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        silks = SilkController(this)
    }

    protected fun playNext() {
        SilkModeSwitcher.switchMode(silks, SilkMode.PLAY)
        if (tracks.isEmpty()) return
        // Wraps around the list. With 3 tracks and the current one at index 2, (2 + 1) % 3 gives
        // 0. A current track that is not in the list gives indexOf -1, so playback also starts at
        // 0.
        playTrackAt((tracks.indexOf(currentTrack) + 1) % tracks.size)
    }

    fun setTracks(tracks: List<TrackEntity>) {
        this.tracks = tracks
    }


    fun parseTrackToTape(track: TrackEntity): Single<Tape> {
        return SilkController.loadTapeFromFile(track.trackLocal)
    }

    protected fun startPlayingTrack(track: TrackEntity, onTrackNotExists: Runnable) {
        if (track.trackLocal.exists()) {
            // The result is observed on the main thread because onTapeParsed goes on to touch the
            // renderer and views.
            parseTrackToTape(track)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Tape> {
                        onTapeParsed(it, track)
                    }, Consumer { Timber.e(it) })
                    .track(this)
        } else {
            onTrackNotExists.run()
        }
    }

    private fun onTapeParsed(tape: Tape, track: TrackEntity) {
        if (tape.isEmpty()) {
            subscribeEffectSets()
            Timber.e(Exception("Error parsing track from ${track.id} ${track.urlShare}"))
        } else {
            showTape(tape, track)
        }
    }

    protected fun showTape(tape: Tape, track: TrackEntity) {
        silks.playTape(tape)
        val renderer = silks.getRenderer()
        track.getTextureUri()?.setImageFromUri(silks.renderer)
        renderer.clear()
        renderer.refresh()
        silks.syncPlayer()
        holder.resume()
        holder.progressBar?.let {
            // A per-frame progress callback is installed only when a progress bar exists and
            // progress is enabled.
            if (progressEnabled) renderer.onFrameRendered = Runnable { holder.setProgressValue(silks.tapePlayer.playedPoints) }
        }
        holder.setProgressMax(silks.tapePlayer.totalPoints)
    }

    protected open fun subscribeEffectSets() {}

    protected fun playTrackAt(index: Int) {
        // Only emptiness is checked, so an index outside the list still throws.
        if (tracks.isEmpty()) return
        currentTrack = tracks[index]
        playTrack()
    }

    protected fun playTrack(track: TrackEntity = currentTrack) {
        SilkModeSwitcher.switchMode(silks, SilkMode.PLAY)
        // A missing local file is silently ignored here, because the callback does nothing.
        startPlayingTrack(track, Runnable {})
    }

    /**
     * Stops drawing, blanks and pauses the renderer, and resets the played points so the progress
     * of the next tape starts from zero.
     */
    protected fun releaseRenderer() {
        holder.pause()
        val renderer = silks.getRenderer()
        renderer.clear()
        renderer.refresh()
        renderer.pause()
        silks.tapePlayer.resetPlayedPoints()
    }

    override fun onPause() {
        super.onPause()
        holder.pause()
    }

    override fun onResume() {
        super.onResume()
        holder.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The renderer is cleared and paused through releaseRenderer before it is released.
        releaseRenderer()
        silks.renderer.release()
    }

    /**
     * Inner, so it reads the activity's silks and progressEnabled. It therefore has to be
     * constructed after onCreate has created silks.
     */
    open inner class PlaybackHolder : BaseActivity.ContentViewHolder {

        val progressBar: ProgressBar?
        val canvasView: SilkDrawView

        constructor(activity: Activity, progressBar: ProgressBar?) : super(activity) {
            this.progressBar = progressBar
            // Throws if the activity's layout has no canvas view.
            canvasView = activity.findViewById<SilkDrawView>(R.id.canvas)!!
            canvasView.renderer = silks.renderer
            canvasView.run()
        }

        fun setProgressMax(max: Int) {
            if (progressEnabled) {
                progressBar?.max = max
            }
        }

        fun setProgressValue(progress: Int) {
            if (progressEnabled) {
                progressBar?.progress = progress
            }
        }

        fun pause() {
            canvasView.stop()
        }

        fun resume() {
            canvasView.run()
        }
    }

    companion object {
    }
}
