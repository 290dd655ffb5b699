/*
 * Loads beat sound sets by type and plays a beat from one.
 */
package com.dalbefen.misc.music

import io.reactivex.Single

interface SoundPlayer {
    fun observeSounds(): Single<Map<String, BeatSounds>>
    fun playSound(soundType: String, beat: String)
}
