/*
 * Plays a repeating beat while the user draws, with tempo following pointer speed and the sound
 * set following the current brush. Stream subscriptions are made at construction and registered
 * through track, so stop and start can drop and recreate them together. A draw start or pointer
 * move launches a background loop that plays a sound every beatIntervalMs, and pointer updates
 * keep recomputing that interval. Fields such as playing, tickGeneration and beatIntervalMs are
 * written by stream callbacks and read by the loop thread.
 */
package com.dalbefen.misc.music

import android.graphics.PointF
import com.branerio.util.Trackable
import com.branerio.util.length
import com.branerio.util.track
import com.dalbefen.brushes.Brush
import com.dalbefen.brushes.EraserBrush
import com.dalbefen.brushes.NoneBrush
import com.dalbefen.misc.EffectSet
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class SoundPlayer2 constructor(
	private val soundManager: SoundPlayer,
	private val soundSwitcher: SoundToggle,
	private val brushSource: BrushSource,
	private val drawSource: GestureEvents,
	private val bpmCounter: TempoCalculator
) : Trackable, DrawListener {

	companion object {
		private const val NUMBER_OF_BEATS_IN_QUARTER_NOTE = 4
		private const val PREFIX_BASIC = "BP"
		private const val PREFIX_ERASER = "EP"
		private const val PREFIX_FIRE = "FP"
		private const val PREFIX_ICE = "IP"
		private const val PREFIX_NEON = "NP"
		private const val MILLIS_IN_SECOND = 1000
		private const val SECONDS_IN_MINUTE = 60
		private const val MILLIS_IN_MINUTE = SECONDS_IN_MINUTE * MILLIS_IN_SECOND
	}

	/**
	 * Time of the last played sound; the loop plays again once more than beatIntervalMs has passed
	 * since it.
	 */
	private var lastTickMillis = 0L
	@Volatile
	private var playing = false
	@Volatile
	private var tickGeneration = 0
	private var tickSubscription: Disposable? = null
	/**
	 * Starts at 125 ms (120 bpm) until the first pointer update sets a speed-based interval.
	 */
	private var beatIntervalMs = bpmToIntervalMs(120)
	private var soundPrefix = PREFIX_BASIC
	private val patternBuilder = BeatCounter()
	private var soundEnabled = true
	private val disposables = CompositeDisposable()

	init {
		subscribeStreams()
	}

	private fun subscribeStreams() {
		subscribeDrawStart().track(this)
		subscribeDrawUpdates().track(this)
		subscribeDrawEnd().track(this)
		subscribeBrushUpdates().track(this)
		subscribeSoundSwitch().track(this)
	}

	private fun subscribeSoundSwitch(): Disposable {
		return soundSwitcher.soundEnabledChanges()
			.subscribe({ onSoundChanged(it) }, Timber::e)
	}

	private fun onSoundChanged(enabled: Boolean) {
		soundEnabled = enabled
		// Disabling sound halts a beat already running; enabling only lets the next draw start
		// one.
		if (!enabled) stopTicker()
	}

	private fun subscribeDrawStart(): Disposable {
		return drawSource.drawStarts()
			.filter { soundEnabled }
			.subscribe({ onDrawStart() }, Timber::e)
	}

	private fun subscribeDrawEnd(): Disposable {
		return drawSource.drawEnds()
			.filter { soundEnabled }
			.subscribe({ onDrawEnd() }, Timber::e)
	}

	private fun onDrawStart() {
		if (soundEnabled) {
			playing = true
			tickSubscription?.dispose()
			tickSubscription = null
			tickSubscription = scheduleTicks()
		}
	}

	private fun onDrawEnd() {
		stopTicker()
	}

	/**
	 * Clearing playing is what ends the loop in scheduleTicks; scheduling a new ticker also ends
	 * an earlier loop.
	 */
	private fun stopTicker() {
		tickSubscription?.dispose()
		tickSubscription = null
		playing = false
	}

	private fun scheduleTicks(): Disposable {
		val generation = ++tickGeneration
		playing = true
		// Busy-waits on a background thread, playing a beat every interval while drawing
		return Single.just(1)
			.subscribeOn(Schedulers.computation())
			.map {
				// Ends when playing is cleared or a newer loop has been scheduled.
				while (playing && generation == tickGeneration) {
					val now = System.currentTimeMillis()
					// Strictly greater, so with a 125 ms interval the next sound comes at the
					// first check 126 ms or more after the last.
					if (now - lastTickMillis > beatIntervalMs) {
						playPattern()
						lastTickMillis = now
					}
				}
			}
			.subscribe({}, Timber::e)
	}

	private fun playPattern() {
		// The sound is named by the brush prefix plus the counter's current text; advancing
		// afterwards moves the next beat on.
		soundManager.playSound(soundPrefix, patternBuilder.toString())
		patternBuilder.advance()
	}

	private fun subscribeDrawUpdates(): Disposable {
		return drawSource.pointerPositions()
			.filter { soundEnabled }
			.switchMap { (start, end) ->
				Observable.just(PointF(end.x - start.x, end.y - start.y))
			}
			.subscribe({ onDrawUpdate(it) }, Timber::e)
	}

	private fun subscribeBrushUpdates(): Disposable {
		return brushSource.observeBrushes()
			.startWith(Observable.just(NoneBrush()))
			.subscribe({ onBrushUpdate(it) }, Timber::e)
	}

	private fun onBrushUpdate(brush: Brush) {
		// Eraser takes precedence over any effect set; unlisted sets fall back to the basic
		// prefix.
		soundPrefix = if (brush is EraserBrush) {
			PREFIX_ERASER
		} else {
			val set = brush.effectSet
			when (set) {
				null,
				EffectSet.DEFAULT,
				EffectSet.BASE -> PREFIX_BASIC
				EffectSet.CHRISTMAS_1, EffectSet.CHRISTMAS_2,
				EffectSet.NEON -> PREFIX_NEON
				EffectSet.FIRE -> PREFIX_FIRE
				EffectSet.ICE -> PREFIX_ICE
				else -> PREFIX_BASIC
			}
		}
	}

	private fun onDrawUpdate(point: PointF) {
		// Pointer movement alone starts the ticker when none is running.
		if (tickSubscription == null) {
			tickSubscription = scheduleTicks()
		}
		val speed = point.length()
		// The running loop reads the new interval on its next pass.
		beatIntervalMs = bpmToIntervalMs(bpmCounter.tempoFor(speed))
	}

	override fun track(disposable: Disposable): Disposable {
		disposables.add(disposable)
		return disposable
	}

	override fun start() {
		// Disposes every tracked stream subscription before they are made again, so repeated start
		// calls do not double the listeners.
		disposables.clear()
		tickSubscription?.dispose()
		subscribeStreams()
	}

	override fun stop() {
		disposables.clear()
		stopTicker()
	}

	/**
	 * For example 100 bpm gives 60000 / 400 = 150 ms; the division is done in float and truncated.
	 */
	private fun bpmToIntervalMs(bpm: Int) = (MILLIS_IN_MINUTE.toFloat() / (bpm * NUMBER_OF_BEATS_IN_QUARTER_NOTE)).toLong()
}
