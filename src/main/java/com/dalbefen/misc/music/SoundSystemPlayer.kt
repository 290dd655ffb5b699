/*
 * Builds every beat sound set on the RxJava io scheduler and caches the result. playSound
 * therefore works only after a subscription to observeSounds has succeeded, and does nothing
 * before that.
 */
package com.dalbefen.misc.music

import android.media.AudioManager
import android.media.SoundPool
import com.dalbefen.SilkApplication
import io.reactivex.Single

class SoundSystemPlayer: SoundPlayer {

    private val application: SilkApplication = SilkApplication.getInstance()
    /**
     * Up to 10 sounds can play at once on the music stream.
     */
    private val soundPool: SoundPool = SoundPool(10, AudioManager.STREAM_MUSIC, 0)
    private var soundSystems: Map<String, BeatSounds> = emptyMap()

    override fun observeSounds() = Single.just(DrawSoundParser(soundPool))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map { it.loadSounds(application) }
            .doOnSuccess { soundSystems = it }

    override fun playSound(soundType: String, beat: String) {
        soundSystems[soundType]?.playBeat(beat)
    }
}
