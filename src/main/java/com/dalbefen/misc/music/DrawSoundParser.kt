package com.dalbefen.misc.music

import android.content.Context
import android.media.SoundPool
import com.dalbefen.misc.Utils

class DrawSoundParser(private val soundPool: SoundPool) {

    // each line maps a beat to a sound; sounds are grouped by the first two characters of their name
    fun loadSounds(ctx: Context) =
            Utils.readStringFromAssets(ctx, "sounds/drawing/sounds_map.txt")
                    .split("\n")
                    .map { it.split("\t").let { it[0] to it[1] } }
                    .groupBy { it.second.substring(0, 2) }
                    .mapValues { BeatSounds(ctx, soundPool, it.value) }
}
