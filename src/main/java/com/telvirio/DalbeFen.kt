/*
 * Runs a live wallpaper that plays saved tracks on the wallpaper surface, moving to the next one
 * after a pause when a track finishes and wrapping back to the first. Each surface change builds a
 * fresh SilkController in play mode and reloads the track list. Visibility starts or stops a frame
 * loop posted on the engine's Handler. release() drops all posted work, the pending load and the
 * renderer, and it runs before every rebuild and on destroy.
 */
package com.telvirio

import android.os.Handler
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.branerio.ui.activity.LiveWallpaperHelper
import com.branerio.util.setImageFromUri
import com.dalbefen.SilkMode
import com.dalbefen.TrackEntity
import com.dalbefen.actions.SilkModeSwitcher
import com.dalbefen.silkelements.SilkController
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * The live wallpaper: replays the tracks chosen for it one after another, in a loop. The chooser's
 * preview plays the tracks still waiting for its answer.
 */
class DalbeFen : WallpaperService() {

    override fun onCreateEngine(): Engine = SilkEngine()

    private inner class SilkEngine : Engine() {
        private val handler = Handler()
        private var silks: SilkController? = null
        private var tracks: List<TrackEntity> = emptyList()
        private var index = 0
        private var loading: Disposable? = null
        private var visible = false
        // Set once the current tape has played out, so drawFrame schedules the next track only
        // once; a newly started tape clears it.
        private var completed = false

        // Reposts itself every FRAME_MS, 16 ms or about 60 frames a second, while visible;
        // removing this runnable is what stops the loop.
        private val frame = object : Runnable {
            override fun run() {
                drawFrame()
                if (visible) handler.postDelayed(this, FRAME_MS)
            }
        }

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            // Drops the previous controller, its pending frames and its load before a controller
            // sized to the new surface replaces it.
            release()
            silks = SilkController(this@DalbeFen, true, width, height).also { SilkModeSwitcher.switchMode(it, SilkMode.PLAY) }
            // In the preview a non-null pending list wins; a null from either loader falls through
            // to an empty list, and then playTrack(0) does nothing.
            tracks = (if (isPreview) LiveWallpaperHelper.loadPendingTrackEntities() else null)
                    ?: LiveWallpaperHelper.loadTrackEntities() ?: emptyList()
            playTrack(0)
            if (visible) handler.post(frame)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            this.visible = visible
            // Removing first keeps a single frame loop running even when visibility is reported
            // twice in a row.
            handler.removeCallbacks(frame)
            if (visible) handler.post(frame)
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            visible = false
            handler.removeCallbacks(frame)
            super.onSurfaceDestroyed(holder)
        }

        override fun onDestroy() {
            release()
            super.onDestroy()
        }

        private fun playTrack(position: Int) {
            val silks = silks ?: return
            // An index past the list, or a track whose local file is missing, leaves the current
            // tape and index as they were.
            val track = tracks.getOrNull(position)?.takeIf { it.trackLocal.exists() } ?: return
            index = position
            loading?.dispose()
            loading = SilkController.loadTapeFromFile(track.trackLocal)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ tape ->
                        silks.playTape(tape)
                        track.getTextureUri()?.setImageFromUri(silks.renderer)
                        silks.renderer.clear()
                        silks.renderer.refresh()
                        silks.syncPlayer()
                        completed = false
                    }, Timber::e)
        }

        private fun drawFrame() {
            val renderer = silks?.renderer ?: return
            val canvas = surfaceHolder.lockCanvas() ?: return
            try {
                renderer.draw(canvas)
            } finally {
                surfaceHolder.unlockCanvasAndPost(canvas)
            }
            val player = renderer.tapePlayer
            // With 3 tracks at index 2, (2 + 1) % 3 = 0 starts the first track again after
            // NEXT_TRACK_DELAY_MS, but only once the player is exhausted and no silks remain.
            if (player != null && player.exhausted && renderer.silks.isEmpty() && !completed) {
                completed = true
                handler.postDelayed({ playTrack((index + 1) % tracks.size) }, NEXT_TRACK_DELAY_MS)
            }
        }

        private fun release() {
            // A null token removes every callback and message on this handler, so both the frame
            // loop and a pending next-track post go.
            handler.removeCallbacksAndMessages(null)
            loading?.dispose()
            silks?.renderer?.release()
            silks = null
        }
    }

    private companion object {
        const val FRAME_MS = 16L
        const val NEXT_TRACK_DELAY_MS = 1000L
    }
}
