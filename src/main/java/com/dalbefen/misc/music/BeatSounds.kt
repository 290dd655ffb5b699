/*
 * Loads each distinct sound named in the beat-to-sound pairs from assets into a shared SoundPool
 * at construction. It then keeps a map from beat name to pool id, which playBeat looks up.
 */
package com.dalbefen.misc.music

import android.content.Context
import android.content.res.AssetManager
import android.media.SoundPool

class BeatSounds(
        private val ctx: Context,
        private val soundPool: SoundPool,
        private val beatsAndSounds: List<Pair<String, String>>
) {

    private val beatIds: Map<String, Int> = mapSoundIds()

    private fun mapSoundIds(): Map<String, Int> {
        val soundsMap = loadSoundIds()
        // a beat whose sound could not be found gets sound id 0
        return beatsAndSounds
                .map { it.first to (soundsMap[it.second] ?: 0) }
                .toMap()
    }

    /**
     * Each sound name is loaded only once, even when several beats share it.
     */
    private fun loadSoundIds() = ctx.assets.let { assets ->
        beatsAndSounds
                .map { it.second }
                .distinct()
                .map { it to assets.loadSound(it) }
                .toMap()
    }

    /**
     * The asset descriptor is closed by use after load returns.
     */
    private fun AssetManager.loadSound(name: String): Int =
            openFd("sounds/drawing/$name.ogg")
                    .use { soundPool.load(it, 0) }

    fun playBeat(beat: String) {
        // Beats absent from the map are skipped without playing.
        val soundId = beatIds[beat]
        soundId?.let { soundPool.play(it, 1f, 1f, 0, 0, 1f) }
    }

    companion object
}
