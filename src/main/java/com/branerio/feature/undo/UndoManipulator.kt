/*
 * Keeps a bounded undo/redo history for a drawing by re-rendering slices of a Tape into bitmaps
 * with its own SilkController. recordTape moves the cursor and limit forward, capped at
 * UNDO_LAYERS_LIMIT; past the cap it bakes the oldest strokes into picture through replayTape.
 * undo and redo move the cursor and emit EDIT. On the computation scheduler they then load a tape
 * slice, draw it into snapshot, push a copy to bitmap observers and return to IDLE. reset zeroes
 * the counters, recreates both bitmaps and emits the blank snapshot.
 */
package com.branerio.feature.undo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import com.dalbefen.misc.Utils
import com.dalbefen.silkelements.SilkController
import com.dalbefen.trackgeneration.Tape
import com.dalbefen.trackgeneration.TapeSplitter
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import kotlin.math.max
import kotlin.math.min

class UndoManipulator(ctx: Context) {
    enum class State {
        IDLE,
        EDIT
    }

    private var busy = false
    private val silk: SilkController = SilkController(ctx, true)

    /**
     * cursor is the undo depth and limit the highest cursor reachable, so redo depth is limit
     * minus cursor; stackSize rises on record and redo, falls on undo, and with limit picks the
     * range replayTape bakes.
     */
    private var cursor = 0
    private var limit = 0
    private var stackSize = 0
    /**
     * Base image for strokes that have fallen out of the undo window; undo starts each snapshot
     * from a copy of it.
     */
    private var picture =
        Bitmap.createBitmap(silk.silkState.width, silk.silkState.height, Bitmap.Config.ARGB_8888)
    private var snapshot =
        Bitmap.createBitmap(silk.silkState.width, silk.silkState.height, Bitmap.Config.ARGB_8888)
    private val bitmapSubject: BehaviorSubject<Bitmap> = BehaviorSubject.create()
    /**
     * Seeded with IDLE so a new subscriber gets a state at once.
     */
    private val stateSubject: BehaviorSubject<State> = BehaviorSubject.createDefault(State.IDLE)
    private var state = State.IDLE

    fun setBusy(busy: Boolean) {
        this.busy = busy
    }

    fun isBusy() = busy

    fun getState() = state

    fun observeBitmap(): Observable<Bitmap> = bitmapSubject.hide()

    fun observeState(): Observable<State> = stateSubject.hide()

    /**
     * If rendering throws, the error is only logged, commitSnapshot never runs and the state stays
     * EDIT.
     */
    fun redo(tape: Tape) {
        stackSize++
        cursor = min(limit, cursor + 1)
        setState(State.EDIT)
        Single.just(tape)
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .doOnSuccess(Consumer {
                val tempTape = TapeSplitter.sliceBrushes(tape, 1)
                silk.tapePlayer.load(tempTape)
                // Draws over the current snapshot rather than over a fresh copy of picture.
                renderBitmap(snapshot)

            })
            .subscribe(Consumer { commitSnapshot() }, Consumer { timber.log.Timber.e(it) })
    }

    fun undo(tape: Tape) {
        stackSize--
        cursor = max(0, cursor - 1)
        setState(State.EDIT)
        Single.just(tape)
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .doOnSuccess(Consumer {
                val tempTape = TapeSplitter.sliceBrushes(tape, cursor)
                silk.tapePlayer.load(tempTape)
                // Restarting from a mutable copy of picture drops whatever was drawn into the
                // previous snapshot.
                snapshot = Utils.makeMutable(Bitmap.createBitmap(picture))
                renderBitmap(snapshot)
            })
            .subscribe(Consumer { commitSnapshot() }, Consumer { timber.log.Timber.e(it) })
    }

    private fun commitSnapshot() {
        pushSnapshot()
        setState(State.IDLE)
    }

    /**
     * A new recording sets limit to the new cursor, which discards any redo steps. With limit 5
     * and cursor 5, newCursor is 6, so replayTape bakes the oldest stroke and cursor stays at 5.
     */
    fun recordTape(tape: Tape) {
        stackSize++
        val newCursor = cursor + 1
        if (newCursor > UNDO_LAYERS_LIMIT) {
            replayTape(tape)
        }
        limit = min(newCursor, UNDO_LAYERS_LIMIT)
        cursor = limit
    }

    fun reset() {
        stackSize = 0
        limit = 0
        cursor = 0
        picture =
            Bitmap.createBitmap(silk.silkState.width, silk.silkState.height, Bitmap.Config.ARGB_8888)
        snapshot =
            Bitmap.createBitmap(silk.silkState.width, silk.silkState.height, Bitmap.Config.ARGB_8888)
        pushSnapshot()
    }

    /**
     * Stores the given reference as the new base image.
     */
    fun setPicture(bitmap: Bitmap) {
        picture = bitmap
    }

    /**
     * Runs on the caller's thread. With stackSize 6 and limit 5, the slice is sliceCompleted(tape,
     * 1, 0).
     */
    private fun replayTape(tape: Tape) {
        val tempTape = TapeSplitter.sliceCompleted(tape, 1, stackSize - limit - 1)
        silk.tapePlayer.load(tempTape)
        picture = Utils.makeMutable(picture)
        renderBitmap(picture)
    }

    /**
     * Blocks until done: it restarts the renderer and the player, then draws into map until both
     * finish.
     */
    private fun renderBitmap(map: Bitmap) {
        silk.swapper.swap()
        val renderer = silk.renderer
        val tapePlayer = silk.tapePlayer
        tapePlayer.setMaxActive(100)
        renderer.reset()
        renderer.clear()
        renderer.prepare()
        tapePlayer.resetPlayedPoints()
        tapePlayer.start()
        val canvas = Canvas(map)
        // Draw until the tape is played out and no silk is left on screen
        while (!(tapePlayer.exhausted && renderer.silks.isEmpty())) {
            silk.drawer.draw(canvas)
        }
    }

    private fun setState(state: State) {
        this.state = state
        stateSubject.onNext(state)
    }

    private fun pushSnapshot() {
        // Emits a copy, so observers keep a stable frame while snapshot is drawn into later.
        bitmapSubject.onNext(Bitmap.createBitmap(snapshot))
    }

    fun canUndo() = getUndoDepth() > 0

    fun canRedo() = getRedoDepth() > 0

    fun getUndoDepth() = cursor

    fun getRedoDepth() = limit - cursor

    companion object {
        /**
         * Largest undo depth; older strokes go into picture.
         */
        private val UNDO_LAYERS_LIMIT = 5
    }
}
